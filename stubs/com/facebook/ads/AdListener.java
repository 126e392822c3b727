package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's events common to all ads.
 */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
