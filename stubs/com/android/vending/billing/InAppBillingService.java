package com.android.vending.billing;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * STAND-IN for the Play billing service, which is not rebuilt here. It lists the app's one
 * product at a store price, and it answers unpaid: nothing is owned, and it sells nothing
 * (response 3, billing unavailable). Only a test's own call changes that: adding a SKU to owned,
 * or setting paying, which hands out the intent of the store's purchase screen; that screen is
 * not rebuilt either, so the test gives its answer.
 */
public class InAppBillingService {
    public static final Set<String> owned = new HashSet<String>();
    public static boolean paying;

    public static int isBillingSupported() {
        return 0;
    }

    public static String getPrice(String sku) {
        return "com.elrenia.faralivangigujarati".equals(sku) ? "₹ 99.00" : null;
    }

    /** The purchase data (JSON) of each owned product. */
    public static List<String> getPurchases() {
        List<String> purchases = new ArrayList<String>();
        for (String sku : owned) {
            // Only productId is written here; the Play service's purchase JSON also holds fields
            // such as orderId and purchaseToken, and comes in a Bundle with signatures.
            purchases.add("{\"productId\":\"" + sku + "\"}");
        }
        return purchases;
    }

    public static Bundle getBuyIntent(String sku, String developerPayload) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", paying ? 0 : 3);
        if (paying) {
            bundle.putParcelable("BUY_INTENT", new Intent("com.android.vending.billing.PURCHASE")
                    .putExtra("productId", sku).putExtra("developerPayload", developerPayload));
        }
        return bundle;
    }
}
