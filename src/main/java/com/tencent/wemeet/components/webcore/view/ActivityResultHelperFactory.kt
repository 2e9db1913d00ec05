/*
 * Creates a new ActivityResultListener bound to the given browser view on each call, whether
 * invoked directly or as a function.
 */
package com.tencent.wemeet.components.webcore.view

internal class ActivityResultHelperFactory(private val browserView: CommonBrowserView) : () -> ActivityResultListener {

    fun createActivityResultHelper(): ActivityResultListener {
        return ActivityResultListener(browserView)
    }

    override fun invoke(): ActivityResultListener = createActivityResultHelper()
}
