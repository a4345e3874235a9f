/*
 * Retrofit interface that sends an access token to the me path; unlike the other interfaces here,
 * it sends no _secdata.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OpenidApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("me")
    Call<String> mOpenAPI(@Query("access_token") String access_token);
}
