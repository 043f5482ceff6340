/*
 * Creates a new Retrofit-backed ApiService for the given base URL on every call, caching nothing,
 * so each caller can aim at any server.
 */
package com.telvomex.maithilivideo.service;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit: scalars first, for the calls that return String, then Gson for the models.
 */
public class ApiClient {

    /**
     * Retrofit's builder throws if baseUrl does not end with a slash.
     */
    public static ApiService getApiService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
