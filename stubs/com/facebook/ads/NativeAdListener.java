package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's native ad events.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
