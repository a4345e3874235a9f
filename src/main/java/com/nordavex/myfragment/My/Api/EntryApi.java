/*
 * Retrofit interface for the login call, which posts its three values as a form-encoded body
 * instead of as query parameters.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EntryApi {

    /**
     * Base URL for this interface; unlike the other interfaces here, it uses https.
     */
    public static final String POST = "https://api.app.example/V1/";

    @FormUrlEncoded
    @POST("User/login.json")
    Call<String> mEntryAPI(@Field("_secdata") String _secdata,
                                   @Field("username") String username,
                                   @Field("password") String password);
    }
