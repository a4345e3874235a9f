/*
 * Declares a Retrofit GET request to the relative path loadTopic, whose response body comes back
 * as a String inside a Call.
 */
package com.nordavex.myfragment.CySdk.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoadTopicApi {

    String POST = "";
    /**
     * Each argument becomes one query parameter, and Retrofit leaves out any parameter whose
     * String value is null.
     */
    @GET("loadTopic")
    Call<String>  mForumdisplayAPI(@Query("_secdata") String _secdata,
                                   @Query("module") String module,
                                   @Query("version") int version,
                                   @Query("fid") int fid,
                                   @Query("page") int page,
                                   @Query("tpp") int tpp,
                                   @Query("submodule") String submodule,
                                   @Query("orderby") String orderby
                                   );


}
