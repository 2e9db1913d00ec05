/*
 * Maps generated long references to strongly held objects in a LongSparseArray. weaken copies the
 * current entries into a weak table and passes on the next reference, so keys the weak table
 * issues later do not collide with the copied ones.
 */
package com.tencent.wemeet.sdk.appcommon.reference

import android.util.LongSparseArray
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

internal class IndirectRefTableDefaultImpl<T> : IndirectRefTable<T> {
    private val table = LongSparseArray<T>()
    private val nextReference = AtomicLong(1)

    /**
     * References start at 1 and only grow, so 0 is never issued and removed keys are not reused.
     */
    override fun add(referent: T): Long = nextReference.getAndIncrement().also { table.put(it, referent) }

    override fun all(): Iterable<Pair<Long, T>> {
        val list = ArrayList<Pair<Long, T>>()
        val size = table.size()
        if (size <= 0) {
            return list
        }
        var idx = 0
        do {
            val n = idx + 1
            val key = table.keyAt(idx)
            val iVal = table.valueAt(idx)
            list.add(Pair(key, iVal))
            idx = n
        } while (idx < size)
        return list
    }

    override fun get(reference: Long): T? = table.get(reference)

    override fun remove(reference: Long) {
        table.remove(reference)
    }

    override fun weaken(): IndirectWeakRefTable<T> = IndirectWeakRefTableDefaultImpl(all(), nextReference.get())
}
