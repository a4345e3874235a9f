/*
 * Declares the Retrofit GET for one product's view data, keyed by pid plus _secdata; the String
 * result needs a scalars converter.
 */
package com.nordavex.myfragment.Phones.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe: 产品Api
 *  接口：Product/view.json
 *  请求方式：Get
 *
 请求参数：
 _secdata
 pid//产品ID
 */

public interface ProductApi {
    String POST = "http://api.shop.example/V1/";

    @GET("Product/view.json")
    Call<String>  mProductAPI(@Query("_secdata") String _secdata,
                               @Query("pid") int pid);

}
