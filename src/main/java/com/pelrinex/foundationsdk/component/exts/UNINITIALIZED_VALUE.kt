/*
 * A sentinel marking that AsyncLazy has no value yet, kept apart from a cached null.
 */
package com.pelrinex.foundationsdk.component.exts

internal object UNINITIALIZED_VALUE
