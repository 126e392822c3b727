/*
 * Gson fills this from both getAdsStatus and getAdsIdsList. In the tests, each answer carries only
 * its own list, so callers must check the list they need for null.
 */
package com.elrenia.faralivangigujarati.model;

import java.util.ArrayList;

/**
 * Body of the ad-settings server's answers. The field names are the JSON names. A list that the
 * answer lacks stays null.
 */
public class ResponseParam {
    /**
     * A string such as "1" or "0", exactly as the server sent it, not a boolean.
     */
    private String status;

    private ArrayList<Ad_status> ad_status;

    private ArrayList<Ad_units> ad_units;

    public String getStatus() {
        return status;
    }

    public ArrayList<Ad_status> getAd_status() {
        return ad_status;
    }

    public ArrayList<Ad_units> getAd_units() {
        return ad_units;
    }
}
