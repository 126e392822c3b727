package com.elrenia.faralivangigujarati;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.onesignal.OneSignal;
import com.elrenia.faralivangigujarati.model.Ad_status;
import com.elrenia.faralivangigujarati.model.Ad_units;
import com.elrenia.faralivangigujarati.model.ResponseParam;
import com.elrenia.faralivangigujarati.webapi.ApiClient;
import com.elrenia.faralivangigujarati.webapi.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash screen. It waits about two seconds, then opens SubItemListActivity right away when
 * offline. When online, it first loads the ad settings with two chained requests and then opens
 * SubItemListActivity, also when either request or its answer fails.
 */
public class ActivitySplash extends AppCompatActivity {
    private ArrayList<Ad_status> ad_statuses = new ArrayList<>();
    private ArrayList<Ad_units> ad_unitses = new ArrayList<>();
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        OneSignal.setEmail("contact@mail.example", "...", new OneSignal.EmailUpdateHandler() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(OneSignal.EmailUpdateError error) {
            }
        });

        // Waits 20 steps of 100 ms, 2000 ms in all. This runs on its own thread, so the sleeps do
        // not block the UI.
        Thread thread = new Thread() {
            public void run() {
                try {
                    int waited = 0;
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // Being in finally, this runs even when the wait is interrupted, so the splash
                    // still moves on.
                    if (Constants.isNetworkConnectionAvailable(ActivitySplash.this)) {
                        getAdStatusInfo();
                    } else {
                        openList();
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Opens the list. finish() keeps the splash out of the back stack.
     */
    private void openList() {
        Intent intent = new Intent(getApplicationContext(), SubItemListActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Reads the ad on/off flags by fixed position, so the server list must hold at least seven
     * entries. With fewer entries, or a status that is not a number, the exception is caught
     * below, the ids are not requested, and the list opens with the flags read so far.
     */
    private void getAdStatusInfo() {
        ApiClient.getClient().create(ApiInterface.class).getAdsStatus().enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    // Only a body whose status equals "1", ignoring case, is used. Any other
                    // status opens the list without ad settings.
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                        ad_statuses = response.body().getAd_status();

                        // The meaning of each flag comes only from list order: 0 splash, 1 return,
                        // 2 slider, 3 banner, 4 interstitial, 5 reward, 6 native.
                        Constants.splashAdStatus = Integer.parseInt(ad_statuses.get(0).getStatus());
                        Constants.returnAdStatus = Integer.parseInt(ad_statuses.get(1).getStatus());
                        Constants.sliderAdStatus = Integer.parseInt(ad_statuses.get(2).getStatus());
                        Constants.bannerAdStatus = Integer.parseInt(ad_statuses.get(3).getStatus());
                        Constants.interstitalAdStatus = Integer.parseInt(ad_statuses.get(4).getStatus());
                        Constants.rewardStatus = Integer.parseInt(ad_statuses.get(5).getStatus());
                        Constants.nativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        //fb
                        Constants.fbbannerAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        Constants.fbinterstitalAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                        Constants.fbnativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());

                        // The ids are requested only after the flags are stored.
                        getAdsInfo();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openList();
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                // A failed request is logged, and the list opens without ad settings.
                Log.i(TAG, "onFailure: ");
                openList();
            }
        });
    }

    /**
     * Sends Constants.AppId as the request parameter. Only the first returned ad_units entry is
     * used.
     */
    private void getAdsInfo() {
        ApiClient.getClient().create(ApiInterface.class).getAdsIdsList(String.valueOf(Constants.AppId)).enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    if (response.body() != null && response.body().getStatus().equalsIgnoreCase("1")) {
                        ad_unitses = response.body().getAd_units();
                        // An empty list sets no ids.
                        if (ad_unitses.size() > 0) {

                            Constants.ad_unit_id = ad_unitses.get(0).getAd_unit_id();
                            Constants.application_id = ad_unitses.get(0).getApplication_id();
                            Constants.StartappID = ad_unitses.get(0).getStartappID();
                            Constants.AdmobAppID = ad_unitses.get(0).getAdmobAppID();
                            Constants.BannerAdunitID = ad_unitses.get(0).getBannerAdunitID();
                            Constants.InterstitalAdunitID = ad_unitses.get(0).getInterstitalAdunitID();
                            Constants.RewardVideoUnitID = ad_unitses.get(0).getRewardVideoUnitID();
                            Constants.NativeUnitID = ad_unitses.get(0).getNativeUnitID();
                            //fb
                            Constants.fbBannerAdunitID = ad_unitses.get(0).getFbBannerAdunitID();
                            Constants.fbInterstitalAdunitID = ad_unitses.get(0).getFbInterstitalAdunitID();
                            Constants.fbNativeUnitID = ad_unitses.get(0).getFbNativeUnitID();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The list opens whatever the answer held.
                openList();
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                openList();
            }
        });
    }
}
