/*
 * Declares two Retrofit style endpoints, a paged list and a single style's detail by ID. Each
 * returns an unexecuted Call that the caller must run, and each takes its headers from the caller.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.GenericResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface StyleApi {
    // 获取风格列表（分页）
    @GET("/style/page")
    fun getStylesPaginated(
        @HeaderMap headers: Map<String, String>,
        @Query("page") page: Int
    ): Call<GenericResponse<PagedStylesDto>>

    @GET("/style/{styleId}")
    fun getStyleDetail(
        @HeaderMap headers: Map<String, String>,
        @Path("styleId") styleId: Long
    ): Call<GenericResponse<StyleData>>
}
