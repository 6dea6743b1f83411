/*
 * Wraps ImageApiService to fetch the user's recent images, logging how many arrived and turning
 * any exception into null.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.ResponseListUserRecentImageDTO

class ImageApi(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    /**
     * Created once per instance during construction, passing this object to the Retrofit builder.
     */
    private val apiService: ImageApiService =
        APIs.createRetrofitWithHeaders(this).create(ImageApiService::class.java)

    /**
     * A null return means the request or its parsing failed, and callers cannot tell which error
     * occurred.
     */
    suspend fun getUserRecentImages(): ResponseListUserRecentImageDTO? {
        return try {
            val response = apiService.getUserRecentImages()
            Log.d("ImageApi", "📥 获取用户最近图片成功: ${response.data.size}张图片")
            response
        } catch (e: Exception) {
            Log.e("ImageApi", "❌ 获取用户最近图片失败", e)
            null
        }
    }
}
