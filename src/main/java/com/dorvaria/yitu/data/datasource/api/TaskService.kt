/*
 * A singleton Android service that reaches the server's task endpoints through a Retrofit TaskApi
 * client, covering batch progress, single detail, paged listing, deletion and watermark removal.
 * Each suspend method moves to Dispatchers.IO, returns a failure when isLoggedIn() is false, sends
 * getHeaders() with the request, and turns the call into a Result through awaitSafeResult. A reply
 * counts as success only when its code field is 200. Any other code becomes an exception carrying
 * the server message, or a fallback text naming the code. Exceptions thrown inside the block are
 * caught and returned as failures, so callers read outcomes from the Result.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.datasource.model.PagedTasksDto
import com.dorvaria.yitu.data.datasource.model.TaskProgressDto
import com.dorvaria.yitu.util.awaitSafeResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Task Service - 任务管理接口
 */
@Singleton
class TaskService @Inject constructor(
    @ApplicationContext context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    /**
     * The client is built on first access rather than at injection, and every method then shares
     * it; its base URL comes from APIs.baseUrl called with the given host.
     */
    private val taskApi: TaskApi by lazy {
        Retrofit.Builder()
            .baseUrl(APIs.baseUrl("https://api-pro.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TaskApi::class.java)
    }

    /**
     * 批量获取任务进度
     *
     * @param taskIds 任务ID列表
     * @return Result<List<TaskProgressDto>> 批量查询结果
     */
    suspend fun getBatchTaskProgress(taskIds: List<Long>): Result<List<TaskProgressDto>> {
        return withContext(Dispatchers.IO) {
            try {
                // The login check runs before the empty-list check, so a logged-out caller gets a
                // failure even for an empty list.
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }
                // An empty list succeeds immediately and makes no network call.
                if (taskIds.isEmpty()) {
                    return@withContext Result.success(emptyList())
                }

                // The server takes the ids as a single comma-joined string, for example [12, 34,
                // 56] becomes "12,34,56".
                val taskIdsParam = taskIds.joinToString(",")

                val result = taskApi.getBatchTaskProgress(getHeaders(), taskIdsParam).awaitSafeResult()

                result.fold(
                    onSuccess = { response ->
                        if (response.code == 200) {
                            // A 200 reply whose data is null becomes an empty list here, whereas
                            // the single-item methods below treat null data as a failure.
                            Result.success(response.data ?: emptyList())
                        } else {
                            // With code 500 and a null message, the exception text is "批量获取任务进度失败
                            // (code: 500)".
                            Result.failure(Exception(response.message ?: "批量获取任务进度失败 (code: ${response.code})"))
                        }
                    },
                    onFailure = { exception ->
                        Result.failure(exception)
                    }
                )
            } catch (e: Exception) {
                // This covers exceptions thrown inside the block, such as by getHeaders or
                // isLoggedIn, and returns them in the same failure form as a network error.
                Result.failure(e)
            }
        }
    }

    /**
     * 获取用户任务详情
     */
    suspend fun getTaskDetail(taskId: Long): Result<TaskProgressDto> {
        return withContext(Dispatchers.IO) {
            try {
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }

                val result = taskApi.getTaskDetail(getHeaders(), taskId).awaitSafeResult()

                result.fold(
                    onSuccess = { response ->
                        if (response.code == 200) {
                            // A detail cannot be empty, so a 200 reply whose data is null is
                            // reported as a failure rather than a success.
                            if (response.data != null) {
                                Result.success(response.data)
                            } else {
                                Result.failure(Exception("服务器返回数据为空 (data field is null)"))
                            }
                        } else {
                            Result.failure(Exception(response.message ?: "获取任务详情失败 (code: ${response.code})"))
                        }
                    },
                    onFailure = { exception ->
                        Result.failure(exception)
                    }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * 获取用户任务列表（分页）
     */
    suspend fun getUserTasks(page: Int): Result<PagedTasksDto> {
        return withContext(Dispatchers.IO) {
            try {
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }

                // The page number is sent exactly as given, with no range check here.
                val result = taskApi.getUserTasksPaginated(getHeaders(), page).awaitSafeResult()

                result.fold(
                    onSuccess = { response ->
                        if (response.code == 200) {
                            if (response.data != null) {
                                Result.success(response.data)
                            } else {
                                Result.failure(Exception("服务器返回数据为空 (data field is null)"))
                            }
                        } else {
                            Result.failure(Exception(response.message ?: "获取任务列表失败 (code: ${response.code})"))
                        }
                    },
                    onFailure = { exception ->
                        Result.failure(exception)
                    }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * 删除任务（单条）
     */
    suspend fun deleteTask(taskId: Long): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                if (!isLoggedIn()) {
                    return@withContext Result.failure(Exception("用户未登录"))
                }

                val result = taskApi.deleteTask(getHeaders(), taskId).awaitSafeResult()

                result.fold(
                    onSuccess = { response ->
                        if (response.code == 200) {
                            // Only a data value of exactly true counts as deleted. If data is null
                            // or false, a 200 reply still yields success(false), so callers must
                            // check the Boolean as well as the Result.
                            val deleted = response.data == true
                            Result.success(deleted)
                        } else {
                            Result.failure(Exception(response.message ?: "删除失败 (code: ${response.code})"))
                        }
                    },
                    onFailure = { exception ->
                        Result.failure(exception)
                    }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    /**
     * 为任务结果去除水印
     */
    suspend fun removeWatermark(taskId: Long): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                if (!isLoggedIn()) { return@withContext Result.failure(Exception("用户未登录")) }

                val result = taskApi.removeWatermark(getHeaders(), taskId).awaitSafeResult()
                // As in deleteTask, a 200 reply whose data is null maps to success(false), and a
                // non-200 reply falls back to a text naming the code.
                result.fold(
                    onSuccess = { response ->
                        if (response.code == 200) Result.success(response.data ?: false)
                        else Result.failure(Exception(response.message ?: "去除水印失败 (code: ${response.code})"))
                    },
                    onFailure = { Result.failure(it) }
                )
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}
