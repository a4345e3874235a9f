/*
 * Declares a Retrofit GET for Live/index.json, sending _secdata and the page number as p.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveApi {
    String POST = "http://content.example/V1/";

    @GET("Live/index.json")
    Call<String> mLiveAPI(
            @Query("_secdata")String _secdata,
            @Query("p")int page);
}
