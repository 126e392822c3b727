package com.facebook.ads;

import android.content.Context;

/**
 * STAND-IN for the Audience Network's native ad (the ad services are not rebuilt): loading
 * succeeds for a placement id; a null one (offline) reports an error.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private boolean loaded;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = placementId != null;
        if (loaded) {
            listener.onAdLoaded(this);
        } else {
            listener.onError(this, new AdError("No placement id"));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
