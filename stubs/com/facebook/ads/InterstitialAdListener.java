package com.facebook.ads;

/**
 * STAND-IN for the Audience Network's full-screen ad events.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
