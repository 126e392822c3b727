/*
 * Parses purchase JSON and keeps only its product id.
 */
package com.elrenia.faralivangigujarati.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An owned or just bought product, read from the store's purchase data (JSON).
 */
public class Purchase {
    private final String mSku;

    public Purchase(String jsonPurchaseInfo) throws JSONException {
        // Throws JSONException when the text is not a JSON object or has no "productId". IabHelper
        // turns that into a bad-response result.
        mSku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getSku() {
        return mSku;
    }
}
