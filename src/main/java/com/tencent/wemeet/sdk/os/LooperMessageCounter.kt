/*
 * Counts println calls separately for each thread. Every thread's count starts at 0, so
 * getMessageCount returns only the calls made on the calling thread.
 */
package com.tencent.wemeet.sdk.os

import android.util.Printer

object LooperMessageCounter : Printer {
    private val counter = LongThreadLocal(0)
    fun getMessageCount(): Long {
        return counter.get()
    }
    override fun println(x: String?) {
        counter.set(counter.get() + 1)
    }
    /**
     * Narrows ThreadLocal to a non-null Long. The !! in get holds because initialValue never
     * returns null.
     */
    class LongThreadLocal(private val initialValue: Long) : ThreadLocal<Long>() {
        override fun initialValue(): Long? {
            return initialValue
        }
        override fun get(): Long {
            return super.get()!!
        }
        override fun set(value: Long) {
            super.set(value)
        }
    }

}
