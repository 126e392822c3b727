/*
 * Binds a list of DataModel entries into a RecyclerView, turning every fifth position into a
 * native ad row and routing each item tap to a rating dialog, an offer dialog or
 * DescriptionActivity. The constructor preloads one interstitial, chosen by
 * Constants.interstitalAdStatus (2 for the AdMob one, 3 for the Facebook one). A tap shows that
 * interstitial if it is loaded, and the ad's close callback then opens DescriptionActivity. The
 * index field carries the tapped position from the click handler to those later callbacks, so it
 * must be written before the ad is shown.
 */
package com.elrenia.faralivangigujarati.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidsx.rateme.OnRatingListener;
import com.androidsx.rateme.RateMeDialog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.elrenia.faralivangigujarati.Constants;
import com.elrenia.faralivangigujarati.DescriptionActivity;
import com.elrenia.faralivangigujarati.PrefUtils;
import com.elrenia.faralivangigujarati.R;
import com.elrenia.faralivangigujarati.SubItemListActivity;
import com.elrenia.faralivangigujarati.iap.iapvar;
import com.elrenia.faralivangigujarati.model.DataModel;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String TAG = getClass().getSimpleName();
    /**
     * These counters are static, so every adapter instance shares them; the connected tap path
     * sets both to 0 before choosing an ad.
     */
    static public int flag = 0;
    static public int Ads = 0;
    /**
     * Position of the last tapped item, read by the interstitial close callbacks, which fire long
     * after onBindViewHolder has returned.
     */
    int index;
    boolean isSubActivity;

    private ArrayList<DataModel> arraylist;
    private Activity context;
    int[] viewTypes;
    /**
     * Only one interstitial field is assigned, depending on interstitalAdStatus at construction;
     * the other stays null.
     */
    InterstitialAd mInterstitialAd;
    com.facebook.ads.InterstitialAd mFbInterstitialAd;
    private NativeAd nativeAd;
    public View adView;

    /**
     * Loading starts here so the interstitial has time to load before the first tap; with any
     * status other than 2 or 3 no interstitial object is created.
     */
    public RecyclerAdapter(Activity context, ArrayList<DataModel> arraylist, int[] viewTypes) {
        this.arraylist = arraylist;
        this.context = context;
        this.viewTypes = viewTypes;

        if (Constants.interstitalAdStatus == 2) {
            loadInterstitialAds();
        } else if (Constants.interstitalAdStatus == 3) {
            loadFacebookInterstitialAd();
        }
    }

    /**
     * Holder for type 2 rows; only nativeAdContainer is looked up, so txtType and image stay null.
     */
    public static class NativeadsHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeAdContainer;
        TextView txtType;
        ImageView image;

        public NativeadsHolder(View view) {
            super(view);
            nativeAdContainer = view.findViewById(R.id.native_ad_container);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v1 = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The values match getItemViewType: 1 inflates an item row and 2 an ad container; any
        // other value returns a null holder.
        switch (viewType) {
            case 1:
                v1 = inflater.inflate(R.layout.item_category, parent, false);
                viewHolder = new ViewHolder(v1);
                break;
            case 2:
                v1 = inflater.inflate(R.layout.native_controller, parent, false);
                viewHolder = new NativeadsHolder(v1);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {

            final ViewHolder viewHolder = (ViewHolder) holder;

            // The rate badge shows only when neither rating preference is set, and then only where
            // position % 3 is not 1, e.g. positions 0, 2 and 3 show it while 1 and 7 hide it.
            if (!PrefUtils.loadBoolean(context)) {
                if (!PrefUtils.loadBooleanLater(context)) {
                    if (position % 3 == 1) {
                        viewHolder.ivRate.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivRate.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.ivRate.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivRate.setVisibility(View.GONE);
            }
            // Positions count ad rows too, so the list entries at ad positions 4, 9, ... are not
            // shown as items.
            String dataOfImage = arraylist.get(position).getImage();
            String dataOfName = arraylist.get(position).getName();
            String dataOfTime = arraylist.get(position).getTime();

            Log.i(TAG, "dataOfTime: " + arraylist.get(position).getTime());

            viewHolder.txtTitle.setText(dataOfName);
            viewHolder.txt_time.setText(dataOfTime);
            // The image field holds a drawable resource name, resolved to an id at bind time;
            // getIdentifier returns 0 when no drawable has that name.
            int drawableImageId = context.getResources().getIdentifier(dataOfImage, "drawable", context.getPackageName());

            // Picasso crops the drawable to the ImageView's bounds and shows empty_photo until it
            // is ready.
            Picasso.with(context).load(drawableImageId).centerCrop().fit().placeholder(R.drawable.empty_photo).into(viewHolder.imageView);

            viewHolder.subItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saved before any ad is shown so that the ad's close callback opens this same
                    // item.
                    index = position;
                    // Checks run in order: a visible rate badge opens the rating dialog.
                    // Otherwise, when iapvar.ads_v1 is false and Remove_Ads returns true, the
                    // offer dialog opens. Otherwise the item opens, possibly behind an
                    // interstitial.
                    if (viewHolder.ivRate.getVisibility() == View.VISIBLE) {
                        newLibRateDialog();
                    } else if (!iapvar.ads_v1 && SubItemListActivity.getInstance().Remove_Ads()) {
                        SubItemListActivity.getInstance().showOfferDialog(context, arraylist, position);
                    } else {
                        // With a connection, a loaded interstitial is shown and the activity
                        // starts from its close callback; an unloaded one lets the activity start
                        // at once. Without a connection the activity starts directly.
                        if (Constants.isCheckInternetcon(context)) {
                            Log.i("check", "onClick: ");
                            flag = 0;
                            Ads = 0;
                            if (Constants.interstitalAdStatus == 2) {
                                Log.i("check", "onClick2: ");
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                } else {
                                    Intent i = new Intent(context, DescriptionActivity.class);
                                    // An ArrayList goes through the Serializable overload, so the
                                    // DataModel elements must be serializable for the intent to
                                    // carry the whole list with the chosen index.
                                    i.putExtra("data", arraylist);
                                    i.putExtra("position", position);
                                    context.startActivity(i);
                                }
                            } else if (Constants.interstitalAdStatus == 3) {
                                Log.i("check", "onClick3: ");
                                if (mFbInterstitialAd.isAdLoaded()) {
                                    mFbInterstitialAd.show();
                                } else {
                                    Intent i = new Intent(context, DescriptionActivity.class);
                                    i.putExtra("data", arraylist);
                                    i.putExtra("position", position);
                                    context.startActivity(i);
                                }
                            } else {
                                Log.i("check", "onClick4: ");
                                // For any other status the activity starts first and a StartApp ad
                                // is shown over it, so no close callback is needed.
                                Intent i = new Intent(context, DescriptionActivity.class);
                                i.putExtra("data", arraylist);
                                i.putExtra("position", position);
                                context.startActivity(i);
                                StartAppAd.showAd(context);

                            }
                        } else {
                            Log.i("check", "onClick5: ");
                            Intent i = new Intent(context, DescriptionActivity.class);
                            i.putExtra("data", arraylist);
                            i.putExtra("position", position);
                            context.startActivity(i);
                        }
                    }
                }
            });
        }
        if (holder instanceof NativeadsHolder) {
            final NativeadsHolder nativeHolder = (NativeadsHolder) holder;
            // Each bind of an ad row creates and loads a new NativeAd, replacing the nativeAd
            // field; rendering happens later in onAdLoaded.
            nativeAd = new NativeAd(context, Constants.fbNativeUnitID);
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Render the loaded native ad into the holder's container
                    if (((NativeAd) ad).isAdLoaded()) {
                        // adView holds this adapter's most recently rendered ad view. A rebound
                        // row shows only its new ad.
                        adView = NativeAdView.render(context, (NativeAd) ad, NativeAdView.Type.HEIGHT_300);

                        nativeHolder.nativeAdContainer.removeAllViews();
                        nativeHolder.nativeAdContainer.addView(adView);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        }
    }

    /**
     * Builds the rating dialog with the app's colours and icon; the rating result decides which
     * preference is written.
     */
    public void newLibRateDialog() {

        RateMeDialog rateMeDialog = new RateMeDialog.Builder(context.getPackageName(), context.getString(R.string.app_name)).setHeaderBackgroundColor(context.getResources().getColor(R.color.colorPrimary)).setBodyBackgroundColor(context.getResources().getColor(R.color.white)).setBodyTextColor(context.getResources().getColor(R.color.black)).enableFeedbackByEmail("feedback@apps.example")
                .showAppIcon(R.mipmap.ic_launcher).setRateButtonBackgroundColor(context.getResources().getColor(R.color.colorPrimary)).setRateButtonPressedBackgroundColor(context.getResources().getColor(R.color.colorPrimaryDark)).setOnRatingListener(new OnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.e("action", "=" + action);

                        // A completed rating (high rating sent to Google Play, or low rating with
                        // or without feedback) sets flag_rate, and any other action sets
                        // flag_rate_later. Both branches then rebind every row so the badge check
                        // runs again.
                        if (action == OnRatingListener.RatingAction.HIGH_RATING_WENT_TO_GOOGLE_PLAY || action == OnRatingListener.RatingAction.LOW_RATING_GAVE_FEEDBACK || action == OnRatingListener.RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK) {
                            PrefUtils.saveBoolean("flag_rate", true, context);
                            notifyDataSetChanged();
                        } else {
                            PrefUtils.saveBoolean("flag_rate_later", true, context);
                            notifyDataSetChanged();
                        }

                    }

                    // OnRatingListener declares these Parcelable methods; this listener writes no
                    // state into the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {

                    }

                }).build();

        // Shown through the activity's framework FragmentManager under the tag custom-dialog.
        rateMeDialog.show(context.getFragmentManager(), "custom-dialog");

    }

    /**
     * The first load starts only when an ad unit id is set; without one the object exists but is
     * never loaded, so taps open the activity directly. An exception is printed and swallowed,
     * which can leave mInterstitialAd null.
     */
    private void loadInterstitialAds() {
        try {
            mInterstitialAd = new InterstitialAd(context);
            if (Constants.InterstitalAdunitID != null && !Constants.InterstitalAdunitID.isEmpty()) {
                mInterstitialAd.setAdUnitId(Constants.InterstitalAdunitID);
                mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        // Opens the item saved in index once the user closes the ad.
                        Intent i = new Intent(context, DescriptionActivity.class);
                        i.putExtra("data", arraylist);
                        i.putExtra("position", index);
                        context.startActivity(i);

                        // The next ad is requested right after closing, so a later tap can show
                        // one again.
                        mInterstitialAd.loadAd(new AdRequest.Builder().addTestDevice("A98D9F70D192B462E3F461721B1AFD0C").build());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return arraylist != null ? arraylist.size() : 0;
    }


    /**
     * Holder for type 1 rows; subItemView is the view that receives the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView, ivRate, remove;
        private TextView txtTitle, txt_time;
        private FrameLayout subItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            ivRate = itemView.findViewById(R.id.iv_rate);
            remove = itemView.findViewById(R.id.remove);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txt_time = itemView.findViewById(R.id.txt_time);
            subItemView = itemView.findViewById(R.id.frame);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every fifth row is a native ad
        if ((position + 1) % 5 == 0) {
            // For example, positions 4, 9 and 14 (fifth, tenth and fifteenth rows) get type 2.
            return 2;
        } else {
            return 1;

        }
    }

    /**
     * Replaces mFbInterstitialAd with a new instance and starts its load; the caller attaches the
     * listener after loadAd has been called.
     */
    private void requestNewInterstitial() {
        mFbInterstitialAd = new com.facebook.ads.InterstitialAd(context, Constants.fbInterstitalAdunitID);
        mFbInterstitialAd.loadAd();
    }

    /**
     * Must run before any tap reads mFbInterstitialAd, which is why the constructor calls it when
     * the status is 3.
     */
    public void loadFacebookInterstitialAd() {
        requestNewInterstitial();

        mFbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // This replaces mFbInterstitialAd with a fresh instance, listener included, for the
                // next tap.
                loadFacebookInterstitialAd();
                // Opens the item saved in index after the ad is dismissed.
                Intent i = new Intent(context, DescriptionActivity.class);
                i.putExtra("data", arraylist);
                i.putExtra("position", index);
                context.startActivity(i);
            }

            @Override
            public void onError(Ad ad, AdError error) {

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
