/*
 * Retrofit GET to index.php with the same device fields and key as ActiveApi, plus an integer
 * type. The reply comes back as Call<String>.
 */
package com.nordavex.myfragment.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TokenByApi {

    @GET("index.php")
    Call<String> mTokenByAPI(
            @Query("a") String a,
            @Query("imei") String imei,
            @Query("model") String model,
            @Query("mac") String mac,
            @Query("channel") String channel,
            @Query("time") long time,
            @Query("key") String key,
            @Query("type") int type);
}
