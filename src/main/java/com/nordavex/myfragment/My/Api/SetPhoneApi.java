/*
 * Retrofit interface that sets a phone number. The code goes out as an int query parameter, and
 * the reply comes back as raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SetPhoneApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/setPhone.json")
    Call<String> mSetPhoneAPI(@Query("_secdata") String _secdata,
                                 @Query("phone") String phone,
                                 @Query("code") int code);
}
