/*
 * Shows a toast saying whether feedback was submitted (success true) or cancelled (false).
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import org.zennevex.compose.utils.showToast

internal suspend fun MoocBridgeDiscussViewModel.submitFeedbackToast(
    success: Boolean,
    toaster: ToasterState
) {
    if (success) {
        toaster.showToast("反馈提交成功")
    } else {
        toaster.showToast("已取消反馈")
    }
}
