/*
 * Two SKU-keyed maps filled by IabHelper in the same package: the prices of the products asked
 * about, and the purchases the service reports as owned.
 */
package com.elrenia.faralivangigujarati.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the store said of the asked products: their details, and which of them are owned.
 */
public class Inventory {
    public Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();
    /**
     * Package-private, so only code in this package fills it. Callers read it through hasPurchase
     * and getAllPurchases.
     */
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public boolean hasDetails(String sku) {
        return mSkuMap.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public List<Purchase> getAllPurchases() {
        // Returns a new list on each call, in the map's unspecified order. Changing the list does
        // not change the inventory.
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }
}
