/*
 * Retrofit interface that submits feedback content, a contact value and an image string, all as
 * GET query parameters, so a long text makes the URL longer.
 */
package com.nordavex.myfragment.My.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HelpFeedbankApi {
    public static final String POST = "http://api.app.example/V1/";

    @GET("Feedback/index.json")
    Call<String> mHelpFeedbankAPI(@Query("_secdata") String _secdata,
                                      @Query("content") String content,
                                      @Query("contact") String contact,
                                  @Query("image") String image);
}
