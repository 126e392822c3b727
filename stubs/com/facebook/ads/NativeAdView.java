package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * STAND-IN for the Audience Network's native ad template: the plain banner placeholder, as wide as
 * its row and as tall as the type.
 */
public class NativeAdView {
    public enum Type {
        HEIGHT_300(300);

        private final int heightDp;

        Type(int heightDp) {
            this.heightDp = heightDp;
        }
    }

    /**
     * The native ad's content is ignored; every call gives the same placeholder strip.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        AdView view = new AdView(context, null, AdSize.BANNER_HEIGHT_50);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (type.heightDp * context.getResources().getDisplayMetrics().density)));
        return view;
    }
}
