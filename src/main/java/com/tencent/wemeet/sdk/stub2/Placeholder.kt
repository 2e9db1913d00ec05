/*
 * Object whose init has an empty body, so calling it does nothing.
 */
package com.tencent.wemeet.sdk.stub2

object Placeholder {
    // Intentionally empty.
    fun init() {

    }
}
