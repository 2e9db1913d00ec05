/*
 * Thrown when a context is attached to a view that already has one.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

class MVVMContextExistsException(
    val view: MVVMView<*>,
) : IllegalStateException("view already has a MVVMViewContext: ${view::class.java}")
