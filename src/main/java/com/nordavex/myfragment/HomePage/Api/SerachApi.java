/*
 * Declares a Retrofit GET for Search/index.json sending _secdata, stype, the keywords text and
 * page p; Retrofit URL-encodes the keywords value.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SerachApi {
    String POST = "http://content.example/V1/";
    @GET("Search/index.json")
    Call<String> mSerachAPI(
            @Query("_secdata") String _secdata,
            @Query("stype") int stype,
            @Query("keywords") String keywords,
            @Query("p") int page);
}
