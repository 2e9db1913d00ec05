/*
 * Handles a view click by ignoring the view and passing the container to the static
 * refreshWebViewFromStatic helper.
 */
package com.tencent.wemeet.components.webview.main

import android.view.View

internal class RefreshClickHandler(private val container: TranslucentFullScreenContainer) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        TranslucentFullScreenContainer.refreshWebViewFromStatic(container)
    }
}
