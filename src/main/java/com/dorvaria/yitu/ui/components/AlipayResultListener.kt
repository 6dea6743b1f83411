/*
 * Turns the payment SDK's callbacks into toasts and passes a raw result to the view model for
 * verification. Only a verified success shows the success toast and then runs onSuccess. Cancel
 * and error only tell the user and stop there.
 */
package com.dorvaria.yitu.ui.components

import android.content.Context
import android.widget.Toast

import unnamed.PayCallback

/**
 * 支付宝支付结果监听器。
 */
class AlipayResultListener(
    private val context: Context,
    private val viewModel: PowerRechargeViewModel,
    private val onSuccess: () -> Unit
) : PayCallback {
    /**
     * The toast appears before verification starts, so the user gets feedback while the view model
     * checks the result; the three strings are passed through unchanged.
     */
    override fun onResult(resultStatus: String, result: String, memo: String) {
        Toast.makeText(context, "正在验证支付结果...", Toast.LENGTH_SHORT).show()

        viewModel.verifyPaymentResult(
            resultStatus = resultStatus,
            result = result,
            memo = memo,
            onSuccess = { onRechargeSuccess(context, onSuccess) },
            onFailed = { showVerifyFailure(context, it) },
            onUserStatusUpdated = { showBalanceUpdated(context) }
        )
    }

    override fun onCancel() {
        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show()
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(context, "支付失败：$errorMsg", Toast.LENGTH_SHORT).show()
    }
}

private fun onRechargeSuccess(context: Context, onSuccess: () -> Unit) {
    Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show()
    onSuccess()
}

private fun showVerifyFailure(context: Context, message: String) {
    Toast.makeText(context, "支付验证失败：$message", Toast.LENGTH_LONG).show()
}

private fun showBalanceUpdated(context: Context) {
    Toast.makeText(context, "算力余额已更新", Toast.LENGTH_SHORT).show()
}
