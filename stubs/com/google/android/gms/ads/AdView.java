package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * STAND-IN for AdMob's banner view (the ad services are not rebuilt): a plain amber strip with
 * the word "Ad".
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFFFE082);
    }

    /**
     * The size argument is ignored; any size gives a 50 dp minimum height.
     */
    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty here: no ad is requested.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
