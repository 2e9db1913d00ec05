/*
 * Holds the added, removed and shared lists built by partition and compares results by value
 * across all three lists. Only removed has a getter.
 */
package com.tencent.wemeet.sdk.collections

class  ModuleNameIntersection<T>(private val added: List<T>, private val removed: List<T>, private val intersection: List<T>) {
    fun getRemoved(): List<T> {
        return removed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModuleNameIntersection<*>) return false

        if (added != other.added) return false
        if (removed != other.removed) return false
        if (intersection != other.intersection) return false

        return true
    }

    /**
     * Combines the three list hashes with factor 31, the same fields equals checks, so equal
     * results hash alike.
     */
    override fun hashCode(): Int {
        var result = added.hashCode()
        result = 31 * result + removed.hashCode()
        result = 31 * result + intersection.hashCode()
        return result
    }

    override fun toString(): String {
        // The text is labelled DiffResult, not the class name.
        return "DiffResult(added=$added, removed=$removed, intersection=$intersection)"
    }
}
