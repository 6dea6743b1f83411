/*
 * Declares the Retrofit endpoints for product listing and the Alipay purchase flow. Each method
 * returns an unexecuted Call, so the caller chooses how to run it. Every method takes a header map
 * supplied by the caller, because no headers are fixed here.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.AlipayOrderResponse
import com.dorvaria.yitu.data.model.AlipayPayRequest
import com.dorvaria.yitu.data.model.AlipaySyncVerifyRequest
import com.dorvaria.yitu.data.model.ProductListResponse
import com.dorvaria.yitu.data.model.ResponseBoolean

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Every path starts with "/", so Retrofit resolves it against the host root and drops any path
 * segment in the base URL.
 */
interface ProductApi {

    /**
     * 获取订阅商品
     */
    @GET("/product/subscription")
    fun getSubscriptionProducts(
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListResponse>

    /**
     * 获取单次购买商品
     */
    @GET("/product/single-purchase")
    fun getSinglePurchaseProducts(
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListResponse>

    /**
     * 创建alipay订单
     */
    @POST("/purchase/alipay/create")
    fun createAlipayOrder(
        @HeaderMap headers: Map<String, String>,
        @Body request: AlipayPayRequest
    ): Call<AlipayOrderResponse>

    /**
     * Sends the client-side Alipay result for checking; the outcome comes back as a
     * ResponseBoolean.
     */
    @POST("/purchase/alipay/verify")
    fun verifyAlipaySync(
        @HeaderMap headers: Map<String, String>,
        @Body request: AlipaySyncVerifyRequest
    ): Call<ResponseBoolean>

    /**
     * Has no body or query, so the headers are the only request input.
     */
    @POST("/purchase/alipay/status")
    fun getLatestAlipayPaymentStatus(
        @HeaderMap headers: Map<String, String>,
    ): Call<ResponseBoolean>
}
