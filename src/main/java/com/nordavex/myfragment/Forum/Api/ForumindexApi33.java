/*
 * Declares the same GET as ForumindexApi3 under another name, with an identical path and three
 * queries. The body comes back as a raw String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForumindexApi33 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mForumindexAPI(@Query("_secdata") String _secdata,
                                @Query("module") String module,
                                @Query("version") int version);
}
