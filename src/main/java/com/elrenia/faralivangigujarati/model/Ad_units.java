/*
 * A plain serializable holder for nineteen text fields describing an application's ad settings:
 * app and account ids, category, creation and update values, and unit ids for banner,
 * interstitial, native and reward-video ads, in one set prefixed fb and one without. Each field
 * has a plain getter and setter with no checks, starts as null, and is read or written only
 * through those accessors. toString prints every field in declaration order.
 */
package com.elrenia.faralivangigujarati.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes one from the class shape, so adding or removing
 * fields stops older serialized instances from reading back.
 */
public class Ad_units implements Serializable {
    private String application_type;

    private String fbNativeUnitID;

    private String account_id;

    private String AdmobAppID;

    private String BannerAdunitID;

    private String StartappID;

    private String fbInterstitalAdunitID;

    private String fbAppID;

    private String fbBannerAdunitID;

    private String NativeUnitID;

    private String app_category_id;

    private String fbRewardVideoUnitID;

    /**
     * Kept as a String with no date parsing, so any format the caller supplies is stored
     * unchanged.
     */
    private String updated;

    /**
     * Like updated, stored as given with no format check.
     */
    private String created;

    private String RewardVideoUnitID;

    private String user_id;

    private String application_id;

    private String InterstitalAdunitID;

    private String ad_unit_id;

    public String getApplication_type() {
        return application_type;
    }

    public void setApplication_type(String application_type) {
        this.application_type = application_type;
    }

    public String getFbNativeUnitID() {
        return fbNativeUnitID;
    }

    public void setFbNativeUnitID(String fbNativeUnitID) {
        this.fbNativeUnitID = fbNativeUnitID;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAdmobAppID() {
        return AdmobAppID;
    }

    /**
     * The parameter shares the field's capitalised name, so this. is what assigns the field rather
     * than the parameter.
     */
    public void setAdmobAppID(String AdmobAppID) {
        this.AdmobAppID = AdmobAppID;
    }

    public String getBannerAdunitID() {
        return BannerAdunitID;
    }

    public void setBannerAdunitID(String BannerAdunitID) {
        this.BannerAdunitID = BannerAdunitID;
    }

    public String getStartappID() {
        return StartappID;
    }

    public void setStartappID(String StartappID) {
        this.StartappID = StartappID;
    }

    public String getFbInterstitalAdunitID() {
        return fbInterstitalAdunitID;
    }

    public void setFbInterstitalAdunitID(String fbInterstitalAdunitID) {
        this.fbInterstitalAdunitID = fbInterstitalAdunitID;
    }

    public String getFbAppID() {
        return fbAppID;
    }

    public void setFbAppID(String fbAppID) {
        this.fbAppID = fbAppID;
    }

    public String getFbBannerAdunitID() {
        return fbBannerAdunitID;
    }

    public void setFbBannerAdunitID(String fbBannerAdunitID) {
        this.fbBannerAdunitID = fbBannerAdunitID;
    }

    public String getNativeUnitID() {
        return NativeUnitID;
    }

    /**
     * Same shadowing as the other capitalised fields; without this. the field would stay null.
     */
    public void setNativeUnitID(String NativeUnitID) {
        this.NativeUnitID = NativeUnitID;
    }

    public String getApp_category_id() {
        return app_category_id;
    }

    public void setApp_category_id(String app_category_id) {
        this.app_category_id = app_category_id;
    }

    public String getFbRewardVideoUnitID() {
        return fbRewardVideoUnitID;
    }

    public void setFbRewardVideoUnitID(String fbRewardVideoUnitID) {
        this.fbRewardVideoUnitID = fbRewardVideoUnitID;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getRewardVideoUnitID() {
        return RewardVideoUnitID;
    }

    public void setRewardVideoUnitID(String RewardVideoUnitID) {
        this.RewardVideoUnitID = RewardVideoUnitID;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApplication_id() {
        return application_id;
    }

    public void setApplication_id(String application_id) {
        this.application_id = application_id;
    }

    public String getInterstitalAdunitID() {
        return InterstitalAdunitID;
    }

    public void setInterstitalAdunitID(String InterstitalAdunitID) {
        this.InterstitalAdunitID = InterstitalAdunitID;
    }

    public String getAd_unit_id() {
        return ad_unit_id;
    }

    public void setAd_unit_id(String ad_unit_id) {
        this.ad_unit_id = ad_unit_id;
    }

    @Override
    public String toString() {
        // Unset fields print as "null"; the label reads ClassPojo rather than the class name.
        return "ClassPojo [application_type = " + application_type + ", fbNativeUnitID = " + fbNativeUnitID + ", account_id = " + account_id + ", AdmobAppID = " + AdmobAppID + ", BannerAdunitID = " + BannerAdunitID + ", StartappID = " + StartappID + ", fbInterstitalAdunitID = " + fbInterstitalAdunitID + ", fbAppID = " + fbAppID + ", fbBannerAdunitID = " + fbBannerAdunitID + ", NativeUnitID = " + NativeUnitID + ", app_category_id = " + app_category_id + ", fbRewardVideoUnitID = " + fbRewardVideoUnitID + ", updated = " + updated + ", created = " + created + ", RewardVideoUnitID = " + RewardVideoUnitID + ", user_id = " + user_id + ", application_id = " + application_id + ", InterstitalAdunitID = " + InterstitalAdunitID + ", ad_unit_id = " + ad_unit_id + "]";
    }
}
