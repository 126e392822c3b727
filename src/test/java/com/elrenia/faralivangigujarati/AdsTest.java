package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;

/**
 * Job 10: the flags choose the network of the interstitials and of the banner; ad rows hold a
 * native ad.
 */
public class AdsTest extends AppTestBase {

    @Test
    public void eachNetworkShowsItsAdsAndTheRecipeOpensOnEveryTap() throws Exception {
        Object[][] networks = {
                {2, com.google.android.gms.ads.AdView.class},
                {3, com.facebook.ads.AdView.class},
                {0, com.startapp.android.publish.ads.banner.Banner.class},
        };
        Constants.InterstitalAdunitID = "admob-interstitial";
        Constants.fbInterstitalAdunitID = "fb-interstitial";
        Constants.fbBannerAdunitID = "fb-banner";
        for (Object[] network : networks) {
            Constants.interstitalAdStatus = Constants.bannerAdStatus = (Integer) network[0];
            SubItemListActivity list = startList();
            ViewGroup banner = (ViewGroup) list.findViewById(R.id.layout_banner_ad);
            assertEquals(network[1], banner.getChildAt(0).getClass());
            assertEquals(1, tap(list, 1).getIntExtra("position", -1));
            assertEquals(7, tap(list, 7).getIntExtra("position", -1));
        }
    }

    @Test
    public void adRowsRenderANativeAdOnlyWithAnAdId() throws Exception {
        Constants.fbNativeUnitID = "fb-native";
        ViewGroup container = (ViewGroup) row(startList(), 4).findViewById(R.id.native_ad_container);
        assertEquals(com.facebook.ads.AdView.class, container.getChildAt(0).getClass());

        Constants.fbNativeUnitID = null;
        container = (ViewGroup) row(startList(), 4).findViewById(R.id.native_ad_container);
        assertEquals(0, container.getChildCount());
    }
}
