package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * STAND-IN for StartApp's SDK start (the ad services are not rebuilt).
 */
public class StartAppSDK {
    /**
     * Empty here.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
