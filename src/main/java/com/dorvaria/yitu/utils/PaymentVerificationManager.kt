/*
 * Verifies a payment result by asking the server once whether a matching payment record exists,
 * and only if that check fails, polling the latest payment status on a timer. Both paths count a
 * response as success only when its code is 200 and its data is true, then refresh the user
 * profile and report on the main thread. All work runs in one long-lived IO scope. The polling job
 * is kept in a field, so starting a new poll or calling cancelVerification stops the previous one.
 */
package com.dorvaria.yitu.utils

import android.util.Log
import com.dorvaria.yitu.data.datasource.api.ProductService
import com.dorvaria.yitu.data.datasource.api.UserApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付验证管理器
 */
class PaymentVerificationManager(
    private val productService: ProductService,
    private val userApi: UserApi
) {

    companion object

    // 定时检查任务
    private var checkJob: Job? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later verifications can
     * still be launched on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 取消验证任务
     */
    fun cancelVerification() {
        Log.d("PaymentVerification", "取消支付验证任务")
        // Only the polling job is cancelled. A sync check already launched by verifyPaymentResult
        // keeps running and can still start a new poll when it fails.
        checkJob?.cancel()
    }

    /**
     * 验证支付结果
     * 1. 先验证payment记录是否存在
     * 2. 如果存在，立即刷新用户状态
     * 3. 如果不存在，启动定时检查
     */
    fun verifyPaymentResult(
        resultStatus: String,
        result: String,
        memo: String?,
        callback: PaymentCallback
    ) {
        Log.d("PaymentVerification", "开始验证支付结果 - resultStatus: $resultStatus")

        scope.launch {
            // The helpers below turn their own exceptions into false, so errors reaching this
            // handler come from the steps outside them, such as the callback block.
            try {
                // 同步验证 - 检查payment记录是否存在
                val hasPaymentRecord = verifySyncResult(resultStatus, result, memo)

                if (hasPaymentRecord) {
                    Log.d("PaymentVerification", "✅ 同步验证成功")

                    // 立即刷新用户状态
                    val userUpdated = refreshUserStatus()

                    // onUserStatusUpdated follows onVerificationSuccess only when the profile
                    // refresh returned true, so a failed refresh still reports a verified payment.
                    withContext(Dispatchers.Main) {
                        callback.onVerificationSuccess()
                        if (userUpdated) {
                            callback.onUserStatusUpdated()
                        }
                    }
                } else {
                    Log.w("PaymentVerification", "⚠️ 同步验证失败，启动定期状态检查")
                    startPeriodicStatusCheck(callback)
                }

            } catch (e: Exception) {
                Log.e("PaymentVerification", "支付验证过程中发生错误", e)
                withContext(Dispatchers.Main) {
                    callback.onError("验证过程中发生错误: ${e.message}")
                }
            }
        }
    }

    /**
     * 同步验证 - 检查payment记录是否存在
     */
    private suspend fun verifySyncResult(
        resultStatus: String,
        result: String,
        memo: String?
    ): Boolean {
        return try {
            Log.d("PaymentVerification", "调用同步验证API")

            // 调用同步验证API
            val apiResult = productService.verifyAlipaySync(resultStatus, result, memo)
            // A failed call and a response such as code 200 with data false both yield false,
            // which sends verifyPaymentResult into polling.
            apiResult.fold(
                onSuccess = { response ->
                    val success = response.code == 200 && response.data

                    Log.d("PaymentVerification", "同步验证API响应: code=${response.code}, data=${response.data}, success=$success")
                    success
                },
                onFailure = { error ->
                    Log.e("PaymentVerification", "同步验证API调用失败", error)
                    false
                }
            )

        } catch (e: Exception) {
            Log.e("PaymentVerification", "同步验证异常", e)
            false
        }
    }

    /**
     * 刷新用户状态
     * 验证成功后需要立即刷新状态确保UI及时更新
     */
    private suspend fun refreshUserStatus(): Boolean {
        return try {
            Log.d("PaymentVerification", "刷新用户状态")
            // The Boolean from getUserProfile is passed straight back as the refresh outcome; any
            // exception becomes false.
            val vipRefreshSuccess = userApi.getUserProfile()
            Log.d("PaymentVerification", "用户状态刷新结果: $vipRefreshSuccess")
            vipRefreshSuccess

        } catch (e: Exception) {
            Log.e("PaymentVerification", "刷新用户状态失败", e)
            false
        }
    }

    /**
     * 定时状态检查
     * 启动条件：同步验证失败时
     * 重试机制：最多6次，每次间隔5秒，首次延迟3秒
     */
    private fun startPeriodicStatusCheck(callback: PaymentCallback) {
        // Cancelling the previous job first means a new poll replaces any earlier one.
        checkJob?.cancel()
        checkJob = scope.launch {
            // 首次延迟3秒后再开始检查
            delay(3000)

            var retryCount = 0
            var success = false

            // 最多6次重试
            while (retryCount < 6 && !success && isActive) {
                retryCount++

                Log.d("PaymentVerification", "第 $retryCount/6 次状态检查")

                try {
                    // 检查支付状态
                    val statusValid = checkPaymentStatus()

                    if (statusValid) {
                        Log.d("PaymentVerification", "✅ 定期检查验证成功")
                        // 成功时刷新用户状态
                        val userUpdated = refreshUserStatus()

                        success = true
                        withContext(Dispatchers.Main) {
                            callback.onVerificationSuccess()
                            if (userUpdated) {
                                callback.onUserStatusUpdated()
                            }
                        }
                    } else {
                        // No wait follows the sixth attempt, so the timeout error is reported
                        // right after the last check.
                        if (retryCount < 6) {
                            Log.d("PaymentVerification", "状态检查未成功，5秒后重试")
                            delay(5000) // 每次检查间隔5秒
                        }
                    }

                } catch (e: Exception) {
                    Log.e("PaymentVerification", "第 $retryCount 次状态检查失败", e)
                    // A check that throws still counts as an attempt and waits the same 5 s before
                    // the next one.
                    if (retryCount < 6) {
                        delay(5000) // 每次检查间隔5秒
                    }
                }
            }

            // 6次重试都失败
            if (!success) {
                Log.w("PaymentVerification", "❌ 所有验证方式都失败了")
                withContext(Dispatchers.Main) {
                    callback.onError("支付验证超时，请稍后查看会员状态或联系客服")
                }
            }
        }
    }

    /**
     * 查询最新的支付宝支付状态
     */
    private suspend fun checkPaymentStatus(): Boolean {
        return try {
            Log.d("PaymentVerification", "调用支付状态查询API")

            // This query takes no arguments and asks for the latest Alipay payment. The same rule,
            // code 200 with data true, decides success.
            val apiResult = productService.getLatestAlipayPaymentStatus()
            apiResult.fold(
                onSuccess = { response ->
                    val success = response.code == 200 && response.data

                    Log.d("PaymentVerification", "支付状态查询API响应: code=${response.code}, data=${response.data}, success=$success")
                    success
                },
                onFailure = { error ->
                    Log.e("PaymentVerification", "支付状态查询API调用失败", error)
                    false
                }
            )

        } catch (e: Exception) {
            Log.e("PaymentVerification", "支付状态查询异常", e)
            false
        }
    }

    /**
     * 支付验证回调接口
     */
    interface PaymentCallback {
        fun onVerificationSuccess()
        fun onUserStatusUpdated()
        fun onError(message: String)
    }
}
