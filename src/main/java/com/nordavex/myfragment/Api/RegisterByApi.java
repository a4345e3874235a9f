/*
 * Retrofit declaration of one GET to index.php. It carries the device query fields, a time and a
 * sign, plus username, type and nickname, and returns a Call<String>.
 */
package com.nordavex.myfragment.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RegisterByApi {

    @GET("index.php")
    Call<String> mRegisterByAPI(
            @Query("a") String a,
            @Query("imei") String imei,
            @Query("model") String model,
            @Query("mac") String mac,
            @Query("channel") String channel,
            @Query("time") long time,
            @Query("sign") String sign,
            @Query("username") String username,
            @Query("type") String type,
            @Query("nickname") String nickname);
}
