package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult

/**
 * feedbackModal内容的空释放回调。
 */
class FeedbackModalContentNoOpDispose : DisposableEffectResult {
    /**
     * 不做任何操作。
     */
    override fun dispose() = Unit
}
