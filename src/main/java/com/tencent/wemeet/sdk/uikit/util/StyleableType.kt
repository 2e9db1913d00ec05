/*
 * Chooses the TypedArray getter for Int and Float bindings; UNKNOWN, or any type not listed for
 * that class, makes applyBinding throw.
 */
package com.tencent.wemeet.sdk.uikit.util

enum class StyleableType {
    UNKNOWN,
    COLOR,
    FLOAT,
    DIMEN,
    INTEGER,
    REF
}
