/*
 * GET on api/app/index.php with module, version, an integer tid and a replysubmit string, sent
 * without _secdata. The body comes back as a raw String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SendreplyApi10 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mSendGetAPI(@Query("module") String module,
                             @Query("version") int version,
                             @Query("tid") int tid,
                             @Query("replysubmit") String replysubmit);
}
