/*
 * Retrofit endpoint that fetches the subscription product list with caller-supplied headers. The
 * leading slash makes the path absolute to the host.
 */
package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.ProductListResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

interface DomesticRecurringProductApi {

    @GET("/product/subscription")
    Call<ProductListResponse> getProducts(@HeaderMap Map<String, String> headers);
}
