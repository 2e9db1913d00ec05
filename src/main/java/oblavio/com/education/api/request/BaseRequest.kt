package oblavio.com.education.api.request

/**
 * Base for responses; code starts at -1 and msg empty unless the parsed body sets them.
 */
open class BaseRequest<T>() {
    var data:T?=null
        private set
    val code = -1
    val msg = ""
}
