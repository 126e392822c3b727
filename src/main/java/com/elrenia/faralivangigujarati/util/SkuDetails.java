/*
 * Keeps the price text as the service gave it, ready to display without formatting.
 */
package com.elrenia.faralivangigujarati.util;

/**
 * A product's listing in the store.
 */
public class SkuDetails {
    private final String mPrice;

    public SkuDetails(String price) {
        mPrice = price;
    }

    public String getPrice() {
        return mPrice;
    }
}
