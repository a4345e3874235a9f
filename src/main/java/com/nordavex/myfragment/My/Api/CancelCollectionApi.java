/*
 * Retrofit interface that removes a saved item, picked by its type and id, through a GET request;
 * the raw reply comes back as a String.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CancelCollectionApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("Collect/del.json")
    Call<String> mCancelCollectionAPI(@Query("_secdata") String _secdata,
                                       @Query("type") int type,
                                       @Query("id") int id);
}
