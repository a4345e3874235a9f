/*
 * Retrofit interface that asks the sendsms endpoint to send a code to a phone number; the int
 * action is sent as a query parameter.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SendVerificationCodeApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/sendsms.json")
    Call<String> mSendVerificationCodeAPI(@Query("_secdata") String _secdata,
                                          @Query("phone") String phone,
                                          @Query("action") int action);
}
