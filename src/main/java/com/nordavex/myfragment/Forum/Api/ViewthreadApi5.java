/*
 * GET on api/app/index.php with _secdata, module, version, tid, page, ppp, submodule and viewpid,
 * returning the body as a String. It has ToplistApi4's shape, but tid and ppp take the places of
 * fid and tpp, and the last parameter is an int.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ViewthreadApi5 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mViewthreadAPI(@Query("_secdata") String _secdata,
                                  @Query("module") String module,
                                  @Query("version") int version,
                                  @Query("tid") int tid,
                                  @Query("page") int page,
                                  @Query("ppp") int ppp,
                                  @Query("submodule") String submodule,
                                  @Query("viewpid") int viewpid);
}
