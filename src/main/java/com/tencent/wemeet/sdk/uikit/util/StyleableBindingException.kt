/*
 * Unchecked exception raised when a binding's class and StyleableType pair has no converter.
 */
package com.tencent.wemeet.sdk.uikit.util

class StyleableBindingException(
        message: String
) : RuntimeException(message)
