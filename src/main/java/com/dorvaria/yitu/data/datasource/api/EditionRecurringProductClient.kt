/*
 * Fetches the recurring product list through a Retrofit-created API, forwarding the caller's auth
 * headers and returning awaitSafeResult's outcome directly, with no runCatching wrapper.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.ProductListResponse
import com.dorvaria.yitu.util.awaitSafeResult
import retrofit2.Retrofit

class EditionRecurringProductClient(retrofit: Retrofit) {
    private val api = retrofit.create(DomesticRecurringProductApi::class.java)

    suspend fun getProducts(authHeaders: Map<String, String>): Result<ProductListResponse> {
        return api.getProducts(authHeaders).awaitSafeResult()
    }
}
