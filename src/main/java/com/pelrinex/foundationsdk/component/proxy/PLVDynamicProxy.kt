/*
 * Builds java.lang.reflect.Proxy instances of the interface held in clazz. delegateToMutable
 * forwards each call to whatever a MutableValue holds at call time, and proxyAll fans each call
 * out to a fixed set of targets. In both, methods declared on Object go to ObjectMethodHandler, so
 * equality, hashing and toString stay on the proxy itself, and forClass is the only way to get an
 * instance.
 */
package com.pelrinex.foundationsdk.component.proxy

import com.pelrinex.foundationsdk.component.exts.MutableValue

import java.lang.reflect.Array as ReflectArray
import java.lang.reflect.Proxy

class PLVDynamicProxy<T: Any> private constructor(private val clazz: Class<T>) {

    fun delegateToMutable(mutable: MutableValue<out T>): T {
        return Proxy.newProxyInstance(
                clazz.classLoader,
                arrayOf<Class<*>>(clazz)
        ) { o, method, os ->
            if (listOf(Any::class.java, Any::class.java).contains(method.declaringClass)) {
                ObjectMethodHandler.invoke(o, method, os)
            } else {
                // Current is read on every call, so changing it retargets existing proxies; when
                // null, the call is skipped and returns null, or zero (false) for a primitive type.
                mutable.current?.run {
                    method.invoke(this, *(os ?: arrayOf<Any?>()))
                } ?: method.returnType.takeIf { it.isPrimitive && it != Void.TYPE }
                    ?.let { ReflectArray.get(ReflectArray.newInstance(it, 1), 0) }
            }
        } as T
    }

    fun proxyAll(vararg targets: T): T {
        return Proxy.newProxyInstance(
                clazz.classLoader,
                arrayOf<Class<*>>(clazz)
        ) { o, method, os ->
            if (listOf(Any::class.java, Any::class.java).contains(method.declaringClass)) {
                ObjectMethodHandler.invoke(o, method, os)
            } else {
                // Every target is called in order, but only the first target's result is returned;
                // an empty targets array makes first() throw NoSuchElementException.
                targets.map {
                    it?.run {
                        method.invoke(this, *(os ?: arrayOf<Any?>()))
                    }
                }.first()
            }
        } as T
    }


    companion object {

        @JvmStatic
        fun <T: Any> forClass(clazz: Class<T>): PLVDynamicProxy<T> {
            return PLVDynamicProxy(clazz)
        }

    }

}
