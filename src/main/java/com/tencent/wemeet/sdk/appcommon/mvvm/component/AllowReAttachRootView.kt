/*
 * Holds a parent Lifecycle reference and defines no other behavior.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import androidx.lifecycle.Lifecycle

class AllowReAttachRootView(val parentLifecycle: Lifecycle)
