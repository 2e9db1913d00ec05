/*
 * An empty DisposableEffectResult whose dispose does nothing.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.DisposableEffectResult

class CommonWebviewDisposable : DisposableEffectResult {

    override fun dispose() {
        // 释放时无需处理
    }
}
