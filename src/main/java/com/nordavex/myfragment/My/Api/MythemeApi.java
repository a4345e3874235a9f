/*
 * Retrofit interface for a paged module listing on a separate base URL; page is sent as an int.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MythemeApi {
    public static final String POST = "http://test.lt.example/api/";

    /**
     * Retrofit resolves this relative path under the base URL's own api segment, so api appears
     * twice in the final path.
     */
    @GET("api/app/index.php")
    Call<String> mMythemeAPI(@Query("_secdata") String _secdata,
                             @Query("module") String module,
                             @Query("page") int page);
}
