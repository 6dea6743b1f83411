/*
 * Wraps a Retrofit-created purchase API with calls to create an Alipay order, query the latest
 * status and verify a synchronous result. Each call forwards the caller's auth headers and reports
 * failure through its returned Result rather than by throwing.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.AlipayOrderResponse
import com.dorvaria.yitu.data.model.AlipayPayRequest
import com.dorvaria.yitu.data.model.AlipaySyncVerifyRequest
import com.dorvaria.yitu.data.model.ResponseBoolean
import com.dorvaria.yitu.util.awaitSafeResult
import retrofit2.Retrofit

class DomesticProductPurchaseClient(retrofit: Retrofit) {
    private val api = retrofit.create(DomesticProductPurchaseApi::class.java)

    suspend fun createOrder(
        authHeaders: Map<String, String>,
        request: AlipayPayRequest
    ): Result<AlipayOrderResponse> = runCatching {
        // getOrThrow rethrows a failed awaitSafeResult outcome, so runCatching folds that failure,
        // and any exception thrown while making the call, into a single Result.
        api.createOrder(authHeaders, request).awaitSafeResult().getOrThrow()
    }

    suspend fun latestStatus(
        authHeaders: Map<String, String>
    ): Result<ResponseBoolean> = runCatching {
        api.latestStatus(authHeaders).awaitSafeResult().getOrThrow()
    }

    suspend fun verify(
        authHeaders: Map<String, String>,
        request: AlipaySyncVerifyRequest
    ): Result<ResponseBoolean> = runCatching {
        api.verify(authHeaders, request).awaitSafeResult().getOrThrow()
    }
}
