package com.caltelix.universalbroadcasterapp.util;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit used by every API interface: Gson bodies, RxJava 1 Observables or Calls.
 * All instances share one OkHttpClient, so they share its connection pool.
 */
public class SetupRetrofit {

    private static final OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * baseUrl must end in "/". Interfaces taking an absolute @Url ignore it.
     */
    public Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
