/*
 * Shows the recipe list from the local SQLite store as a two-column grid, with a full-width ad
 * slot after every fourth item, and wires the toolbar buttons for favourites, sharing, more apps
 * and the remove-ads offer. onCreate runs everything in order: it registers the push token, counts
 * launches in preferences, loads banner and interstitial ads, starts the billing check, asks for
 * storage permission and builds the grid. Which ad network is used comes from the static flags and
 * unit ids in Constants; getAdStatusInfo and getAdsInfo can refresh them from the server and then
 * rebuild the grid. Billing state is shared through iapvar.ads_v1, regularPrice and the active
 * flag, which onStart and onStop keep so that inventory queries and purchases only start while the
 * activity is visible.
 */
package com.elrenia.faralivangigujarati;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.iid.FirebaseInstanceId;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.elrenia.faralivangigujarati.adapter.RecyclerAdapter;
import com.elrenia.faralivangigujarati.database.SQLiteHelper;
import com.elrenia.faralivangigujarati.iap.iapvar;
import com.elrenia.faralivangigujarati.model.Ad_status;
import com.elrenia.faralivangigujarati.model.Ad_units;
import com.elrenia.faralivangigujarati.model.DataModel;
import com.elrenia.faralivangigujarati.model.ResponseParam;
import com.elrenia.faralivangigujarati.util.IabHelper;
import com.elrenia.faralivangigujarati.util.IabResult;
import com.elrenia.faralivangigujarati.util.Inventory;
import com.elrenia.faralivangigujarati.util.Purchase;
import com.elrenia.faralivangigujarati.webapi.ApiClient;
import com.elrenia.faralivangigujarati.webapi.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubItemListActivity extends AppCompatActivity {
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Refers to this activity; it is the context passed to the database helper, the adapter and
     * the favourites intent.
     */
    Activity context = this;
    private Toolbar toolbar;
    private String TAG = getClass().getSimpleName();
    private RecyclerView recyclerView;
    /**
     * Gets a placeholder DataModel added by initViews for each ad slot, so its indices line up
     * with viewTypes.
     */
    private ArrayList<DataModel> arrayList = new ArrayList<DataModel>();
    /**
     * A second, separate read of the same rows; it never gets ad placeholders and is only logged
     * here.
     */
    private ArrayList<DataModel> arrayList1 = new ArrayList<DataModel>();
    private SQLiteHelper helper;
    int[] viewTypes;
    private RecyclerAdapter adapter;
    int Position;
    String regularPrice = "";
    RelativeLayout adViewLayout, relative;
    public static int index;
    InterstitialAd mInterstitialAd;
    com.facebook.ads.InterstitialAd mFbInterstitialAd;

    int count = 0;
    /**
     * Set in onCreate, so getInstance returns the most recently created instance, or null before
     * any has been created.
     */
    static SubItemListActivity instance;
    SharedPreferences sharedPreferences;
    /**
     * Launch counter, stored under "counts" in the "prefrence" file; flag_ad is derived from it in
     * onCreate.
     */
    public static int count_ads;
    private SharedPreferences permissionStatus;

    ImageView favourite, share, more, remove_ads;
    TextView price;

    int ads = 0;
    public static int f_dialog;
    public static int flag_ad;

    public static SubItemListActivity getInstance() {
        return instance;
    }

    /**
     * True between onStart and onStop; it gates the billing inventory query and the purchase flow.
     */
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sub_item_list);
        recyclerView = findViewById(R.id.recyclerview);
        adViewLayout = findViewById(R.id.layout_banner_ad);
        relative = findViewById(R.id.relative);
        favourite = findViewById(R.id.favourite);
        share = findViewById(R.id.share);
        more = findViewById(R.id.more);
        remove_ads = findViewById(R.id.remove_ads);
        toolbar = findViewById(R.id.toolbar);
        instance = this;

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));

            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));

            }
        });
        // Advances the interstitial frequency counter; the returned flag is ignored here.
        varniads();

        // The push token and device id are only read and sent to the server when a connection is
        // available.
        if (Constants.isCheckInternetcon(this)) {
            PrefUtils.LoadFireBaseString(SubItemListActivity.this);
            device_token = FirebaseInstanceId.getInstance().getToken();
            device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            // setNotificationDeviceIds is skipped when the token is null, so a device without a
            // token is not registered on this launch.
            if (device_token != null) {
                PrefUtils.SaveString("token", device_token, SubItemListActivity.this);
                setNotificationDeviceIds();
            }

            // Only whether a token exists is logged, never the token itself.
            Log.e("device_token1", "=" + (device_token != null ? "<present>" : "null"));
            Log.e("device_id", "=" + device_id);
        }

        sharedPreferences = getSharedPreferences("prefrence", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        // A missing key reads as -1, so the first launch counts as 0.
        count_ads = sharedPreferences.getInt("counts", -1);

        count_ads = count_ads + 1;

        // Example: the stored values go -1→0 on the first launch (flag_ad 1), 0→1 on the second
        // (flag_ad 2), and every later launch gives flag_ad 0.
        if (count_ads == 0) {
            flag_ad = 1;
        } else if (count_ads == 1) {
            flag_ad = 2;
        } else {
            flag_ad = 0;
        }
        Log.i("Tag", "count: " + count_ads);
        editor.putInt("counts", count_ads);
        // commit writes synchronously, so the new count is stored before anything below reads it.
        editor.commit();


        // StartApp is only initialised when the splash status is 1 and an app id is present;
        // disableSplash below runs in every case.
        if (Constants.splashAdStatus == 1 && !TextUtils.isEmpty(Constants.StartappID)) {
            StartAppSDK.init(this, Constants.StartappID, true);
        }
        StartAppAd.disableSplash();
        PrefUtils.saveBoolean("flag_rate_later", false, this);
        helper = new SQLiteHelper(context);
        // Both lists come from dataOfRecipes; arrayList is later changed in place by initViews.
        arrayList = helper.dataOfRecipes();
        arrayList1 = helper.dataOfRecipes();
        Log.i("list", "onResponse1:" + arrayList.size());
        // Status 2 selects the AdMob interstitial and 3 the Facebook one; any other value loads no
        // interstitial.
        if (Constants.interstitalAdStatus == 2) {
            loadInterstitialAds();

        } else if (Constants.interstitalAdStatus == 3) {
            loadFacebookInterstitialAd();

        }
        // A banner network whose id the splash could not load falls back to StartApp's banner.
        if (Constants.bannerAdStatus == 2 && Constants.BannerAdunitID != null) {
            Constants.loadAdmobBannerAd(this, adViewLayout);
        } else if (Constants.bannerAdStatus == 3 && Constants.fbBannerAdunitID != null) {
            Constants.loadfacebookBannerAd(this, adViewLayout);
        } else {
            Constants.loadStartappBannerAd(this, adViewLayout);
        }
        // The inventory check finishes asynchronously; the visibility set just below uses the
        // current iapvar value, and the callback hides the button later if a purchase is found.
        checkInApp_purchase();

        if (iapvar.ads_v1) {
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        try {
            // permissionStatus must be set before checkPermission, which writes to it.
            permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkPermission();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkSharePermission();

            }
        });
        remove_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(SubItemListActivity.this, SalesActivity.class);
                startActivity(i);
            }
        });
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is set to 1 before opening favourites; it is not read anywhere in this
                // class.
                flag = 1;
                startActivity(new Intent(context, FavoriteActivity.class));
            }
        });

        // Runs last so the grid is built from the list that was just loaded.
        initViews();
    }

    /**
     * Inserts ad placeholders into arrayList and builds a matching viewTypes array (1 = recipe, 2
     * = ad) for RecyclerAdapter. The span lookup and the insertion loop share the rule that
     * positions with (position + 1) % 5 == 0 are ads, so the ad rows and full-width rows stay
     * aligned. Each call inserts into the current contents of arrayList.
     */
    private void initViews() {
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        // every fifth position is a full-width ad item
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take both columns of the two-column grid; every other row takes one.
                return (position + 1) % 5 == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);

        // Example with 12 recipes: length = 12 / 5 + 12 + 1 = 15, and the loop inserts
        // placeholders at 4, 9 and 14, so the list grows to 15. When a list has fewer items, such
        // as 3 (length 4), no index qualifies, the list stays at 3 and viewTypes is longer than
        // the list.
        int length = arrayList.size() / 5 + arrayList.size() + 1;

        Log.i("list", "initViews: " + length);

        viewTypes = new int[length];

        for (int index = 0; index < length; index++) {
            if (index == 0) {
                viewTypes[index] = 1;
            } else if ((index + 1) % 5 == 0) {

                // Inserting here shifts the following recipes one place to the right; the index is
                // at most the current size, so the add at 14 in the example appends.
                arrayList.add(index, new DataModel());
                viewTypes[index] = 2;
            } else {
                viewTypes[index] = 1;
            }
        }

        Log.i("list", "onResponse: " + arrayList.size());
        Log.i("list", "onResponse: " + arrayList1.size());
        Log.i("list", "onResponse: " + viewTypes);


        adapter = new RecyclerAdapter(context, arrayList, viewTypes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shares the launcher icon and the subject, message and rate-us strings through the system
     * chooser. MediaStore.insertImage writes the icon to the device's image store to get a content
     * Uri, which is why the storage permission is checked before sharing.
     */
    public void share() {

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.message) + " " + getString(R.string.rate_us));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), icon, getResources().getString(R.string.app_name), null)));
        this.startActivity(Intent.createChooser(share, "Select"));

    }

    /**
     * Both permission checks use only the first entry of this array.
     */
    private String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Asks for the storage permission at startup, with an explanatory dialog first when the system
     * says a rationale should be shown. The result comes back under
     * Constants.PERMISSION_CALLBACK_CONSTANT, and onRequestPermissionsResult acts only on request
     * code 2.
     */
    private void checkPermission() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this, storagePermissions[0]);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(SubItemListActivity.this, storagePermissions, Constants.PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, Constants.PERMISSION_CALLBACK_CONSTANT);
            }


            // Records that the permission has been requested; this runs right after the request is
            // made, whatever the user answers.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(storagePermissions[0], true);
            editor.commit();


        }
    }

    /**
     * Same flow as checkPermission, but it uses request code 2 so that onRequestPermissionsResult
     * can continue with share; when the permission is already granted it shares at once, and any
     * exception from share is caught and printed.
     */
    private void checkSharePermission() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this, storagePermissions[0]);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, storagePermissions[0])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permissions");
                builder.setMessage("This app needs Write Storage permissions.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(SubItemListActivity.this, storagePermissions, 2);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 2);
            }


            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(storagePermissions[0], true);
            editor.commit();


        } else {
            try {
                share();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 (the share request) is handled; other codes go no further than
        // super.
        if (requestCode == 2) {
            // Starts false, so an empty grantResults array, as when the request is cancelled,
            // never leads to share.
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }
            if (allgranted) {
                share();
            }
            return;
        }
    }

    private ArrayList<Ad_status> ad_statuses = new ArrayList<>();

    /**
     * Loads the ad status values from the server into the Constants flags by list position (0
     * splash, 1 return, 2 slider, 3 banner, 4 interstitial, 5 reward, 6 native and the three
     * Facebook flags), then calls getAdsInfo. A short list or a non-numeric status throws inside
     * the try, so the flags set before the error stay in place and getAdsInfo is not called.
     */
    public void getAdStatusInfo() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getAdsStatus().enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    if (response.body() != null) {
                        ResponseParam responseParam = response.body();
                        if (responseParam.getStatus().equalsIgnoreCase("1")) {
                            ad_statuses = responseParam.getAd_status();
                            Constants.splashAdStatus = Integer.parseInt(ad_statuses.get(0).getStatus());
                            Constants.returnAdStatus = Integer.parseInt(ad_statuses.get(1).getStatus());
                            Constants.sliderAdStatus = Integer.parseInt(ad_statuses.get(2).getStatus());
                            Constants.bannerAdStatus = Integer.parseInt(ad_statuses.get(3).getStatus());
                            Constants.interstitalAdStatus = Integer.parseInt(ad_statuses.get(4).getStatus());
                            Constants.rewardStatus = Integer.parseInt(ad_statuses.get(5).getStatus());
                            Constants.nativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            Constants.fbbannerAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            Constants.fbinterstitalAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            Constants.fbnativeAdStatus = Integer.parseInt(ad_statuses.get(6).getStatus());
                            getAdsInfo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                // A network failure is only logged; the existing Constants values stay in use.
                Log.i(TAG, "onFailure: ");

            }
        });
    }

    private ArrayList<Ad_units> ad_unitses = new ArrayList<>();

    /**
     * Requests the ad unit ids for Constants.AppId and copies the first entry into Constants. It
     * then rebuilds the grid and loads the interstitial chosen by the status flags, so it relies
     * on getAdStatusInfo having set those flags first.
     */
    private void getAdsInfo() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getAdsIdsList(String.valueOf(Constants.AppId)).enqueue(new Callback<ResponseParam>() {
            @Override
            public void onResponse(Call<ResponseParam> call, Response<ResponseParam> response) {
                try {
                    if (response.body() != null) {
                        ResponseParam responseParam = response.body();
                        if (responseParam.getStatus().equalsIgnoreCase("1")) {
                            ad_unitses = responseParam.getAd_units();
                            Constants.ad_unit_id = ad_unitses.get(0).getAd_unit_id();
                            // AppId is replaced with the id from the response, so later requests
                            // use the server's value.
                            Constants.AppId = ad_unitses.get(0).getApplication_id();
                            Constants.StartappID = ad_unitses.get(0).getStartappID();
                            Constants.AdmobAppID = ad_unitses.get(0).getAdmobAppID();
                            Constants.BannerAdunitID = ad_unitses.get(0).getBannerAdunitID();
                            Constants.InterstitalAdunitID = ad_unitses.get(0).getInterstitalAdunitID();
                            Constants.RewardVideoUnitID = ad_unitses.get(0).getRewardVideoUnitID();
                            Constants.NativeUnitID = ad_unitses.get(0).getNativeUnitID();
                            Constants.fbBannerAdunitID = ad_unitses.get(0).getFbBannerAdunitID();
                            Constants.fbInterstitalAdunitID = ad_unitses.get(0).getFbInterstitalAdunitID();
                            Constants.fbNativeUnitID = ad_unitses.get(0).getFbNativeUnitID();
                            Log.i("InterstitalAdunitID", "onResponsebanner: " + Constants.bannerAdStatus);
                            Log.i("InterstitalAdunitID", "onResponse: " + Constants.InterstitalAdunitID);
                            Log.i("InterstitalAdunitID", "onResponse: " + Constants.fbBannerAdunitID);
                            initViews();
                            if (Constants.interstitalAdStatus == 2) {
                                loadInterstitialAds();

                            } else if (Constants.interstitalAdStatus == 3) {
                                loadFacebookInterstitialAd();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseParam> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
            }
        });
    }

    int count_ad;
    int flag = 0;

    /**
     * Frequency counter for interstitials, based on the value PrefUtils.LoadInt returns. When that
     * value is 0, the count is set to it and 5 is stored under Constants.PrefeKeyCount. Otherwise
     * the in-memory count goes up and, once it reaches the stored value, both are reset to 0 and
     * true is returned. The count field lives only in this instance.
     */
    public boolean varniads() {
        boolean flagVarniads = false;

        if (PrefUtils.LoadInt(this) == 0) {
            count = PrefUtils.LoadInt(this);
            PrefUtils.SaveInt(Constants.PrefeKeyCount, 5, this);
        } else {
            count++;
            if (count >= PrefUtils.LoadInt(this)) {
                count = 0;
                PrefUtils.SaveInt(Constants.PrefeKeyCount, 0, this);
                flagVarniads = true;
            }
        }
        return flagVarniads;
    }

    /**
     * Works like varniads but uses the LoadIntAds and SaveIntAds values, the "count_ad" key, 6 as
     * the stored threshold and the count_ad field.
     */
    public boolean Remove_Ads() {
        boolean flagRemove_Advarni = false;
        if (PrefUtils.LoadIntAds(this) == 0) {
            count_ad = PrefUtils.LoadIntAds(this);
            PrefUtils.SaveIntAds("count_ad", 6, this);
        } else {
            count_ad++;
            if (count_ad >= PrefUtils.LoadIntAds(this)) {
                count_ad = 0;
                PrefUtils.SaveIntAds("count_ad", 0, this);
                flagRemove_Advarni = true;
            }
        }

        return flagRemove_Advarni;
    }


    /**
     * Loads an AdMob interstitial only when a unit id is set; an empty or null id leaves the ad
     * created but never loaded. Nothing in this class shows the ad.
     */
    private void loadInterstitialAds() {

        try {
            mInterstitialAd = new InterstitialAd(this);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build();
                mInterstitialAd.loadAd(adRequest);

                // Loading again when the ad closes keeps a fresh ad ready for the next time it is
                // shown.
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdRequest adRequest = new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build();
                        mInterstitialAd.loadAd(adRequest);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Replaced by each call to checkInApp or checkInApp_purchase; onActivityResult and the
     * purchase flow use whichever helper was created last.
     */
    public IabHelper mHelper;

    /**
     * Sets up billing, then, if the activity is still visible, queries the details of the
     * remove-ads product, stores its price text in regularPrice and shows it in a toast. A query
     * already in progress makes the call throw IabAsyncInProgressException, which is ignored.
     */
    public void checkInApp() {
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           if (result.isSuccess()) {
                                               Log.d("elrenia", "In-app Billing is set up OK =" + result.getMessage());
                                           } else {
                                               Log.d("elrenia", "In-app Billing setup failed: " +
                                                       result);
                                           } // Do IAB stuff here.
                                           Log.d("elrenia", "Setup successful. Querying inventory.");
                                           try {
                                               ArrayList<String> additionalSkuList = new ArrayList<String>();
                                               additionalSkuList.add("com.elrenia.faralivangigujarati");
                                               if (mHelper != null && active)
                                                   mHelper.queryInventoryAsync(true, additionalSkuList, null,
                                                           new IabHelper.QueryInventoryFinishedListener() {
                                                               public void
                                                               onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                                                   // The listener can run after mHelper has been
                                                                   // cleared, so it returns early instead of using it.
                                                                   if (mHelper == null)
                                                                       return;
                                                                   if (!result.isFailure()) {
                                                                       // Cleared first, so regularPrice stays empty when
                                                                       // the product has no details.
                                                                       regularPrice = "";

                                                                       String price = "";

                                                                       if (inventory.hasDetails("com.elrenia.faralivangigujarati")) {
                                                                           price = "Remove ads " +
                                                                                   inventory.getSkuDetails("com.elrenia.faralivangigujarati").getPrice();
                                                                           regularPrice = price;
                                                                       }
                                                                       Toast.makeText(getApplicationContext(), "" + price, Toast.LENGTH_SHORT).show();
                                                                       Log.d("elrenia", "sudah cek semua pur=" + inventory.mSkuMap.size());
                                                                   }
                                                               }
                                                           }
                                                   );
                                           } catch (IabHelper.IabAsyncInProgressException ex) {

                                           } catch (IllegalStateException ise) {
                                               ise.printStackTrace();
                                           }
                                       }
                                   });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Purchase results from launchPurchaseFlow (request code 10001) arrive here and go to
        // mHelper first; only results the helper does not handle reach super.
        Log.d("elrenia", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("elrenia", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Sets the flag read before an inventory query or a purchase is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        active = false;
    }

    /**
     * The check used at startup: like checkInApp, but when the inventory shows the remove-ads
     * product as already purchased it sets iapvar.ads_v1 and hides the remove-ads button. It also
     * stores the product's price text in regularPrice for showOfferDialog, and shows no toast.
     */
    private void checkInApp_purchase() {
        mHelper = new IabHelper(this, getString(R.string.base64_encoded));
        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           if (result.isSuccess()) {
                                               Log.d("MainActivity", "In-app Billing is set up OK ");
                                           } else {
                                               Log.d("MainActivity", "In-app Billing setup failed ");
                                           } // Do IAB stuff here.
                                           Log.d("MainActivity", "Setup successful. Querying inventory.");
                                           try {
                                               ArrayList<String> additionalSkuList = new ArrayList<String>();
                                               additionalSkuList.add("com.elrenia.faralivangigujarati");
                                               if (mHelper != null && active)
                                                   mHelper.queryInventoryAsync(true, additionalSkuList, null,
                                                           new IabHelper.QueryInventoryFinishedListener() {
                                                               public void
                                                               onQueryInventoryFinished(IabResult result, Inventory inventory) {
                                                                   if (mHelper == null)
                                                                       return;
                                                                   if (!result.isFailure()) {
                                                                       String price = "";
                                                                       if (inventory.hasPurchase("com.elrenia.faralivangigujarati")) {
                                                                           Log.d("MainActivity", "bayar=" + iapvar.ads_v1);

                                                                           // iapvar.ads_v1 is static, so other screens reading
                                                                           // it also see that ads were removed.
                                                                           iapvar.ads_v1 = true;
                                                                           remove_ads.setVisibility(View.GONE);
                                                                       }
                                                                       if (inventory.hasDetails("com.elrenia.faralivangigujarati")) {
                                                                           price = "Remove ads " +
                                                                                   inventory.getSkuDetails("com.elrenia.faralivangigujarati").getPrice();
                                                                           regularPrice = price;
                                                                       }
                                                                       Log.d("MainActivity", "sudah cek semua pur=" + inventory.getAllPurchases().size());
                                                                       Log.d("MainActivity", "sudah cek semua det=" + inventory.mSkuMap.size());
                                                                   }
                                                               }
                                                           }
                                                   );
                                           } catch (IabHelper.IabAsyncInProgressException ex) {

                                           } catch (IllegalStateException ise) {
                                               ise.printStackTrace();
                                           }
                                       }
                                   });
    }

    /**
     * Shows the remove-ads offer. Closing with the X opens DescriptionActivity for the given list
     * and position, Cancel only sets f_dialog to 1 and dismisses, and tapping the price starts the
     * purchase. The price text is regularPrice, which stays empty until the inventory query has
     * returned details.
     */
    public void showOfferDialog(final Context context, final ArrayList<DataModel> arraylist, final int position) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.offer_dialog);
        price = dialog.findViewById(R.id.price);
        TextView cancel = dialog.findViewById(R.id.cancel);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        price.setText(regularPrice);
        if (iapvar.ads_v1) {
            remove_ads.setVisibility(View.GONE);
        } else {
            remove_ads.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f_dialog = 1;
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A null or empty list only closes the dialog, without opening
                // DescriptionActivity.
                if (arraylist != null && arraylist.size() > 0) {
                    Intent mIntent = new Intent(context, DescriptionActivity.class);
                    mIntent.putExtra("data", arraylist);
                    mIntent.putExtra("position", position);
                    context.startActivity(mIntent);
                }
            }
        });


        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Purchases start only while the activity is visible and a helper exists; the
                    // cast needs context to be an Activity.
                    if (mHelper != null && active && mPurchaseFinishedListener != null) {
                        mHelper.launchPurchaseFlow((Activity) context, "com.elrenia.faralivangigujarati",
                                10001, mPurchaseFinishedListener, "mypurchasetoken");
                    }
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();

    }

    /**
     * Handles a finished purchase: on failure or a missing helper it does nothing. On success, a
     * matching SKU sets iapvar.ads_v1, and then, for any successful purchase, the activity is
     * finished and started again with the same intent, so onCreate runs again and hides the
     * remove-ads button.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener
            = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.e("elrenia", "purchage");
            Log.e("result", "==" + result.isFailure());
            if (mHelper == null) return;
            if (result.isFailure()) return;

            if (purchase.getSku().equals("com.elrenia.faralivangigujarati")) {
                Log.e("elrenia", "com.elrenia.faralivangigujarati");
                iapvar.ads_v1 = true;

            }
            Log.d("elrenia", "p done");
            finish();
            startActivity(getIntent());
        }
    };

    /**
     * device_id, device_token, device_type and application_id are the four values
     * setNotificationDeviceIds sends.
     */
    String device_id;
    String device_token = "";
    int device_type = 1;
    int application_id = 239;

    /**
     * Sends the device id, type, push token and application id to the server; the result is only
     * logged, and a failure is not retried.
     */
    void setNotificationDeviceIds() {

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = apiService.updateUserDevice(device_id, device_type, device_token, application_id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("onResponse - ", "success");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("onFailure - ", t.toString() + "");
            }
        });
    }


    /**
     * Creates a new Facebook interstitial for the current Constants.fbInterstitalAdunitID and
     * starts loading it; each call replaces mFbInterstitialAd.
     */
    private void requestNewInterstitial() {
        mFbInterstitialAd = new com.facebook.ads.InterstitialAd(this, Constants.fbInterstitalAdunitID);
        // Load ads into Interstitial Ads
        mFbInterstitialAd.loadAd();
    }

    /**
     * Loads a Facebook interstitial and attaches a listener that loads a new one each time the ad
     * is dismissed, so one is always ready. The listener is attached just after loadAd is called;
     * load errors and other events are ignored.
     */
    public void loadFacebookInterstitialAd() {
        requestNewInterstitial();

        mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Calling the method again replaces the dismissed ad with a new instance rather
                // than reusing it.
                loadFacebookInterstitialAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }
}
