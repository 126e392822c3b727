/*
 * Holds one status string from the JSON "ad_status" array, kept as sent, for example "1" or "3".
 */
package com.elrenia.faralivangigujarati.model;

/**
 * One ad on/off flag from the ad-settings server. Only its position in the list tells which ad it
 * switches (see ActivitySplash.getAdStatusInfo).
 */
public class Ad_status {
    private String status;

    public String getStatus() {
        return status;
    }
}
