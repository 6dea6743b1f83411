package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.AddDiaryRequest
import com.dorvaria.yitu.data.model.DiaryDTO
import com.dorvaria.yitu.data.model.GenericResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Declares the Retrofit endpoints for image captions and diaries. Callers pass the headers for
 * each request and get back a Call that they must execute or enqueue. Each result comes wrapped in
 * GenericResponse.
 */
interface DiaryApi {

    /**
     * A POST with no body, where the image path is sent as the "path" query parameter.
     */
    @POST("/image/caption")
    fun getImageCaption(
        @HeaderMap headers: Map<String,String>,
        @Query("path") imagePath: String
    ): Call<GenericResponse<String>>

    @POST("/diary/add")
    fun addDiary(
        @HeaderMap headers: Map<String,String>,
        @Body req: AddDiaryRequest
    ): Call<GenericResponse<DiaryDTO>>

    /**
     * Takes only headers and returns the whole diary list.
     */
    @GET("/diary/list")
    fun getDiaryList(
        @HeaderMap headers: Map<String,String>
    ): Call<GenericResponse<List<DiaryDTO>>>
}
