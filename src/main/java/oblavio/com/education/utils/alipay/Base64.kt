package oblavio.com.education.utils.alipay

/** Base64 text of bytes (standard alphabet, with padding), as the server reads passwords sent so. */
object Base64 {
    fun encode(data: ByteArray): String = java.util.Base64.getEncoder().encodeToString(data)
}
