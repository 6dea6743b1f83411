/*
 * Runs an Alipay payment on a worker thread and reports the outcome on the main thread. pay builds
 * a main-looper Handler and starts a Thread that runs payAsync. payAsync calls the blocking
 * PayTask.payV2 and posts the result map as a message with what = 1. handleMessage picks that
 * message up on the main thread and hands the map to dispatchResult, which routes resultStatus to
 * one PayCallback method.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.alipay.sdk.app.PayTask

object AlipayHelper {
    /**
     * 执行支付
     *
     * @param activity 支付页面
     * @param orderInfo 订单信息
     * @param payCallback 支付结果回调
     */
    fun pay(
        activity: Activity,
        orderInfo: String,
        payCallback: PayCallback
    ) {
        // The callback returns true only for what == 1, which marks the message as handled; any
        // other message returns false and falls through to the Handler's own handling.
        val mHandle = Handler(Looper.getMainLooper()) { msg: Message ->
            handleMessage(
                payCallback,
                msg
            )
        }
        val runnable = Runnable { payAsync(activity, orderInfo, mHandle) }
        Thread(runnable).start()
    }

    private fun handleMessage(payCallback: PayCallback, msg: Message): Boolean {
        // what == 1 表示支付结果消息
        if (msg.what == 1) {
            handleAliPayResult(msg, payCallback)
            return true
        }
        return false
    }

    private fun handleAliPayResult(msg: Message, payCallback: PayCallback) {
        // The cast holds for messages posted by payAsync, because payV2 returns Map<String,
        // String>.
        @Suppress("UNCHECKED_CAST")
        val rawResult = msg.obj as Map<String, String>
        // 关键就是这里收到支付成功或者失败信息
        dispatchResult(rawResult, payCallback)
    }

    /**
     * Statuses 9000 and 8000 both reach onResult with the raw status, so the caller can tell them
     * apart. Any unmatched status goes to onError with the code appended: "5000" gives
     * "支付失败：5000", and a missing key gives an empty code.
     */
    fun dispatchResult(rawResult: Map<String, String>, payCallback: PayCallback) {
        val result = PayResult(rawResult)
        val resultInfo = result.result
        val resultStatus = result.resultStatus
        val memo = result.memo
        when (resultStatus) {
            "9000", "8000" -> payCallback.onResult(
                resultStatus, resultInfo, memo
            )

            "6001" -> payCallback.onCancel()

            "6002" -> payCallback.onError("网络连接出错")

            "4000" -> payCallback.onError("订单支付失败")

            else -> payCallback.onError("支付失败：$resultStatus")
        }
    }

    private fun payAsync(activity: Activity, orderInfo: String, mHandler: Handler) {
        val aliPay = PayTask(activity)
        // payV2 blocks until the Alipay flow returns, which is why it runs off the main thread.
        val result = aliPay.payV2(orderInfo, true)
        val msg = Message()
        // This value must match the what == 1 check in handleMessage, or the result is never
        // dispatched.
        msg.what = 1
        msg.obj = result
        mHandler.sendMessage(msg)
    }
}
