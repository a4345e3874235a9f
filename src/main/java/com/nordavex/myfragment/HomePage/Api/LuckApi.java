/*
 * Declares a Retrofit GET to index.php carrying eight String query values, from action and device
 * identifiers to phone and user fields; Retrofit omits null ones.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LuckApi {
    String POST = "http://campaign.example/";

    @GET("index.php")
    Call<String> mLuckAPI(
            @Query("a")String action,
            @Query("imei")String imei,
            @Query("mac")String mac,
            @Query("key")String key,
            @Query("phone")String phone,
            @Query("mb")String mb,
            @Query("user")String user,
            @Query("tname")String tname);
}
