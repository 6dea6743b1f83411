/*
 * Retrofit multipart POST declarations for image upload. Both take per-call headers and a single
 * file part and return unexecuted Calls; one wraps its result in the generic envelope, and the
 * other returns the upload-with-text DTO directly.
 */
package com.dorvaria.yitu.data.datasource.api

import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.data.model.ResponseUploadWithTextResponseDTO
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 图片上传
 * 接口：/image/upload
 */
interface ImageUploadApi {
    /**
     * The envelope's data is typed as a plain String.
     */
    @Multipart
    @POST("/image/upload")
    fun uploadImage(
        @HeaderMap headers: Map<String, String>,
        @Part file: MultipartBody.Part
    ): Call<GenericResponse<String>>


    /**
     * 上传图片并获取文本
     * 接口：/image/uploadWithText
     * 参数：returnText(Query定义为Int)
     */
    @Multipart
    @POST("/image/uploadWithText")
    fun uploadWithText(
        @HeaderMap headers: Map<String, String>,
        @Query("returnText") returnText: Int,
        @Part file: MultipartBody.Part
    ): Call<ResponseUploadWithTextResponseDTO>
}
