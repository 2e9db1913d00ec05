/*
 * Holds objects behind WeakReferences keyed by generated long references, so an entry stops
 * yielding its object once the referent is collected. Cleared entries are dropped lazily by get or
 * in bulk by gc, while all simply skips them. The table is already weak, so weaken returns the
 * same instance.
 */
package com.tencent.wemeet.sdk.appcommon.reference

import android.util.LongSparseArray
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong

internal class IndirectWeakRefTableDefaultImpl<T> : IndirectWeakRefTable<T> {

    private val table = LongSparseArray<WeakReference<T>>()
    private val nextReference = AtomicLong(1)

    constructor()

    /**
     * Used by the strong table's weaken: it copies entries under their original keys and continues
     * numbering from the given value.
     */
    constructor(items: Iterable<Pair<Long, T>>, nextReference: Long) : this() {
        for ((k, v) in items) {
            table.put(k, WeakReference(v))
        }
        this.nextReference.set(nextReference)
    }

    override fun add(referent: T): Long {
        return nextReference.getAndIncrement().also { table.put(it, WeakReference(referent)) }
    }

    override fun all(): Iterable<Pair<Long, T>> {
        val list = ArrayList<Pair<Long, T>>()
        val size = table.size()
        if (size <= 0) {
            return list
        }
        var idx = 0
        do {
            val n = idx + 1
            val weakRef = table.valueAt(idx)
            // Cleared referents are skipped here but stay in the table until get or gc removes
            // them.
            weakRef.get()?.let {
                val key = table.keyAt(idx)
                list.add(Pair(key, it))
            }
            idx = n
        } while (idx < size)
        return list
    }

    override fun gc() {
        val size = table.size()
        val collected = ArrayList<Int>()
        if (size > 0) {
            var idx = 0
            do {
                val n = idx + 1
                val weakRef = table.valueAt(idx)
                if (weakRef.get() == null) {
                    collected.add(idx)
                }
                idx = n
            } while (idx < size)
        }
        // Indices are gathered in a first pass and removed in a second, after the scan over the
        // array has finished.
        collected.forEach { table.removeAt(it) }
        // size() compacts the removed slots
        table.size()
    }

    override fun get(reference: Long): T? {
        val weakRef = table.get(reference) ?: return null
        val referent: T? = weakRef.get()
        if (referent == null) {
            // 随手清理
            table.remove(reference)
        }
        return referent
    }

    override fun remove(reference: Long) {
        table.remove(reference)
    }

    override fun weaken(): IndirectWeakRefTable<T> = this
}
