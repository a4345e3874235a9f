/*
 * Counterpart of the removal call: it sends the same type and id parameters to the add endpoint
 * and returns the reply as raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewCollectionApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("Collect/add.json")
    Call<String> mNewCollectionAPI(@Query("_secdata") String _secdata,
                                   @Query("type") int type,
                                   @Query("id") int id);
}
