package com.google.android.gms.ads;

import android.content.Context;

/**
 * STAND-IN for AdMob's full-screen ad (the ad services are not rebuilt): loading succeeds, and
 * show() reports the ad opened and then closed, as if the user closed it at once.
 */
public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Marks the ad loaded at once, with no request and no listener event, unlike AdMob.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
