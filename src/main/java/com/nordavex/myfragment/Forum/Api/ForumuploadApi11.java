/*
 * GET on api/app/index.php with module, version, fid and an integer simple value. Unlike
 * ForumindexApi3, it sends no _secdata token. The body is returned as a String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForumuploadApi11 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mForumuploadAPI(@Query("module") String module,
                                  @Query("version") int version,
                                  @Query("fid") int fid,
                                  @Query("simple") int simple);
}
