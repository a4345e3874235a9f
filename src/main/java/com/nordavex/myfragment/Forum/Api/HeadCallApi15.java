/*
 * GET on uc_server/avatar.php with _secdata, a String uid and a size. Its POST constant names a
 * different host from the other interfaces. The body is returned as a String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HeadCallApi15 {
    String POST = "http://test.lt.forum-site.example/";

    @GET("uc_server/avatar.php")
    Call<String> mHeadCallAPI(@Query("_secdata") String _secdata,
                              @Query("uid") String uid,
                              @Query("size") String size);
}
