/*
 * Retrofit interface declaring a single form-encoded POST to a caller-supplied URL that sends a
 * new thread's subject, message and tokens and yields the response body as a String.
 */
package com.nordavex.myfragment.Forum.Api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface NewthreadsApi91 {

    @FormUrlEncoded
    @POST
    Call<String> mNewthPostAPI(@Url String url,
                               @Field("_secdata") String _secdata,
                               @Field("mobiletype") int mobiletype,
                               @Field("subject") String subject,
                               @Field("message") String message,
                               @Field("formhash") String formhash,
                               @Field("typeid") int typeid);//POST
}
