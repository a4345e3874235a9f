/*
 * Declares the Retrofit GET for one page of a brand's products, sending _secdata, bid and page p
 * as query parameters and returning the raw body.
 */
package com.nordavex.myfragment.Phones.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Describe: 品牌产品列表Api
 *  接口：Product/prolist.json
 *  请求方式：Get
 *
 请求参数：
 _secdata
 bid //产品品牌ID
 p//页数
 */

public interface BrandedProductsApi {
    /**
     * PhoneSecondActivity builds its Retrofit from TotalApi.POST, not from this constant.
     */
    String POST = "http://api.shop.example/V1/";

    @GET("Product/prolist.json")
    Call<String>  mBrandedProductsAPI(@Query("_secdata") String _secdata,
                                      @Query("bid") int bid,
                                      @Query("p") int p);
}
