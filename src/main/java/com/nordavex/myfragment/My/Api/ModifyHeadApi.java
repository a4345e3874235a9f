/*
 * Retrofit interface that sends a new head image value as a query parameter next to _secdata and
 * returns the reply as raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModifyHeadApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/modifyHead.json")
    Call<String> mModifyHeadAPI(@Query("_secdata") String _secdata,
                                @Query("image")String image);
}
