/*
 * Gives DisposableEffect a result whose dispose step performs no cleanup.
 */
package org.zennevex.compose.utils

import androidx.compose.runtime.DisposableEffectResult

class PaddinglessDialogDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
