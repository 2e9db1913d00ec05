package github.library.parser

import github.library.utils.Error

/**
 * Turns an exception into an [Error] kind and a message for the user: the parsers added with
 * [addCustomerParser] are asked first (last added first), then the default [ExceptionParser];
 * a message parser added with [addCustomerMessageParser] may then replace the message.
 */
class ExceptionParseMgr {

    private val parsers = ArrayList<ExceptionParser>()
    private val defaultParser = ExceptionParser()
    private var messageParser: ((Error, Throwable) -> String?)? = null

    fun addCustomerParser(parser: ExceptionParser) {
        parsers.add(0, parser)
    }

    fun addCustomerMessageParser(parser: (Error, Throwable) -> String?) {
        messageParser = parser
    }

    fun parse(e: Throwable, callback: (Error, String) -> Unit) {
        var kind = Error.UnKnow
        var message: String? = null
        val handler = object : ExceptionParser.IHandler {
            override fun onHandler(error: Error, message1: String?) {
                kind = error
                message = message1
            }
        }
        if (parsers.none { it.handler(e, handler) }) {
            defaultParser.handler(e, handler)
        }
        val custom = messageParser?.invoke(kind, e)
        callback(kind, custom ?: message ?: ExceptionParser.getDefaultMessage(e))
    }

    companion object {
        @JvmField
        val Instance = ExceptionParseMgr()
    }
}
