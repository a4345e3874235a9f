/*
 * Declares a Retrofit GET for News/info.json; the id parameter is sent under the query name aid,
 * alongside type and _secdata.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageContentApi {
    String POST = "http://content.example/V1/";

    @GET("News/info.json")
    Call<String> mMessageContentAPI(
            @Query("aid")int id,
            @Query("type")int type,
            @Query("_secdata")String _secdata);
}
