/*
 * Declares a Retrofit GET to index.php with action and phone values, the same request shape as
 * LuckgetflowApi.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LuckzhongjiangApi {
    String POST = "http://campaign.example/";

    @GET("index.php")
    Call<String> mLuckgetflowAPI(
            @Query("a")String action,
            @Query("phone")String phone);
}
