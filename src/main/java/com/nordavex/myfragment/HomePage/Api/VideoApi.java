/*
 * Declares a Retrofit GET for News/index.json with _secdata, page p and type, the same request
 * MessageApi makes.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoApi {
    String POST = "http://content.example/V1/";

    @GET("News/index.json")
    Call<String> mVideoAPI(
            @Query("_secdata")String _secdata,
            @Query("p")int page,
            @Query("type")int type);
}
