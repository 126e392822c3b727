package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * STAND-IN for StartApp's banner (the ad services are not rebuilt): a plain green strip with the
 * word "Ad".
 */
public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(0xFFA5D6A7);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
