/*
 * Retrofit interface that checks a phone number against a received code at the checksms endpoint
 * and returns the raw reply.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VerifyPhoneVerificationCodeApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/checksms.json")
    Call<String> mVerifyPhoneVerificationCodeAPI(@Query("_secdata") String _secdata,
                                                 @Query("phone") String phone,
                                                 @Query("code") String code);
}
