package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * STAND-IN for StartApp's full-screen ad (the ad services are not rebuilt): showing it is logged,
 * as an ad shown and closed at once.
 */
public class StartAppAd {
    public static void showAd(Context context) {
        Log.i("StartAppAd", "ad shown and closed (stand-in)");
    }

    /**
     * Empty here.
     */
    public static void disableSplash() {
    }
}
