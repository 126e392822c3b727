package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * STAND-IN for the Audience Network's banner (the ad services are not rebuilt): a plain blue
 * strip with the word "Ad".
 */
public class AdView extends TextView {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFF90CAF9);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    /**
     * Empty here: nothing is fetched and no listener is ever called.
     */
    public void loadAd() {
    }
}
