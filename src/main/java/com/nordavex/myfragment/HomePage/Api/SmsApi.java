/*
 * Declares a Retrofit GET on the root path of its own base URL, passing Uid, Key, smsMob and
 * smsText as query values.
 */
package com.nordavex.myfragment.HomePage.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SmsApi {
    String POST = "http://utf8.sms.webchinese.cn";

    @GET("/")
    Call<String> mSmsAPI(
            @Query("Uid")String Uid,
            @Query("Key")String Key,
            @Query("smsMob")String smsMob,
            @Query("smsText")String smsText);
}
