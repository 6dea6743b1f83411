package com.dorvaria.yitu.util

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * Runs the call and gives its body as a Result: a non-2xx answer, an empty body, an IO or a parse
 * error become a failure. Cancellation still propagates.
 */
suspend fun <T> Call<T>.awaitSafeResult(): Result<T> = try {
    val response = awaitResponse()
    val body = response.body()
    when {
        !response.isSuccessful -> Result.failure(HttpException(response))
        body == null -> Result.failure(IllegalStateException("Empty response body (HTTP ${response.code()})"))
        else -> Result.success(body)
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}

@JvmName("awaitSafeResultOf")
suspend fun <T> awaitSafeResult(call: Call<T>): Result<T> = call.awaitSafeResult()
