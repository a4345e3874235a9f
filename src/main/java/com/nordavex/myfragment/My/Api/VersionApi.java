/*
 * Retrofit interface for the version GET call, which sends only _secdata and returns raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("Init/version.json")
    Call<String> mVersionAPI(@Query("_secdata") String _secdata);
}
