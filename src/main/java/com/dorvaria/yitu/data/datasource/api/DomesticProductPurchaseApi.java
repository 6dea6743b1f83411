/*
 * Retrofit endpoints for an Alipay purchase flow. createOrder posts a pay request and returns
 * order data, verify posts a sync-verify request, and latestStatus asks for the current state; the
 * last two return a boolean response. Each call takes a caller-supplied header map, and each
 * leading-slash path replaces any path in the base URL.
 */
package com.dorvaria.yitu.data.datasource.api;

import com.dorvaria.yitu.data.model.AlipayOrderResponse;
import com.dorvaria.yitu.data.model.AlipayPayRequest;
import com.dorvaria.yitu.data.model.AlipaySyncVerifyRequest;
import com.dorvaria.yitu.data.model.ResponseBoolean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.Call;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

interface DomesticProductPurchaseApi {

    @POST("/purchase/alipay/create")
    Call<AlipayOrderResponse> createOrder(
            @HeaderMap Map<String, String> headers,
            @Body AlipayPayRequest request);

    @POST("/purchase/alipay/verify")
    Call<ResponseBoolean> verify(
            @HeaderMap Map<String, String> headers,
            @Body AlipaySyncVerifyRequest request);

    @POST("/purchase/alipay/status")
    Call<ResponseBoolean> latestStatus(@HeaderMap Map<String, String> headers);
}
