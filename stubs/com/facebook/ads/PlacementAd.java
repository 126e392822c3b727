package com.facebook.ads;

/**
 * STAND-IN for what the Audience Network's ads share: loading succeeds for a placement id; a null
 * one (offline) reports an error.
 */
abstract class PlacementAd implements Ad {
    private final String placementId;
    private boolean loaded;

    PlacementAd(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Listener callbacks run synchronously inside load(), whereas the Audience Network reports
     * load results later.
     */
    void load(AdListener listener) {
        loaded = placementId != null;
        if (listener != null) {
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No placement id"));
            }
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void shown() {
        loaded = false;
    }
}
