/*
 * Retrofit interface that sends a new password together with int action and code values as query
 * parameters; Retrofit writes the ints in decimal, and the reply comes back as raw text.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ModifyPassApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("User/modifyPass.json")
    Call<String> mModifyPassAPI(@Query("_secdata") String _secdata,
                                   @Query("newpassword") String newpassword,
                                   @Query("action") int action,
                                @Query("code") int code);
}
