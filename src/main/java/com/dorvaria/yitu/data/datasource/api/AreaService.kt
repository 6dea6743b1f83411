/*
 * Fetches province and district area groups on the IO dispatcher and hands each API response back
 * as a Result. Both methods follow the same path: build locale headers, call the Retrofit
 * interface, then map code 200 to success carrying the data and map any other code or transport
 * failure to a failure. Exceptions thrown along the way are caught and returned as failures
 * instead of propagating.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.AreaGroupDTO
import com.dorvaria.yitu.util.awaitSafeResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AreaService(context: Context, dataStoreManager: DataStoreManager) : BaseApi(context, dataStoreManager) {
    
    /**
     * Lazy, so the Retrofit interface is created on the first request rather than when the service
     * is constructed.
     */
    private val api: AreaApi by lazy { APIs.retrofit.create(AreaApi::class.java) }
    
    suspend fun getProvinces(): Result<Map<String, AreaGroupDTO>> = withContext(Dispatchers.IO) {
        try {
            val lang = DomesticLocaleHeadersKt.localeHeaders()
            val res = api.getProvinces(lang).awaitSafeResult()
            // Code 200 with null data yields success(emptyMap()), while code 500 with a null
            // message yields a failure whose text ends with "(code: 500)".
            res.fold(
                onSuccess = { response ->
                    if (response.code == 200) Result.success(response.data ?: emptyMap())
                    else Result.failure(Exception(response.message ?: "获取省份失败 (code: ${response.code})"))
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: Exception) {
            // Reached when header building or the call setup throws, so callers always get a
            // Result back.
            Result.failure(e)
        }
    }
    
    suspend fun getDistricts(province: String): Result<Map<String, AreaGroupDTO>> = withContext(Dispatchers.IO) {
        try {
            val lang = DomesticLocaleHeadersKt.localeHeaders()
            val res = api.getDistricts(lang, province).awaitSafeResult()
            res.fold(
                onSuccess = { response ->
                    if (response.code == 200) Result.success(response.data ?: emptyMap())
                    else Result.failure(Exception(response.message ?: "获取区县失败 (code: ${response.code})"))
                },
                onFailure = { Result.failure(it) }
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
