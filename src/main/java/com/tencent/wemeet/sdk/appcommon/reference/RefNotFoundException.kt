/*
 * Thrown by getOrThrow; the message names the missing reference and table.
 */
package com.tencent.wemeet.sdk.appcommon.reference

internal class RefNotFoundException(reference: Long, table: Any) : RuntimeException("ref `$reference` not found in table $table")
