/*
 * GET on api/app/index.php with module, version, fid and a topicsubmit string, sent without
 * _secdata. NewthreadsApi91 declares the POST counterpart with form fields.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewthreadsApi9 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mNewthGetAPI(@Query("module") String module,
                              @Query("version") int version,
                              @Query("fid") int fid,
                              @Query("topicsubmit") String topicsubmit);//GET
}
