/*
 * Takes the same parameters, in the same order, as ForumdisplayApi41: _secdata, module, version,
 * fid, page, tpp, submodule and orderby on api/app/index.php. ForumStickyTopicsActivity calls it
 * with module toplist and reads the raw String body itself.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ToplistApi4 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mToplistAPI(@Query("_secdata") String _secdata,
                                  @Query("module") String module,
                                  @Query("version") int version,
                                  @Query("fid") int fid,
                                  @Query("page") int page,
                                  @Query("tpp") int tpp,
                                  @Query("submodule") String submodule,
                                  @Query("orderby") String orderby);
}
