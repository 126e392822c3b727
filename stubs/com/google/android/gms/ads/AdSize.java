package com.google.android.gms.ads;

/**
 * STAND-IN for AdMob's banner sizes.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
