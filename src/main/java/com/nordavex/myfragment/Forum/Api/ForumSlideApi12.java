/*
 * Retrofit interface for a GET of BBSShow/index.json with a _secdata query, returning the raw body
 * as a String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ForumSlideApi12 {
    String POST = "http://api.app.forum-site.example/";//轮播图

    @GET("BBSShow/index.json")
    Call<String> mForumSlideAPI(@Query("_secdata") String _secdata);
}
