/*
 * Sealed type with exactly two singleton cases, so a `when` over it can be exhaustive.
 */
package com.tencent.wemeet.sdk.util

sealed class ImageOptions {
    object Secondary : ImageOptions()

    object Primary : ImageOptions()
}
