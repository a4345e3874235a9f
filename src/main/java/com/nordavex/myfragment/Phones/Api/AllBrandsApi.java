/*
 * Declares the Retrofit GET for the brand list, sending _secdata as a query parameter and
 * returning the raw body as a String.
 */
package com.nordavex.myfragment.Phones.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe: 品牌列表Api
 *  接口：Product/brandlist.json
 *  请求方式：Get
 *  请求参数：
 *  _secdata
 */

public interface AllBrandsApi {
    String POST = "http://api.shop.example/V1/";

    @GET("Product/brandlist.json")
    Call<String>  mAllBrandsAPI(@Query("_secdata") String _secdata);
}
