/*
 * Factories for the default strong and weak tables, plus getOrThrow, which throws
 * RefNotFoundException when get yields null.
 */
@file:JvmName("IndirectReferenceKt")

package com.tencent.wemeet.sdk.appcommon.reference

internal fun <T> IndirectRefTable(): IndirectRefTable<T> = IndirectRefTableDefaultImpl()

internal fun <T> IndirectWeakRefTable(): IndirectWeakRefTable<T> = IndirectWeakRefTableDefaultImpl()

public fun <T> IndirectRefTable<T>.getOrThrow(reference: Long): T {
    return get(reference) ?: throw RefNotFoundException(reference, this)
}
