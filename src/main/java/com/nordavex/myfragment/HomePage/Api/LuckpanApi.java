/*
 * Declares a Retrofit GET to index.php with action, mac, imei and key query values, returning the
 * body as a plain String.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LuckpanApi {
    String POST = "http://campaign.example/";

    @GET("index.php")
    Call<String> mLuckpanAPI(
            @Query("a")String action,
            @Query("mac")String mac,
            @Query("imei")String imei,
            @Query("key")String key);
}
