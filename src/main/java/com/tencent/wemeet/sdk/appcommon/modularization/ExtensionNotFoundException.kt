/*
 * IllegalArgumentException subtype signalling that a requested extension was not found.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

class ExtensionNotFoundException(message: String) : IllegalArgumentException(message) {
}
