package oblavio.com.education.utils.alipay

/**
 * The result map Alipay's payV2 hands back: resultStatus ("9000" paid, "6001" cancelled, other
 * codes pending or failed), result (the signed result text) and memo.
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
