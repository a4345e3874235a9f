/*
 * Retrofit interface that asks the User service to check an openid of a given int type, sends
 * every value as a query parameter and returns the raw reply.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Checkrd3loginApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/checkrd3login.json")
    Call<String> mCheckrd3loginAPI(@Query("_secdata") String _secdata,
                                   @Query("openid") String openid,
                                   @Query("type") int type);
}
