/*
 * Mirrors the membership callback for a power recharge: cancel and error become toasts at once,
 * while a result shows a verifying toast and is passed, with status, result and memo untouched, to
 * the recharge view model with lambdas for success, failure with a reason and a balance update.
 */
package com.dorvaria.yitu.features.membership

import android.content.Context
import android.widget.Toast
import com.dorvaria.yitu.ui.components.PowerRechargeViewModel
import unnamed.PayCallback

/** Shows payment progress toasts and verifies the result of a power recharge. */
class PowerRechargeResultCallback(
    private val context: Context,
    private val model: PowerRechargeViewModel
) : PayCallback {

    companion object {
        private fun showRechargeSuccess(context: Context) {
            Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show()
        }

        private fun showRechargeFailure(context: Context, reason: String) {
            Toast.makeText(context, "支付验证失败：$reason", Toast.LENGTH_LONG).show()
        }

        private fun showPowerUpdated(context: Context) {
            Toast.makeText(context, "算力余额已更新", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResult(resultStatus: String, result: String, memo: String) {
        Toast.makeText(context, "正在验证支付结果...", Toast.LENGTH_SHORT).show()

        // Arguments are positional, so the success and balance-update lambdas, both taking no
        // parameter, would still compile if swapped yet show the wrong toast.
        model.verifyPaymentResult(
            resultStatus,
            result,
            memo,
            { showRechargeSuccess(context) },
            { reason -> showRechargeFailure(context, reason) },
            { showPowerUpdated(context) }
        )
    }

    override fun onCancel() {
        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show()
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(context, "支付失败：$errorMsg", Toast.LENGTH_SHORT).show()
    }
}
