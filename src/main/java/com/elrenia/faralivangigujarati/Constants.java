/*
 * Holds app-wide static state for preferences and ads, plus helpers for checking connectivity and
 * placing banners. The splash screen fills the ad status ints and id strings from two server
 * requests. Until then the ints stay 0 and the strings stay null, so the banner helpers, which
 * read those ids, are meant to run after that load. Each banner helper builds an ad view and adds
 * it, centered horizontally, into the RelativeLayout passed in. All members are static, so every
 * screen shares one copy.
 */
package com.elrenia.faralivangigujarati;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

public class Constants {
    public static final int PERMISSION_CALLBACK_CONSTANT = 111;
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final int REQUEST_PERMISSION_SETTING = 200;
    public static final String SHARED_PREF = "ah_firebase";

    public static String sArrayPrefKey = "array";
    public static String PrefeKeyCount = "count";
    public static String PrefeKeyToken = "firebase";
    public static String sStoreBoolean = "saveBoolean";
    public static String PrivacyAccept = "Accepted";
    public static String RegId = "";
    public static String IMEI = "";
    public static SharedPreferences sharedPreferences;

    public static int count;
    public static int SPLASH_TIME_OUT = 1500;

    /**
     * These flags are read by fixed position from the server's ad status list, index 0 through 6
     * in this order. They stay 0 when the load is skipped or fails, for example on an offline
     * start.
     */
    public static int splashAdStatus;
    public static int returnAdStatus;
    public static int sliderAdStatus;
    public static int bannerAdStatus;
    public static int interstitalAdStatus;
    public static int rewardStatus;
    public static int nativeAdStatus;

    /**
     * The splash screen sets all three from the same list entry as nativeAdStatus, index 6.
     */
    public static int fbbannerAdStatus;
    public static int fbinterstitalAdStatus;
    public static int fbnativeAdStatus;

    // Ad unit ids loaded from the server at startup
    public static String ad_unit_id;
    public static String application_id;
    public static String StartappID;
    public static String BannerAdunitID;
    public static String InterstitalAdunitID;
    public static String RewardVideoUnitID;
    public static String NativeUnitID;
    public static String AdmobAppID;

//    Dynamic facebook

    public static String fbBannerAdunitID;
    public static String fbInterstitalAdunitID;
    public static String fbNativeUnitID;

    /**
     * Sent as text in the request for ad ids, so the server answers with the ids for this app.
     */
    public static String AppId = "30";


    /**
     * Scans every network the system reports and returns true at the first one that is CONNECTED.
     * It returns false when the service is absent, the list is null, or no network is connected.
     */
    public static boolean isCheckInternetcon(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
            new Handler(context.getMainLooper()).post(new Runnable() {

                public void run() {

                }
            });
        }
        return false;

    }

    /**
     * Looks only at the active network and also counts CONNECTING as available, so a network that
     * is still coming up lets the splash start its requests. With no active network it returns
     * false.
     */
    public static boolean isNetworkConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        NetworkInfo.State state = activeNetworkInfo.getState();
        return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
    }


    /**
     * Adds a StartApp banner sized to its content. No server-loaded id is used here.
     */
    public static void loadStartappBannerAd(Context context, RelativeLayout admobBanner) {
        Banner startAppBanner = new Banner(context);
        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Add the StartApp Banner to the layout
        admobBanner.addView(startAppBanner, bannerParameters);

    }

    /**
     * Builds an AdMob smart banner with the BannerAdunitID loaded at startup, sized to fill the
     * container's width.
     */
    public static void loadAdmobBannerAd(Context context, RelativeLayout admobBanner) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Constants.BannerAdunitID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("2D69A39E11D8DDFF33D5E7F4D07AFA23").build(); //Test device
        adView.loadAd(adRequest);

        RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The view is added after loadAd, so the request starts before the view is attached.
        admobBanner.addView(adView, bannerParameters);
    }

    public static void loadfacebookBannerAd(Context context, RelativeLayout admobBanner) {
        Log.e("run BannerAdunitID", " == " + Constants.BannerAdunitID);
        // An id of a single space counts as having no Facebook banner, and then nothing is added
        // to the layout.
        if (!Constants.fbBannerAdunitID.equals(" ")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, Constants.fbBannerAdunitID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            admobBanner.addView(adView, bannerParameters);
            // Here the view is attached first and loaded afterwards, the reverse of the AdMob
            // helper.
            adView.loadAd();
        }
    }


}
