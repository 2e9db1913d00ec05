/*
 * Holds one process-wide mutable flag, false until a caller sets it.
 */
package com.tencent.wemeet.sdk.app

object AppFlags {
    var enabled = false
}
