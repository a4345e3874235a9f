/*
 * Declares a Retrofit GET to index.php under the POST base URL with five query values, returning
 * the raw body as a String.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BaobeiApi {
    String POST = "http://campaign.example/";

    @GET("index.php")
    Call<String> mBaobeiAPI(
            @Query("a")String action,
            @Query("column")String column,
            @Query("number")int number,
            @Query("info")String info,
            @Query("channel")String channel);
}
