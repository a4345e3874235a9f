/*
 * Declares the Retrofit GET for one product's parameter data, keyed by pid plus _secdata,
 * returning the body as an unparsed String.
 */
package com.nordavex.myfragment.Phones.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe: 产品参数Api
 *  接口：Product/params.json
 *  请求方式：Get
 *
 请求参数：
 _secdata
 pid//产品ID
 */

public interface ProductParametersApi {
    String POST = "http://api.shop.example/V1/";

    @GET("Product/params.json")
    Call<String>  mProductParametersAPI(@Query("_secdata") String _secdata,
                                        @Query("pid") int pid);

}
