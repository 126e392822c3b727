package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's banner sizes.
 */
public enum AdSize {
    /**
     * Only one size here, while the Audience Network also offers taller banners.
     */
    BANNER_HEIGHT_50
}
