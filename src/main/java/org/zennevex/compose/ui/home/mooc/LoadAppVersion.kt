/*
 * Reads the app version name from the context and hands it to the model through updateAppVersion.
 */
package org.zennevex.compose.ui.home.mooc

import android.content.Context
import org.zennevex.compose.base.getAppVersionName
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

internal suspend fun loadAppVersion(
    model: CommonWebviewModel,
    context: Context
) {
    model.updateAppVersion(context.getAppVersionName())
}
