/*
 * Error that carries the Sharing that failed, a numeric code, and detail text that also serves as
 * the exception message.
 */
package com.tencent.wemeet.sdk.sharing

class SharingException(val sharing: Sharing, val errorCode: Int, val detail: String):
    RuntimeException(detail) {

    companion object {

    }
}
