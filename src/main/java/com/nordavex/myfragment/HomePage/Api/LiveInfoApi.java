/*
 * Declares a Retrofit GET for Live/info.json with _secdata, an item id and a lastid cursor;
 * LiveSecondActivity pages with it.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveInfoApi {
    String POST = "http://content.example/V1/";

    @GET("Live/info.json")
    Call<String> mLiveInfoAPI(
            @Query("_secdata")String _secdata,
            @Query("id")int id,
            @Query("lastid")int lastid);
}
