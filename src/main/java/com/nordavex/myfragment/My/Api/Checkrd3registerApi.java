/*
 * Retrofit interface that sends an openid, type, nickname, username and password as query
 * parameters to the checkrd3register endpoint and returns the raw reply.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Checkrd3registerApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/checkrd3register.json")
    Call<String> mCheckrd3registerAPI(@Query("_secdata") String _secdata,
                                   @Query("openid") String openid,
                                   @Query("type") String type,
                                   @Query("nickname") String nickname,
                                   @Query("username") String username,
                                   @Query("password") String password);
}
