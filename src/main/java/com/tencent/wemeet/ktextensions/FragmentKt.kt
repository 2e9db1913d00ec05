/*
 * True only when the fragment is not hidden and its user-visible hint is set.
 */
@file:JvmName("FragmentKt")

package com.tencent.wemeet.ktextensions

import androidx.fragment.app.Fragment

val Fragment.visibleToUser: Boolean
    get() = !isHidden && userVisibleHint
