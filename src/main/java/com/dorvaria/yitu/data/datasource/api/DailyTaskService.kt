/*
 * Reports finished daily reward tasks to the backend and turns each Retrofit callback into a
 * suspend result. Each public function builds a DailyTaskRequest with its own source type and
 * enqueues the same recordDailyTask call. It then suspends until Retrofit calls back. A 2xx
 * response with a body resumes with Result.success. A missing body, a non-2xx status or a
 * transport error resumes with Result.failure. The functions keep no state between calls apart
 * from the shared apiService.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context
import android.util.Log

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.DailyTaskRequest
import com.dorvaria.yitu.data.model.DailyTaskResponse

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DailyTaskService(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {
    /**
     * Built once when the service is constructed and reused by all three task calls.
     */
    private val apiService: ApiService = APIs.createRetrofitWithHeaders(this)
        .create(ApiService::class.java)

    /**
     * All three tasks post to one endpoint, so this source type is the only request field that
     * tells them apart. recordShare also adds relatedId.
     */
    companion object {
        const val SOURCE_TYPE_CHECK_IN = 4
        const val SOURCE_TYPE_WATCH_AD = 5
        const val SOURCE_TYPE_SHARE = 6
    }

    /**
     * Suspends until the enqueued call completes. HTTP 200 with a parsed body logs its message and
     * data and returns that body. HTTP 500 resumes with a failure whose message ends in ": 500".
     * Cancelling the caller does not cancel the HTTP call here, and a later resume on a cancelled
     * continuation is dropped.
     */
    suspend fun checkIn(): Result<DailyTaskResponse> = suspendCancellableCoroutine { continuation ->
        val request = DailyTaskRequest(sourceType = SOURCE_TYPE_CHECK_IN)
        apiService.recordDailyTask(request).enqueue(object : Callback<DailyTaskResponse> {
            override fun onResponse(call: Call<DailyTaskResponse>, response: Response<DailyTaskResponse>) {
                // isSuccessful means a status of 200–299. A task error carried inside a 2xx body
                // is not inspected, so it still comes back as success.
                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("DailyTask", "Check-in successful: ${it.message}, points: ${it.data}")
                        continuation.resume(Result.success(it))
                    } ?: run {
                        val error = Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a")
                        Log.e("DailyTask", "Check-in response body is null")
                        continuation.resume(Result.failure(error))
                    }
                } else {
                    val error = Exception("\u7b7e\u5230\u5931\u8d25: ${response.code()}")
                    Log.e("DailyTask", "Check-in failed: ${response.code()}")
                    continuation.resume(Result.failure(error))
                }
            }

            // Network and conversion errors arrive here, and the original Throwable is passed
            // through unchanged as the failure.
            override fun onFailure(call: Call<DailyTaskResponse>, t: Throwable) {
                Log.e("DailyTask", "Check-in error: ${t.message}", t)
                continuation.resume(Result.failure(t))
            }
        })
    }

    /**
     * Same flow as checkIn, with source type 5 and its own log text.
     */
    suspend fun recordWatchAd(): Result<DailyTaskResponse> = suspendCancellableCoroutine { continuation ->
        val request = DailyTaskRequest(sourceType = SOURCE_TYPE_WATCH_AD)
        apiService.recordDailyTask(request).enqueue(object : Callback<DailyTaskResponse> {
            override fun onResponse(call: Call<DailyTaskResponse>, response: Response<DailyTaskResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("DailyTask", "Watch ad successful: ${it.message}, points: ${it.data}")
                        continuation.resume(Result.success(it))
                    } ?: run {
                        val error = Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a")
                        Log.e("DailyTask", "Watch ad response body is null")
                        continuation.resume(Result.failure(error))
                    }
                } else {
                    val error = Exception("\u89c2\u770b\u5e7f\u544a\u5931\u8d25: ${response.code()}")
                    Log.e("DailyTask", "Watch ad failed: ${response.code()}")
                    continuation.resume(Result.failure(error))
                }
            }

            override fun onFailure(call: Call<DailyTaskResponse>, t: Throwable) {
                Log.e("DailyTask", "Watch ad error: ${t.message}", t)
                continuation.resume(Result.failure(t))
            }
        })
    }

    /**
     * relatedId defaults to null and goes into the request unchanged. Apart from that field,
     * source type 6 and the log text, this is the checkIn flow.
     */
    suspend fun recordShare(relatedId: String? = null): Result<DailyTaskResponse> = suspendCancellableCoroutine { continuation ->
        val request = DailyTaskRequest(
            sourceType = SOURCE_TYPE_SHARE,
            relatedId = relatedId
        )
        apiService.recordDailyTask(request).enqueue(object : Callback<DailyTaskResponse> {
            override fun onResponse(call: Call<DailyTaskResponse>, response: Response<DailyTaskResponse>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        Log.d("DailyTask", "Share task successful: ${it.message}, points: ${it.data}")
                        continuation.resume(Result.success(it))
                    } ?: run {
                        val error = Exception("\u54cd\u5e94\u6570\u636e\u4e3a\u7a7a")
                        Log.e("DailyTask", "Share task response body is null")
                        continuation.resume(Result.failure(error))
                    }
                } else {
                    // The failure message carries the HTTP status, so a 404 ends in ": 404".
                    val error = Exception("\u5206\u4eab\u4efb\u52a1\u5931\u8d25: ${response.code()}")
                    Log.e("DailyTask", "Share task failed: ${response.code()}")
                    continuation.resume(Result.failure(error))
                }
            }

            override fun onFailure(call: Call<DailyTaskResponse>, t: Throwable) {
                Log.e("DailyTask", "Share task error: ${t.message}", t)
                continuation.resume(Result.failure(t))
            }
        })
    }
}
