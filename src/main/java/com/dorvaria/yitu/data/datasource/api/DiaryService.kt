/*
 * Wraps a Retrofit diary API in three suspend calls that run on the IO dispatcher and turn every
 * outcome into a kotlin Result. The Retrofit client is built once, lazily, on first use. Each call
 * sends the headers from the base class, awaits the response, and succeeds only when the request
 * went through and the body's code is 200. Other codes become a failure carrying the server
 * message or a fixed fallback, and any thrown exception is caught and returned as a failure. The
 * list call also puts a placeholder entry for today at the front when no returned diary is dated
 * today.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DiaryDTO
import com.dorvaria.yitu.util.awaitSafeResult

import dagger.hilt.android.qualifiers.ApplicationContext

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 日记服务
 * 负责处理与日记相关的API调用和业务逻辑
 */
@Singleton
class DiaryService @Inject constructor(
    @ApplicationContext context: Context,
    dataStoreManager: DataStoreManager 
) : BaseApi(context, dataStoreManager) {
    
    companion object {
        private const val BASE_URL = "https://api-pro.example/"
    }
    
    // 延迟初始化日记API接口
    private val diaryApi: DiaryApi by lazy {
        // IDENTITY keeps JSON keys identical to the model's field names. Lenient parsing also
        // accepts slightly malformed JSON.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient()
            .create()
            
        // Connecting may take up to 30 s, and reading or writing up to 60 s each. A failed
        // connection is retried by OkHttp before the call fails.
        val okHttpClient = okhttp3.OkHttpClient.Builder()
            .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS) 
            .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)     
            .writeTimeout(60, java.util.concurrent.TimeUnit.SECONDS)    
            .retryOnConnectionFailure(true)    
            .build()
        
        // Built inside the lazy block, so the client, converter and interface proxy are created on
        // the first API call and then shared by every later call on this singleton.
        retrofit2.Retrofit.Builder()
            .baseUrl(APIs.baseUrl(BASE_URL))
            .client(okHttpClient)
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
            .build()
            .create(DiaryApi::class.java)
    }
    
    /**
     * 新增日记
     * @param request 添加日记请求参数
     * @return 操作结果
     */
    suspend fun addDiary(request: com.dorvaria.yitu.data.model.AddDiaryRequest): Result<DiaryDTO> = withContext(Dispatchers.IO) {
        return@withContext try {
            // Only the first 20 characters of the content are logged. A null content prints as
            // "null".
            android.util.Log.d("DiaryService", "开始新增日记: date=${request.diaryDate}, content=${request.content?.take(20)}...")
            
            val response = diaryApi.addDiary(getHeadersForPublicApi(), request).awaitSafeResult()
            
            if (response.isSuccess) {
                val apiResponse = response.getOrThrow()
                android.util.Log.d("DiaryService", "新增日记API响应成功: code=${apiResponse.code}, message=${apiResponse.message}")
                
                // Success of the request alone is not enough. The body's own code must be exactly
                // 200, so a 201 or any other value takes the failure branch.
                if (apiResponse.code == 200) {
                    val diary = apiResponse.data
                    // A 200 response with no data is still reported as a failure, so callers never
                    // receive a null diary.
                    if (diary != null) {
                        android.util.Log.d("DiaryService", "新增日记成功: diaryId=${diary.diaryId}")
                        Result.success(diary)
                    } else {
                        android.util.Log.e("DiaryService", "新增日记成功但数据为空")
                        Result.failure(Exception("新增日记成功但数据为空"))
                    }
                } else {
                    // The server message is preferred. The fixed text is used only when the
                    // message is null.
                    val errorMsg = apiResponse.message ?: "新增日记失败"
                    android.util.Log.e("DiaryService", "新增日记API错误: code=${apiResponse.code}, message=$errorMsg")
                    Result.failure(Exception(errorMsg))
                }
            } else {
                // This branch is reached only when the awaited result is not a success, so it is
                // expected to carry an exception.
                val exception = response.exceptionOrNull()!!
                android.util.Log.e("DiaryService", "新增日记请求异常", exception)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            android.util.Log.e("DiaryService", "新增日记异常", e)
            Result.failure(e)
        }
    }
    
    /**
     * 获取日记列表
     * @return 日记列表
     */
    suspend fun getDiaryList(): Result<List<DiaryDTO>> = withContext(Dispatchers.IO) {
        return@withContext try {
            android.util.Log.d("DiaryService", "开始请求日记列表")
            
            val response = diaryApi.getDiaryList(getHeadersForPublicApi()).awaitSafeResult()
            
            if (response.isSuccess) {
                val apiResponse = response.getOrThrow()
                android.util.Log.d("DiaryService", "API响应成功: code=${apiResponse.code}, message=${apiResponse.message}")
                
                if (apiResponse.code == 200) {
                    // A null data list is treated as empty. The list is copied into a mutable one
                    // so the placeholder can be inserted.
                    val diaryList = apiResponse.data?.toMutableList() ?: mutableListOf()
                    android.util.Log.d("DiaryService", "获取到${diaryList.size}条日记")
                    
                    // The zero-padded yyyy-MM-dd text must match each entry's diaryDateText
                    // exactly. An entry stored in any other format will not count as today.
                    val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    val hasToday = diaryList.any { it.diaryDateText == today }
                    
                    // When the list is empty, any() is false, so an empty list also receives the
                    // placeholder and comes back with one item.
                    if (!hasToday || diaryList.isEmpty()) {
                        // 今天没有日记时，在列表开头放一个空的今日日记项
                        val todayDiary = DiaryDTO(
                            -1L, null, null, null, null, null,
                            today,
                            LocalDate.now().dayOfMonth.toString(),
                            LocalDate.now().format(DateTimeFormatter.ofPattern("M月")),
                            when (LocalDate.now().dayOfWeek.value) {
                                // dayOfWeek.value runs from 1 for Monday to 7 for Sunday. The
                                // value 7 therefore falls into the else branch.
                                1 -> "周一"
                                2 -> "周二" 
                                3 -> "周三"
                                4 -> "周四"
                                5 -> "周五"
                                6 -> "周六"
                                else -> "周日"
                            }
                        )
                        // Inserting at index 0 puts today's placeholder ahead of every entry from
                        // the server, whatever order the server used.
                        diaryList.add(0, todayDiary) 
                        android.util.Log.d("DiaryService", "添加了今天的空日记项")
                    }
                    
                    Result.success(diaryList)
                } else {
                    val errorMsg = apiResponse.message ?: "获取日记列表失败"
                    android.util.Log.e("DiaryService", "API错误: code=${apiResponse.code}, message=$errorMsg")
                    Result.failure(Exception(errorMsg))
                }
            } else {
                val exception = response.exceptionOrNull()!!
                android.util.Log.e("DiaryService", "请求日记列表异常", exception)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            android.util.Log.e("DiaryService", "请求日记列表异常", e)
            Result.failure(e)
        }
    }
    

    /**
     * Sends the image path to the API and returns the caption text it produces. It follows the
     * same success and failure rules as the other calls.
     */
    suspend fun getImageCaption(imagePath: String): Result<String> = withContext(Dispatchers.IO) {
        return@withContext try {
            android.util.Log.d("DiaryService", "开始获取图片描述: path=$imagePath")
            
            val response = diaryApi.getImageCaption(getHeadersForPublicApi(), imagePath).awaitSafeResult()
            
            if (response.isSuccess) {
                val apiResponse = response.getOrThrow()
                android.util.Log.d("DiaryService", "获取图片描述API响应成功: code=${apiResponse.code}, message=${apiResponse.message}")
                
                if (apiResponse.code == 200) {
                    val caption = apiResponse.data
                    // Both a null caption and an empty string count as failure, so a successful
                    // result always holds at least one character.
                    if (caption != null && caption.isNotEmpty()) {
                        android.util.Log.d("DiaryService", "获取图片描述成功: $caption")
                        Result.success(caption)
                    } else {
                        android.util.Log.e("DiaryService", "获取图片描述成功但数据为空")
                        Result.failure(Exception("获取图片描述成功但数据为空"))
                    }
                } else {
                    val errorMsg = apiResponse.message ?: "获取图片描述失败"
                    android.util.Log.e("DiaryService", "获取图片描述API错误: code=${apiResponse.code}, message=$errorMsg")
                    Result.failure(Exception(errorMsg))
                }
            } else {
                // As in the other calls, a failed await is passed on with its original exception,
                // not wrapped.
                val exception = response.exceptionOrNull()!!
                android.util.Log.e("DiaryService", "获取图片描述请求异常", exception)
                Result.failure(exception)
            }
        } catch (e: Exception) {
            android.util.Log.e("DiaryService", "获取图片描述异常", e)
            Result.failure(e)
        }
    }

}
