package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EntryApi {

    public static final String POST = "http://api.app.example/V1/";

    @GET("User/login.json")
    Call<String> mEntryAPI(@Query("_secdata") String _secdata,
                                   @Query("username") String username,
                                   @Query("password") String password);
    }
