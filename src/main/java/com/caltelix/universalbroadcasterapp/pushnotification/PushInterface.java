/*
 * Declares a Retrofit GET to token/generate that sends a push token and app id as query parameters
 * and returns a Token.
 */
package com.caltelix.universalbroadcasterapp.pushnotification;

import com.caltelix.universalbroadcasterapp.util.Token;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface    PushInterface {
    @GET("token/generate")
    Call<Token> sendTokenToServer(
            @Query("token") String token,
            @Query("app_id") String app_id
    );

}
