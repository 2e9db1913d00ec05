/*
 * Resource id used as the View tag key, since View.setTag(int, Object) needs an app resource id.
 */
@file:JvmName("PLVRememberStateKt")

package com.pelrinex.foundationsdk.component.remember

import com.easefun.polyv.foundationsdk.R

internal val TAG_REMEMBER_STATE = R.id.plv_foundation_remember_state_tag
