/*
 * Password input field for the reset screen; it overrides the base class check so that every field
 * index reports as disabled.
 */
package com.tencent.wemeet.module.login.view

import android.content.Context
import android.util.AttributeSet

import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "login")
class PasswordResetInputView(ctx: Context, attrs: AttributeSet) :
    PasswordWithTipsInputView(ctx, attrs) {

    override fun isFieldEnabled(index: Int): Boolean {
        return false
    }
}
