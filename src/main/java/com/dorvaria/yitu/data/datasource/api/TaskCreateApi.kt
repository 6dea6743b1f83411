/*
 * Declares the endpoint that creates a task, where the response data is a Long.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.GenericResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface TaskCreateApi {
    /**
     * The request object is sent as the body through the Retrofit instance's converter.
     */
    @POST("/task/create")
    fun createTask(
        @HeaderMap headers: Map<String, String>,
        @Body request: TaskCreateRequestDTO
    ): Call<GenericResponse<Long>>
}
