/*
 * Declares the endpoints relative to ApiClient's base address. Each method returns a Call that the
 * caller must enqueue or execute.
 */
package com.elrenia.faralivangigujarati.webapi;

import com.elrenia.faralivangigujarati.model.ResponseParam;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three requests of the ad-settings and device server.
 */
public interface ApiInterface {
    @GET("getAdsStatus")
    Call<ResponseParam> getAdsStatus();

    /**
     * The id goes in the query string. For example, application_id 30 requests
     * getAdsIdsList?application_id=30.
     */
    @GET("getAdsIdsList")
    Call<ResponseParam> getAdsIdsList(@Query("application_id") String application_id);

    /**
     * Sent as a form body with the fields in this order, for example
     * device_id=a1b2c3&device_type=1&…. The answer body comes back raw, not parsed.
     */
    @FormUrlEncoded
    @POST("updateUserDevice")
    Call<ResponseBody> updateUserDevice(@Field("device_id") String device_id, @Field("device_type") int device_type,
                                        @Field("device_token") String device_token, @Field("application_id") int application_id);
}
