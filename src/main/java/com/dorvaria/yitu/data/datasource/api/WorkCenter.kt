/*
 * Wraps the ApiService endpoints for deleting a work-center task and fetching the task list in
 * suspend functions. The capitalised pair first checks the device id and access token from
 * BaseApi, then runs the Retrofit call with the blocking execute() on Dispatchers.IO and logs each
 * outcome. The lowercase pair skips those checks and enqueues the call, turning the callback into
 * a resumed continuation. All four turn errors into false or an empty list rather than throwing.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log

import com.dorvaria.yitu.data.bean.form.DeleteTaskReq
import com.dorvaria.yitu.data.bean.form.WorkCenterTask
import com.dorvaria.yitu.data.bean.form.WorkCenterTaskListResp
import com.dorvaria.yitu.data.datasource.local.DataStoreManager

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WorkCenter(context: Context, dataStoreManager: DataStoreManager)
    : BaseApi(context, dataStoreManager) {

    private val apiService =
        APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)


    /**
     * Returns true only when both checks pass and the server answers with a 2xx status; the
     * response body is logged but never read.
     */
    suspend fun DeleteWorkCenterImage(taskId: Int): Boolean {
        return withContext(Dispatchers.IO) {
            // A blank device id stops here without any network request.
            if (getDeviceId().isBlank()) return@withContext false
            // The token is only tested with isEmpty, so a whitespace-only token still goes on to
            // the request.
            if (getAccessToken().isEmpty()) {
                Log.e("yitu_debug_login", "未登录")
                return@withContext false
            }
            try {
                // execute() blocks the calling thread, which is why the whole body runs inside
                // withContext(Dispatchers.IO).
                val response = apiService.deleteTask(DeleteTaskReq(taskId)).execute()
                if (response.isSuccessful) {
                    Log.e("yitu_debug_DeleteWorkCenterImage_succ", "response: ${response.body()}")
                    return@withContext true
                } else {
                    Log.e("yitu_debug_DeleteWorkCenterImage_fail", "response: ${response}")
                    return@withContext false
                }
            } catch (e: Exception) {
                // Any Exception, such as an I/O error or an unparsable body, is reduced to false
                // after its message is logged.
                Log.e("yitu_debug_DeleteWorkCenterImage_err", "exception: ${e.message}")
                false
            }
        }
    }


    /**
     * Returns the body's data list as-is, with no check of the body's code field, unlike
     * getTaskList.
     */
    suspend fun GetWorkCenterImageList(): List<WorkCenterTask> {
        return withContext(Dispatchers.IO) {
            if (getDeviceId().isBlank()) return@withContext emptyList<WorkCenterTask>()
            if (getAccessToken().isEmpty()) {
                Log.e("yitu_debug_login", "未登录")
                return@withContext emptyList<WorkCenterTask>()
            }
            try {
                val response = apiService.getTaskList().execute()
                if (response.isSuccessful) {
                    Log.e("yitu_debug_GetWorkCenterImageList_succ", "response: ${response.body()}")
                    // A 2xx response with no body falls through to an empty list.
                    if (response.body() != null) {
                        return@withContext response.body()!!.data
                    }
                    return@withContext emptyList<WorkCenterTask>()
                } else {
                    Log.e("yitu_debug_GetWorkCenterImageList_fail", "response: ${response}")
                    return@withContext emptyList<WorkCenterTask>()
                }
            } catch (e: Exception) {
                Log.e("yitu_debug_GetWorkCenterImageList_err", "exception: ${e.message}")
                return@withContext emptyList<WorkCenterTask>()
            }
        }
    }

    /** 删除任务 */
    suspend fun deleteTask(taskId: Int): Boolean = suspendCancellableCoroutine { continuation ->
        apiService.deleteTask(DeleteTaskReq(taskId)).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // A non-2xx status resumes with false, just like a transport failure.
                continuation.resume(response.isSuccessful)
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Network or conversion failures resume with false instead of throwing into the
                // caller.
                continuation.resume(false)
            }
        })
    }


    /** 获取任务列表 */
    suspend fun getTaskList(): List<TaskData> = suspendCancellableCoroutine { continuation ->
        apiService.getTaskList().enqueue(object : Callback<WorkCenterTaskListResp> {
            override fun onResponse(call: Call<WorkCenterTaskListResp>, response: Response<WorkCenterTaskListResp>) {
                // Both checks must hold: an HTTP 200 whose body carries code 401 still yields an
                // empty list.
                if (response.isSuccessful && response.body()?.code == 200) {
                    // Copies id, status, image and createTime from each WorkCenterTask into
                    // TaskData, and a null data list becomes empty.
                    val taskList = response.body()?.data?.map { task ->
                        TaskData(
                            id = task.id,
                            status = task.status,
                            image = task.image,
                            createTime = task.createTime
                        )
                    } ?: emptyList()
                    continuation.resume(taskList)
                } else {
                    continuation.resume(emptyList())
                }
            }

            override fun onFailure(call: Call<WorkCenterTaskListResp>, t: Throwable) {
                // A failure also gives an empty list, so callers cannot tell an error from having
                // no tasks.
                continuation.resume(emptyList())
            }
        })
    }
}
