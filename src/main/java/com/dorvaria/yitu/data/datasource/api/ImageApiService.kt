/*
 * Retrofit declaration of a suspending GET that returns the recent-images DTO directly, without
 * the generic envelope.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.ResponseListUserRecentImageDTO
import retrofit2.http.GET

/**
 * 图片相关 Retrofit API 接口
 */
interface ImageApiService {
    @GET("/image/recent")
    suspend fun getUserRecentImages(): ResponseListUserRecentImageDTO
}
