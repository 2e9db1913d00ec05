/*
 * Shows the progress indicator with the upload percent appended in parentheses.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.ui.ProgressState

fun showUploadProgress(progress: ProgressState, percent: Int) {
    progress.show("文件上传中($percent)")
}
