package com.facebook.ads;

import android.content.Context;

/**
 * STAND-IN for the Audience Network's native ad (the ad services are not rebuilt).
 */
public class NativeAd extends PlacementAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * The media-downloaded event is never raised by this stub.
     */
    public void loadAd() {
        load(listener);
    }
}
