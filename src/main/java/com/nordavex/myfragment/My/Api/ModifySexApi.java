/*
 * Retrofit interface that sends the sex value as a String query parameter next to _secdata and
 * returns the raw reply.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModifySexApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/modifySex.json")
    Call<String> mModifySexAPI(@Query("_secdata") String _secdata,
                               @Query("sex") String sex);
}
