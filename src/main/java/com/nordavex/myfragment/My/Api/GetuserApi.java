/*
 * Retrofit interface for the getuser GET call, which sends only _secdata and returns raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetuserApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/getuser.json")
    Call<String> mGetuserAPI(@Query("_secdata") String _secdata);
}
