/*
 * Builds a new ViewModelShareSheet on every invocation, each bound to the container's activity and
 * the same view model.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.components.webview.view.ViewModelShareSheet
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class ShareActionSheetFactory(private val container: TranslucentFullScreenContainer) :
    Function0<ViewModelShareSheet> {
    override fun invoke(): ViewModelShareSheet {
        return ViewModelShareSheet(
            container.activity, container.viewModel
        )
    }
}
