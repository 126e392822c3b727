package com.facebook.ads;

import android.content.Context;

/**
 * STAND-IN for the Audience Network's full-screen ad (the ad services are not rebuilt): show()
 * reports the ad displayed and then dismissed, as if the user closed it at once.
 */
public class InterstitialAd extends PlacementAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(listener);
    }

    /**
     * Both events fire synchronously inside show(), whereas the real ad reports dismissal only
     * when the user closes it.
     */
    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        shown();
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }
}
