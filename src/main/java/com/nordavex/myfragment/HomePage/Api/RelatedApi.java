/*
 * Declares a Retrofit GET for News/related.json with only _secdata and type, unlike
 * MendContentApi, which also sends aid.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RelatedApi {
    String POST = "http://content.example/V1/";

    @GET("News/related.json")
    Call<String> mRelatedAPI(
            @Query("_secdata")String _secdata,
            @Query("type")int type);
}
