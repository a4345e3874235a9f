/*
 * Retrofit interface that sends username, password, phone and email, all as GET query parameters,
 * to the register endpoint and returns the raw reply.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RegisterApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/register.json")
    Call<String> mRegisterAPI(@Query("_secdata") String _secdata,
                                @Query("username") String username,
                                @Query("password") String password,
                              @Query("phone") String phone,
                              @Query("email") String email);
}
