/*
 * Maps payment types and result codes to the numbers the payment flow uses. Types 2 and 3 give 5
 * and cancel code 106, all others give 2 and 101, and isCancelCode accepts exactly those two
 * codes.
 */
package app.screenshot

object PayStatusChecker {

    fun isSuccessCode(code: Int?): Boolean {
        return code == 0 || code == 6
    }

    fun isNotOne(status: String?): Boolean {
        return "1" != status
    }

    fun isValidStatus(status: String?): Boolean {
        return status == "0" || status == "1" || status == "2"
    }

    fun toPayType(payType: Int): Int {
        return if (payType == 2 || payType == 3) {
            5
        } else {
            2
        }
    }

    fun toErrorCode(payType: Int): Int {
        return if (payType == 2 || payType == 3) {
            106
        } else {
            101
        }
    }

    fun isCancelCode(code: Int?): Boolean {
        return code == 101 || code == 106
    }

    /**
     * A null trade number becomes empty, e.g. type 2 gives 2_.
     */
    fun chatKey(payType: Int, outTradeNo: String?): String {
        return "${payType}_${outTradeNo.orEmpty()}"
    }
}
