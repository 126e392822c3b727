package com.google.android.gms.ads;

/**
 * STAND-IN for AdMob's ad events.
 */
public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
