/*
 * Wraps the point-detail list request in a suspend function. The Retrofit Call is enqueued, and
 * its callback resumes the coroutine with a Result, so network errors, non-2xx codes and empty
 * bodies all come back as Result values rather than thrown exceptions.
 */
package com.dorvaria.yitu.data.datasource.api

import android.content.Context

import com.dorvaria.yitu.data.datasource.local.DataStoreManager
import com.dorvaria.yitu.data.model.PointDetailResponse

import kotlin.Result
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointDetailService(
    context: Context,
    dataStoreManager: DataStoreManager
) : BaseApi(context, dataStoreManager) {

    /**
     * Built once per instance from this BaseApi object, so every request from this service uses
     * the same Retrofit setup.
     */
    private val apiService = APIs.createRetrofitWithHeaders(this).create(ApiService::class.java)

    /**
     * 获取积分明细列表
     * @param type 需要查询的类型
     */
    suspend fun getPointList(type: String? = null): Result<PointDetailResponse> {
        // Suspends until one callback fires. Each branch below resumes exactly once, because
        // resuming a continuation twice throws IllegalStateException.
        return suspendCoroutine { continuation ->
            apiService.getPointList(type).enqueue(object : Callback<PointDetailResponse> {
                override fun onResponse(call: Call<PointDetailResponse>, response: Response<PointDetailResponse>) {
                    if (response.isSuccessful) {
                        // A 2xx response whose body is null, such as a 204, still becomes a
                        // failure.
                        response.body()?.let {
                            continuation.resume(Result.success(it))
                        } ?: continuation.resume(Result.failure(Exception("Response body is null")))
                    } else {
                        // Only the status code is kept, so a 401 gives "API Error: 401"; the error
                        // body is not read.
                        continuation.resume(Result.failure(Exception("API Error: ${response.code()}")))
                    }
                }

                override fun onFailure(call: Call<PointDetailResponse>, t: Throwable) {
                    // I/O and conversion errors are passed through unchanged.
                    continuation.resume(Result.failure(t))
                }
            })
        }
    }
}
