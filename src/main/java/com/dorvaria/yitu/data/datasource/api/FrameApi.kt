/*
 * Retrofit declaration of a suspending GET for the frame list, wrapped in the generic response
 * envelope.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.FrameListResponseDTO
import com.dorvaria.yitu.data.model.GenericResponse
import retrofit2.http.GET

interface FrameApi {
    @GET("/frame/list")
    suspend fun getFrameList(): GenericResponse<FrameListResponseDTO>
}
