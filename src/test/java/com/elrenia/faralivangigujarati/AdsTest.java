/*
 * Runs the list screen under each ad network setting. It checks which banner view is placed, and
 * that tapping a recipe still starts the detail screen. Each case sets the Constants statics first
 * and then starts a new list, and the native ad rows are checked with and without an ad id.
 */
package com.elrenia.faralivangigujarati;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

/**
 * Ads: the flags choose the network of the interstitials and of the banner; ad rows hold a
 * native ad.
 */
public class AdsTest extends AppTestBase {

    @Test
    public void eachNetworkShowsItsAdsAndTheRecipeOpensOnEveryTap() throws Exception {
        // Pairs of a status value and the banner class it should produce. Status 0 is expected to
        // give StartApp.
        Object[][] networks = {
                {2, com.google.android.gms.ads.AdView.class},
                {3, com.facebook.ads.AdView.class},
                {0, com.startapp.android.publish.ads.banner.Banner.class},
        };
        Constants.BannerAdunitID = "admob-banner";
        Constants.InterstitalAdunitID = "admob-interstitial";
        Constants.fbInterstitalAdunitID = "fb-interstitial";
        Constants.fbBannerAdunitID = "fb-banner";
        for (Object[] network : networks) {
            // A single value chooses both the banner network and the interstitial network for the
            // case.
            Constants.interstitalAdStatus = Constants.bannerAdStatus = (Integer) network[0];
            SubItemListActivity list = startList();
            ViewGroup banner = (ViewGroup) list.findViewById(R.id.layout_banner_ad);
            assertEquals(network[1], banner.getChildAt(0).getClass());
            // The tapped position comes back unchanged in the extra, 1 and 7 here, even when an
            // interstitial network is chosen.
            assertEquals(1, tap(list, 1).getIntExtra("position", -1));
            assertEquals(7, tap(list, 7).getIntExtra("position", -1));
        }
        // The flags came but not the ids: StartApp's banner.
        Constants.fbBannerAdunitID = null;
        // Status 3 without the Facebook banner id must fall back to the StartApp banner.
        Constants.bannerAdStatus = 3;
        ViewGroup banner = (ViewGroup) startList().findViewById(R.id.layout_banner_ad);
        assertEquals(com.startapp.android.publish.ads.banner.Banner.class, banner.getChildAt(0).getClass());
    }

    @Test
    public void adRowsRenderANativeAdOnlyWithAnAdId() throws Exception {
        Constants.fbNativeUnitID = "fb-native";
        SubItemListActivity list = startList();
        // Position 4 is an ad row. With an id set, it holds a Facebook AdView.
        ViewGroup container = (ViewGroup) row(list, 4).findViewById(R.id.native_ad_container);
        assertEquals(com.facebook.ads.AdView.class, container.getChildAt(0).getClass());
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().notifyDataSetChanged();
        // Rebinding the same row must not add a second ad view.
        container = (ViewGroup) row(list, 4).findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());

        // Without an id, the ad row stays empty.
        Constants.fbNativeUnitID = null;
        container = (ViewGroup) row(startList(), 4).findViewById(R.id.native_ad_container);
        assertEquals(0, container.getChildCount());
    }
}
