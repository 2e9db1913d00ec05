package com.tencent.wemeet.sdk.parcel

/**
 * Returns whether [flags] and [flag] share any set bit.
 */
fun hasFlag(flags: Long, flag: Long): Boolean = (flags and flag) != 0L
