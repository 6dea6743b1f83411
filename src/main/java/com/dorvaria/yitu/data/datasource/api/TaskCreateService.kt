/*
 * Submits an image-generation task for a style and a list of image URLs, and returns the new
 * task's ID as a Kotlin Result. createTask runs on the IO dispatcher and fails early if isLoggedIn
 * reports no login. Otherwise it sends the request through a lazily built Retrofit client with
 * headers from getHeaders. Every outcome, including a thrown exception, comes back as a Result
 * rather than being thrown.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.GenericResponse
import com.dorvaria.yitu.util.awaitSafeResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Singleton
class TaskCreateService @Inject constructor(
    @ApplicationContext context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    private val taskCreateApi: TaskCreateApi by lazy {
        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api.service.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TaskCreateApi::class.java)
    }

    /**
     * 创建图像生成任务
     *
     * @param styleId 风格模板ID
     * @param images 图片URL列表
     * @param params 可选的附加参数
     * @return 成功时返回任务ID的Result，失败时返回包含异常的Result
     */
    suspend fun createTask(
        styleId: Long,
        images: List<String>,
        params: String? = null
    ): Result<Long> = withContext(Dispatchers.IO) {
        try {
            // 检查登录状态
            if (!isLoggedIn()) {
                return@withContext Result.failure(Exception("用户未登录"))
            }

            val requestDTO = TaskCreateRequestDTO(
                styleId = styleId,
                params = params,
                images = images
            )

            val result = taskCreateApi.createTask(
                headers = getHeaders(),
                request = requestDTO
            ).awaitSafeResult()

            // A transport-level failure from awaitSafeResult is passed on unchanged; only a
            // successful call has its body inspected, so getOrThrow below cannot throw.
            val error = result.exceptionOrNull()
            if (error == null) {
                val response = result.getOrThrow()

                // The body's code decides success: code 200 with non-null data yields the task ID,
                // while code 200 with null data fails with an empty-data error.
                if (response.code == 200) {
                    val taskId = response.data
                    if (taskId != null) {
                        Result.success(taskId)
                    } else {
                        Result.failure(Exception("服务器返回数据为空"))
                    }
                } else {
                    // For example, a body with code 500 and no message produces the failure text
                    // 创建任务失败 (code: 500).
                    Result.failure(Exception(response.message ?: "创建任务失败 (code: ${response.code})"))
                }
            } else {
                Result.failure(error)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
