/*
 * Answers the java.lang.Object methods of a dynamic proxy without touching any target. invoke
 * picks a handler by method name, giving identity equality, the identity hash, a class name plus
 * hex hash string, a no-op finalize and a refused clone.
 */
package com.pelrinex.foundationsdk.component.proxy

import java.lang.reflect.Method

internal object ObjectMethodHandler {

    @Throws(CloneNotSupportedException::class)
    private fun clone(proxy: Any): Any {
        throw CloneNotSupportedException("proxy object can not be cloned")
    }

    private fun equals(proxy: Any, args: Array<out Any>?): Boolean {
        // Reference identity: a proxy equals only itself, whatever its targets would report.
        return proxy === args!![0]
    }

    private fun finalize(proxy: Any) {
        // do nothing
    }

    private fun hashCode(proxy: Any): Int {
        return System.identityHashCode(proxy)
    }

    private fun toString(proxy: Any): String {
        return proxy.javaClass.name + "@" + Integer.toHexString(hashCode(proxy))
    }

    @Throws(CloneNotSupportedException::class)
    fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        return when (method.name) {
            "toString" -> toString(proxy)
            "equals" -> equals(proxy, args)
            "finalize" -> finalize(proxy)
            "hashCode" -> hashCode(proxy)
            "clone" -> clone(proxy)
            else -> throw NotImplementedError("proxy method $method not implemented")
        }
    }

}
