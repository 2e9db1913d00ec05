package oblavio.com.education.api.request

/**
 * Base for responses; code starts at -1 and msg empty unless the parsed body sets them.
 */
open class BaseRequest<T>() {
    val data:T?=null
    val code = -1
    val msg = ""

    /** The server's msg, under the name the presenters read. */
    val message: String
        get() = msg

    /** A yes/no answer some requests give beside code (checkUserNoExist: the number is taken). */
    val status = false
}
