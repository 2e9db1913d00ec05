package com.tencent.wemeet.sdk.appcommon.reference

/**
 * gc must be called explicitly. Until then, entries for collected objects stay unless get happens
 * to hit them.
 */
public interface IndirectWeakRefTable<T>: IndirectRefTable<T> {
    /**
     * Removes the weak reference for a referent that has already been garbage collected.
     */
    public fun gc()
}
