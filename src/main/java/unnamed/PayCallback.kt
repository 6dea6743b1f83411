/*
 * Receives the outcomes routed by AlipayHelper.dispatchResult: status 9000/8000, cancellation, or
 * an error message.
 */
package unnamed

interface PayCallback {
    fun onResult(resultStatus: String, resultInfo: String, memo: String)

    fun onCancel()

    fun onError(errorMsg: String)
}
