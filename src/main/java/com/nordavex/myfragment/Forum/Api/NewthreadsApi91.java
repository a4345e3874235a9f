package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NewthreadsApi91 {

    @FormUrlEncoded
    @POST("")
    Call<String> mNewthPostAPI(@Query("_secdata") String _secdata,
                               @Query("mobiletype") int mobiletype,
                               @Query("subject") String subject,
                               @Query("message") String message,
                               @Query("formhash") String formhash,
                               @Query("typeid") int typeid);//POST
}
