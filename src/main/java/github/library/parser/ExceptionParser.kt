package github.library.parser

import github.library.utils.Error
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * One rule of the chain kept by [ExceptionParseMgr]: [handler] looks at an exception and, when it
 * knows it, reports its [Error] kind and message to the [IHandler] and returns true.
 * The default rule sorts I/O, HTTP, certificate and data errors.
 */
open class ExceptionParser {

    interface IHandler {
        fun onHandler(error: Error, message: String?)
    }

    open fun handler(e: Throwable?, handler: IHandler): Boolean {
        if (e == null) {
            return false
        }
        val error = kindOf(e)
        handler.onHandler(error, getDefaultMessage(e))
        return true
    }

    companion object {
        /** The exception's own message, or its class name when it has none. */
        @JvmStatic
        fun getDefaultMessage(e: Throwable?): String {
            if (e == null) return ""
            return e.message ?: e.javaClass.simpleName
        }

        @JvmStatic
        fun kindOf(e: Throwable): Error = when {
            e is SSLException -> Error.SSL
            e is UnknownHostException || e is ConnectException || e is SocketTimeoutException -> Error.NetWork
            e.javaClass.name == "retrofit2.HttpException" || e.javaClass.name == "retrofit2.adapter.rxjava2.HttpException" -> {
                val code = try {
                    e.javaClass.getMethod("code").invoke(e) as Int
                } catch (ignored: Exception) {
                    500
                }
                if (code >= 500) Error.Server else Error.Invalid
            }
            e is IOException -> Error.NetWork
            e is com.google.gson.JsonParseException || e is IllegalStateException || e is ClassCastException ||
                e is NumberFormatException -> Error.Internal
            else -> Error.UnKnow
        }
    }
}
