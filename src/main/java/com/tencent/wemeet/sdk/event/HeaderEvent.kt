/*
 * Holds a header string privately; no member shown here reads it back.
 */
package com.tencent.wemeet.sdk.event

class HeaderEvent(
    private val header: String
)
