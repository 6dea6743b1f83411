/*
 * Retrofit homepage GET that takes per-call headers and returns an unexecuted Call, so the caller
 * decides how to run it.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.data.model.HomeData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface HomeApi {
    @GET("/homepage")
    fun getHomeData(
        @HeaderMap headers: Map<String, String>
    ): Call<GenericResponse<HomeData>>
}
