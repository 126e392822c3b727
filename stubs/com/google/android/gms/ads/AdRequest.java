package com.google.android.gms.ads;

/**
 * STAND-IN for AdMob's ad request (the ad services are not rebuilt): it only carries the test
 * devices.
 */
public class AdRequest {
    public static class Builder {
        /**
         * The device id is dropped here.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
