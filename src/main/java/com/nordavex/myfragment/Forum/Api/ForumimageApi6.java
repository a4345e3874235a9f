/*
 * GET on api/app/index.php that carries _secdata, module, version, an integer aid and the strings
 * size, key, nocache and type, and returns the body unconverted as a String. Retrofit leaves any
 * null String argument out of the query instead of sending it empty.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForumimageApi6 {
    String POST = "http://lt.forum-site.example/";

    @GET("api/app/index.php")
    Call<String> mForumimageAPI(@Query("_secdata") String _secdata,
                                  @Query("module") String module,
                                  @Query("version") int version,
                                  @Query("aid") int aid,
                                  @Query("size") String size,
                                  @Query("key") String key,
                                  @Query("nocache") String nocache,
                                  @Query("type") String type);
}
