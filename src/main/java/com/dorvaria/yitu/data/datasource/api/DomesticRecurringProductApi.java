package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.ProductListResponse;

import java.util.Map;

import unnamed.Call;
import unnamed.GET;
import unnamed.HeaderMap;

interface DomesticRecurringProductApi {

    /**
     * Subscription products only; the caller supplies the headers per call.
     */
    @GET("/product/subscription")
    Call<ProductListResponse> getProducts(@HeaderMap Map<String, String> headers);
}
