/*
 * Opens an applet through the view model's repository, using the given Android context and a fixed
 * applet identifier.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * 拉起小程序。
 */
internal class LaunchAppletBlock(
    private val viewModel: StudyDegreeViewModel,
    private val context: Context,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.uoocRepository.openApplet(context, "APPLET_ID_PLACEHOLDER")
    }
}
