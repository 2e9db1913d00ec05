/*
 * Wraps a string in a new Editable from the platform's default factory.
 */
@file:JvmName("EditableUtil")

package com.tencent.wemeet.module.account.view.businesscard

import android.text.Editable

fun toEditable(s: String): Editable {
    return Editable.Factory.getInstance().newEditable(s)
}
