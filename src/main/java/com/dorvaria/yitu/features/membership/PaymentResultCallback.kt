/*
 * Reports a membership purchase's outcome to the user through toasts. Cancel and error messages
 * appear at once; a result first shows a verifying message, then its status, result and memo go
 * unchanged to the view model along with three lambdas for success, failure with a reason, and
 * membership update.
 */
package com.dorvaria.yitu.features.membership

import android.content.Context
import android.widget.Toast
import unnamed.PayCallback

/** Shows payment progress toasts and verifies the result of a membership purchase. */
class PaymentResultCallback(
    private val context: Context,
    private val model: MembershipViewModel
) : PayCallback {

    /**
     * These helpers are public, unlike the recharge callback's, so other code can show the same
     * messages with any Context.
     */
    companion object {
        fun showPaymentSuccess(context: Context) {
            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
        }

        fun showPaymentFailure(context: Context, reason: String) {
            Toast.makeText(context, "支付验证失败：$reason", Toast.LENGTH_LONG).show()
        }

        fun showMembershipUpdated(context: Context) {
            Toast.makeText(context, "会员状态已更新", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResult(resultStatus: String, result: String, memo: String) {
        Toast.makeText(context, "正在验证支付结果...", Toast.LENGTH_SHORT).show()

        model.verifyPaymentResult(
            resultStatus,
            result,
            memo,
            { showPaymentSuccess(context) },
            { reason -> showPaymentFailure(context, reason) },
            { showMembershipUpdated(context) }
        )
    }

    override fun onCancel() {
        Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show()
    }

    override fun onError(errorMsg: String) {
        Toast.makeText(context, "支付失败：$errorMsg", Toast.LENGTH_SHORT).show()
    }
}
