/*
 * Reads resultStatus, result and memo from an Alipay result map and turns any missing key into an
 * empty string.
 */
package unnamed

class PayResult(result: Map<String, String>) {
    val resultStatus: String
    val result: String
    val memo: String

    init {
        resultStatus = result["resultStatus"].orEmpty()
        this.result = result["result"].orEmpty()
        memo = result["memo"].orEmpty()
    }
}
