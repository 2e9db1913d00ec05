package com.tencent.wemeet.sdk.appcommon.reference

/**
 * Maps Long handles to objects so they can be passed around by number. get returns null for an
 * unknown handle.
 */
public interface IndirectRefTable<T> {
    public fun add(referent: T): Long

    public fun remove(reference: Long)

    public fun get(reference: Long): T?

    public fun all(): Iterable<Pair<Long, T>>

    /**
     * Converts current [IndirectRefTable] to a weak-reference table.
     * Objects in this table can be garbage-collected by GC if it is no longer used.
     */
    public fun weaken(): IndirectWeakRefTable<T>
}
