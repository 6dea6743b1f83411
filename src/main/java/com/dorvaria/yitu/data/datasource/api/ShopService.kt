/*
 * Reads shop products, scene products and orders, and creates Alipay orders or updates order
 * images. Each suspend call switches to the IO dispatcher, builds headers, and passes the API call
 * to awaitSafeResult. Any Exception thrown along the way becomes a failed Result, so callers only
 * need to inspect the returned Result.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.ResponseVoid
import com.dorvaria.yitu.data.model.ShopAlipayCreateResponse
import com.dorvaria.yitu.data.model.ShopOrderCreateRequest
import com.dorvaria.yitu.data.model.ShopOrderDetailResponse
import com.dorvaria.yitu.data.model.ShopOrderListResponse
import com.dorvaria.yitu.data.model.ShopProductDetailResponse
import com.dorvaria.yitu.data.model.ShopProductListResponse
import com.dorvaria.yitu.data.model.ShopSceneProductsResponse
import com.dorvaria.yitu.util.awaitSafeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps ShopApi so each method returns a Result instead of throwing. Product and scene lookups
 * send getHeadersForPublicApi(), while order operations send getHeaders().
 */
class ShopService(context: Context, manager: DataStoreManager) : BaseApi(context, manager) {

    private val retrofit = APIs.retrofit
    /**
     * Retrofit builds this interface implementation once per ShopService from the shared
     * APIs.retrofit instance, and every method below reuses it.
     */
    private val api = retrofit.create(ShopApi::class.java)

    /**
     * Header building sits inside the try, so an exception thrown there also comes back as
     * Result.failure instead of escaping to the caller.
     */
    suspend fun getProducts(): Result<ShopProductListResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.getProducts(getHeadersForPublicApi())) } catch (e: Exception) { Result.failure(e) }
    }

    suspend fun getProductDetail(skuCode: String): Result<ShopProductDetailResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.getProductDetail(getHeadersForPublicApi(), skuCode)) } catch (e: Exception) { Result.failure(e) }
    }

    suspend fun getSceneProducts(): Result<ShopSceneProductsResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.getSceneProducts(getHeadersForPublicApi())) } catch (e: Exception) { Result.failure(e) }
    }

    /**
     * A null orderStatus is passed to the API unchanged, with no filtering or defaulting done
     * here.
     */
    suspend fun getOrderList(orderStatus: Int?): Result<ShopOrderListResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.getOrderList(getHeaders(), orderStatus)) } catch (e: Exception) { Result.failure(e) }
    }

    suspend fun getOrderDetail(orderNo: String): Result<ShopOrderDetailResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.getOrderDetail(getHeaders(), orderNo)) } catch (e: Exception) { Result.failure(e) }
    }

    /**
     * The request is forwarded as given, and the method does not validate its fields first.
     */
    suspend fun createShopAlipayOrder(request: ShopOrderCreateRequest): Result<ShopAlipayCreateResponse> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.createShopAlipayOrder(getHeaders(), request)) } catch (e: Exception) { Result.failure(e) }
    }

    /**
     * The images list is sent as is, and an empty list is not rejected here.
     */
    suspend fun updateOrderImages(orderNo: String, images: List<String>): Result<ResponseVoid> = withContext(Dispatchers.IO) {
        try { awaitSafeResult(api.updateOrderImages(getHeaders(), orderNo, images)) } catch (e: Exception) { Result.failure(e) }
    }
}
