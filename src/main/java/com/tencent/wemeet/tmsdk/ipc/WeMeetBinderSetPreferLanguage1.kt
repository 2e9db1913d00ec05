/*
 * Returns the shared language reference's current element, read at call time rather than at
 * construction.
 */
package com.tencent.wemeet.tmsdk.ipc

import kotlin.jvm.internal.Ref

private class WeMeetBinderSetPreferLanguage1(private val language: Ref.ObjectRef<String>) : () -> String {
    override fun invoke(): String {
        return language.element
    }
}
