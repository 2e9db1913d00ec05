/*
 * Holds a fixed message lambda for logging that the privacy agreement is not granted.
 */
package com.tencent.wemeet.tmsdk.proxy

internal val PrivacyNotGrantedMessage = fun(): String {
    return "privacy agreement not granted"
}
