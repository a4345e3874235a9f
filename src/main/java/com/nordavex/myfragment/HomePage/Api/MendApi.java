/*
 * Declares a Retrofit GET for Index/index.json, sending _secdata and the page number as p.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MendApi {
    String POST = "http://content.example/V1/";

    @GET("Index/index.json")
    Call<String> mMendAPI(
            @Query("_secdata")String _secdata,
            @Query("p")int page);
}
