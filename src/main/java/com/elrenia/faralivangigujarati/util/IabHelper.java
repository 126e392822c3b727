/*
 * Wraps InAppBillingService in the callback style the screens use. startSetup and
 * queryInventoryAsync post their work to a main-thread handler, so their listeners never run
 * before the call returns. launchPurchaseFlow opens the buy screen and remembers the request code
 * and listener, which handleActivityResult later uses once and clears. mAsyncInProgress is the
 * single lock shared by the query and the purchase. flagStartAsync sets it, and each operation
 * clears it when it ends.
 */
package com.elrenia.faralivangigujarati.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import org.json.JSONException;

import java.util.List;

/**
 * The app's in-app billing client. It asks the Play billing service for the products' details and
 * the owned purchases, and buys through the store's purchase screen, whose answer comes back to
 * handleActivityResult. Answers reach the listeners on the main thread, after the call returns,
 * as a bound service's would. One operation runs at a time.
 */
public class IabHelper {
    /**
     * 0 is success. The negative codes are produced by this helper, not by the store.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    /**
     * Keys of the bundle and intent extras exchanged with the billing service.
     */
    public static final String RESPONSE_CODE = "RESPONSE_CODE";
    public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True from flagStartAsync until the operation ends. Starting a second operation in that time
     * throws IabAsyncInProgressException.
     */
    private boolean mAsyncInProgress;
    /**
     * The request code of the pending purchase. Only an activity result with this code is handled.
     */
    private int mRequestCode;
    /**
     * Non-null only while a purchase screen is open. It is cleared before the listener runs, so a
     * repeated result is ignored.
     */
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * base64PublicKey is the store's key for the purchase signatures; the stand-in service signs
     * nothing, so no signature is checked here.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Setup does not take the lock, so a query may start before setup's callback has run.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            public void run() {
                // The service's billing-support code becomes the result code, so any nonzero value
                // reports a failed setup.
                listener.onIabSetupFinished(new IabResult(InAppBillingService.isBillingSupported(), "Setup"));
            }
        });
    }

    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreItemSkus, List<String> moreSubsSkus,
                                    final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        // The lock is taken now, before posting, so a purchase started before the posted work runs
        // is refused.
        flagStartAsync("refresh inventory");
        mHandler.post(new Runnable() {
            public void run() {
                // Released at the start of the posted work, so the listener may start the next
                // operation itself.
                mAsyncInProgress = false;
                Inventory inv = new Inventory();
                try {
                    // Each purchase record is JSON. A single record that fails to parse fails the
                    // whole query with IABHELPER_BAD_RESPONSE and a null inventory.
                    for (String data : InAppBillingService.getPurchases()) {
                        Purchase purchase = new Purchase(data);
                        // Keyed by SKU, so when two records share a product, the later one is
                        // kept.
                        inv.mPurchaseMap.put(purchase.getSku(), purchase);
                    }
                } catch (JSONException e) {
                    listener.onQueryInventoryFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data"), null);
                    return;
                }
                if (querySkuDetails && moreItemSkus != null) {
                    for (String sku : moreItemSkus) {
                        String price = InAppBillingService.getPrice(sku);
                        // A SKU with no price from the service is left out, so
                        // Inventory.hasDetails returns false for it.
                        if (price != null) {
                            inv.mSkuMap.put(sku, new SkuDetails(price));
                        }
                    }
                }
                // Reached only when every purchase parsed. The inventory then holds the owned
                // purchases and any priced SKUs.
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed"), inv);
            }
        });
    }

    /**
     * Opens the store's purchase screen for sku; its answer must be handed to
     * handleActivityResult. A store that won't sell reports the failure to the listener at once.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
                                   String extraData) throws IabAsyncInProgressException {
        // Throws before any store call if a query or another purchase is still pending.
        flagStartAsync("launchPurchaseFlow");
        Bundle buyIntentBundle = InAppBillingService.getBuyIntent(sku, extraData);
        // A bundle without the code reads as 0, which counts as success.
        int response = buyIntentBundle.getInt(RESPONSE_CODE);
        if (response != BILLING_RESPONSE_RESULT_OK) {
            // The lock is released first so the listener can try again. The failure carries the
            // store's own code and no purchase.
            mAsyncInProgress = false;
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        // Stored before the screen opens so that handleActivityResult can match its answer. The
        // lock stays held until that answer arrives.
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        act.startActivityForResult((Intent) buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT), requestCode);
    }

    /**
     * Returns false for a result that is not the answer of the pending purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Also returns false once the pending purchase has been answered, because the listener is
        // then null. A second result with the same code is therefore not handled twice.
        if (requestCode != mRequestCode || mPurchaseListener == null) {
            return false;
        }
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        // State is reset before the listener is called, so the listener may start a new purchase.
        mPurchaseListener = null;
        mAsyncInProgress = false;
        // Any result other than RESULT_OK, or one with no data, counts as cancelled, whatever
        // response code it carries.
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase cancelled"), null);
            return true;
        }
        // A missing code is read as success, which leaves the decision to the purchase data.
        int response = data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
        String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        Purchase purchase = null;
        if (response == BILLING_RESPONSE_RESULT_OK) {
            try {
                // Null data is replaced by empty text before parsing. A parse failure turns the
                // code into IABHELPER_BAD_RESPONSE and leaves purchase null.
                purchase = new Purchase(purchaseData == null ? "" : purchaseData);
            } catch (JSONException e) {
                response = IABHELPER_BAD_RESPONSE;
            }
        }
        // A successful result always has a non-null purchase, because the code stays 0 only when
        // parsing produced one. Example: code 0 with data that has no productId gives -1002,
        // "Purchase failed" and a null purchase.
        listener.onIabPurchaseFinished(new IabResult(response, purchase != null ? "Purchase successful" : "Purchase failed"), purchase);
        return true;
    }

    /**
     * The check-and-set shared by the query and the purchase. The operation name goes into the
     * exception message.
     */
    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (mAsyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation + ") because another one is in progress.");
        }
        mAsyncInProgress = true;
    }
}
