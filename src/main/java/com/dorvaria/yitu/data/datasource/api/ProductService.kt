/*
 * Wraps the product and Alipay endpoints of a Retrofit ProductApi as suspend functions that each
 * return a Result. Every call follows one path: switch to Dispatchers.IO, fetch headers from the
 * BaseApi parent, build the Retrofit Call, then await it with awaitSafeResult. Any exception
 * thrown along the way comes back as Result.failure instead of propagating. The two product-list
 * calls use getHeadersForPublicApi, while the three Alipay calls use getHeaders.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.AlipayOrderResponse
import com.dorvaria.yitu.data.model.AlipayPayRequest
import com.dorvaria.yitu.data.model.AlipaySyncVerifyRequest
import com.dorvaria.yitu.data.model.ProductListResponse
import com.dorvaria.yitu.data.model.ResponseBoolean
import com.dorvaria.yitu.util.awaitSafeResult

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 商品服务类，负责与后端进行交互，获取和管理商品相关数据
 *
 * @param context 应用上下文
 * @param dataStoreManager 数据存储管理器
 */
@Singleton
class ProductService @Inject constructor(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    /**
     * Built once when the service is constructed, so all five calls share one Retrofit instance
     * and the api proxy created from it.
     */
    private val retrofit = APIs.createRetrofit()
    val api = retrofit.create(ProductApi::class.java)

    /**
     * 获取订阅（subscription）商品列表
     * @return 包含商品列表的结果
     */
    suspend fun getSubscriptionProducts(): Result<ProductListResponse> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeadersForPublicApi()
            val call = api.getSubscriptionProducts(headers)
            call.awaitSafeResult()
        } catch (e: Exception) {
            // Any exception from header lookup, call creation or awaiting lands here, so callers
            // inspect the returned Result rather than wrapping the call in their own try block.
            Result.failure(e)
        }
    }

    /**
     * 获取单次购买（one-time）商品列表
     * @return 包含商品列表的结果
     */
    suspend fun getSinglePurchaseProducts(): Result<ProductListResponse> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeadersForPublicApi()
            val call = api.getSinglePurchaseProducts(headers)
            call.awaitSafeResult()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 获取最新的支付宝支付状态
     * @return 包含支付状态的结果
     */
    suspend fun getLatestAlipayPaymentStatus(): Result<ResponseBoolean> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeaders()
            val call = api.getLatestAlipayPaymentStatus(headers)
            call.awaitSafeResult()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 校验支付宝客户端支付结果的接口，用于校验支付宝客户端返回的支付结果是否有效。
     * @param resultStatus 支付宝返回的结果状态
     * @param result 支付宝返回的结果
     * @param memo 支付宝返回的备注
     * @return 包含校验结果的响应
     */
    suspend fun verifyAlipaySync(resultStatus: String?, result: String?, memo: String?): Result<ResponseBoolean> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeaders()
            // The three Alipay client values are forwarded exactly as given, nulls included, since
            // no null check is made before building the request.
            val request = AlipaySyncVerifyRequest(resultStatus, result, memo)
            val call = api.verifyAlipaySync(headers, request)
            call.awaitSafeResult()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 创建支付宝订单
     * @param productId 商品ID
     * @return 包含订单信息的结果
     */

    suspend fun createAlipayOrder(productId: Int): Result<AlipayOrderResponse> = withContext(Dispatchers.IO) {
        try {
            val headers = getHeaders()
            // Only the product ID goes into the request body, and the AlipayOrderResponse from
            // awaitSafeResult is returned as it stands inside the Result.
            val request = AlipayPayRequest(productId)
            val call = api.createAlipayOrder(headers, request)
            call.awaitSafeResult()
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
