/*
 * Creates a Retrofit instance whose JSON bodies are converted with Gson.
 */
package com.elrenia.faralivangigujarati.webapi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the ad-settings and device server. Its address is the setting
 * "faralivangigujarati.api" (a system property), read on each call; by default the server runs on
 * this machine.
 */
public class ApiClient {
    public static final String BASE_URL_SETTING = "faralivangigujarati.api";

    /**
     * A new client is built on each call, so a changed property takes effect on the next request.
     * Retrofit needs the base address to end in a slash, as both the default and the tests'
     * server.url("/") do.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
