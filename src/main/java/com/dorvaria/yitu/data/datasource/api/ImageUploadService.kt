/*
 * Uploads an image file to the server as a multipart form part and returns either the stored image
 * key or an upload result that also carries text. Each upload runs on the IO dispatcher and checks
 * login before doing anything else. It then derives a content type from the file extension and
 * sends the file through a lazily built Retrofit client with headers from getHeaders. A response
 * with code 200 and non-null data becomes a success; any other response becomes a failure carrying
 * the server message or the code. Exceptions thrown inside the try are returned as failures, so
 * callers only need to inspect the Result.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.data.model.ResponseUploadWithTextResponseDTO
import com.dorvaria.yitu.data.model.UploadWithTextResponseDTO
import com.dorvaria.yitu.util.awaitSafeResult

import java.io.File
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class ImageUploadService @Inject constructor(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    // 懒加载图片上传API
    private val imageUploadApi: ImageUploadApi by lazy {
        // The long write timeout leaves room for slow uploads of large files, and the read timeout
        // covers server processing. retryOnConnectionFailure lets OkHttp retry when a connection
        // fails.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        // Kotlin's default lazy is synchronized, so concurrent first calls build this client only
        // once. Gson parses the JSON replies into the response models.
        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api-pro.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ImageUploadApi::class.java)
    }

    // 懒加载图片上传并获取文本API
    private val imageUploadWithTextApi: ImageUploadApi by lazy {
        // This client has the same settings as the one above but is a separate instance, and only
        // uploadWithText uses it.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(90, TimeUnit.SECONDS)
            .writeTimeout(180, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()

        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api-pro.example/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ImageUploadApi::class.java)
    }

    /**
     * 上传图片文件
     */
    suspend fun uploadImage(imageFile: File): Result<String> = withContext(Dispatchers.IO) {
        try {
            // A logged-out user gets a failure before the file is touched or any request is sent.
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            val extension = imageFile.extension.lowercase()
            val contentType = when (extension) {
                "jpg", "jpeg" -> "image/jpeg"
                "png" -> "image/png"
                "webp" -> "image/webp"
                else -> "image/*"
            }

            Log.d("ImageUploadService", "上传文件: ${imageFile.name}, 类型: $contentType, 大小: ${imageFile.length()} bytes")

            // The body reads the file when OkHttp writes the request, not here. toMediaTypeOrNull
            // yields null for an unparsable type, which leaves the part without a content type.
            val requestBody = imageFile.asRequestBody(contentType.toMediaTypeOrNull())
            // The server receives the part under the form field "file", with the original file
            // name.
            val multipartBody = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)

            val result = imageUploadApi.uploadImage(getHeaders(), multipartBody).awaitSafeResult()

            result.fold(
                onSuccess = { response ->
                    if (response.code == 200) {
                        (response.data as String?)?.let { imageKey ->
                            Log.d("ImageUploadService", "图片上传成功: $imageKey")
                            Result.success(imageKey)
                        } ?: Result.failure(Exception("服务器返回数据为空"))
                    } else {
                        // For example, code 401 with a null message yields "上传失败 (code: 401)".
                        Result.failure(Exception(response.message ?: "上传失败 (code: ${response.code})"))
                    }
                },
                onFailure = { error ->
                    Log.e("ImageUploadService", "图片上传失败: ${error.message}")
                    Result.failure(error)
                }
            )
        } catch (e: Exception) {
            // Exceptions are returned as a failure rather than rethrown, so callers never see an
            // uncaught throw from this call.
            Log.e("ImageUploadService", "图片上传异常: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * 上传图片并获取文本信息
     */
    suspend fun uploadWithText(imageFile: File, returnText: Int = 1): Result<UploadWithTextResponseDTO> =
        withContext(Dispatchers.IO) {
            try {
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }

                // This uses the same extension-to-type mapping as uploadImage.
                val extension = imageFile.extension.lowercase()
                val contentType = when (extension) {
                    "jpg", "jpeg" -> "image/jpeg"
                    "png" -> "image/png"
                    "webp" -> "image/webp"
                    else -> "image/*"
                }

                Log.d("ImageUploadService", "上传文件并获取文本: ${imageFile.name}, 类型: $contentType, 大小: ${imageFile.length()} bytes")

                val requestBody = imageFile.asRequestBody(contentType.toMediaTypeOrNull())
                val multipartBody = MultipartBody.Part.createFormData("file", imageFile.name, requestBody)

                // returnText is forwarded unchanged; by default it is 1.
                val result = imageUploadWithTextApi.uploadWithText(getHeaders(), returnText, multipartBody).awaitSafeResult()

                result.fold(
                    onSuccess = { responseDTO ->
                        if (responseDTO.code == 200) {
                            // On success the whole data object is returned, including imageKey and
                            // imageText.
                            responseDTO.data?.let { uploadResult ->
                                Log.d("ImageUploadService", "图片上传并获取文本成功: ${uploadResult.imageKey}, 文本: ${uploadResult.imageText}")
                                Result.success(uploadResult)
                            } ?: Result.failure(Exception("服务器返回数据为空"))
                        } else {
                            Result.failure(Exception(responseDTO.message ?: "上传失败 (code: ${responseDTO.code})"))
                        }
                    },
                    onFailure = { error ->
                        Log.e("ImageUploadService", "图片上传并获取文本失败: ${error.message}")
                        Result.failure(error)
                    }
                )
            } catch (e: Exception) {
                Log.e("ImageUploadService", "图片上传并获取文本异常: ${e.message}")
                Result.failure(e)
            }
        }
}
