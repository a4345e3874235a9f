/*
 * GET on api/app/index.php with module, version, submodule and fid, sent without _secdata.
 * Submodule comes before fid here, so positional arguments must follow that order.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewthreadApi8 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mNewthreadAPI(@Query("module") String module,
                               @Query("version") int version,
                               @Query("submodule") String submodule,
                               @Query("fid") int fid);
}
