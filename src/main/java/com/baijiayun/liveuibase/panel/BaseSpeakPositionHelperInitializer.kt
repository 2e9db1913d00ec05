/*
 * Singleton factory function that returns a new ItemPositionHelper each time it is invoked.
 */
package com.baijiayun.liveuibase.panel

import com.baijiayun.liveuibase.speaklist.ItemPositionHelper

internal object BaseSpeakPositionHelperInitializer : () -> ItemPositionHelper {
    override fun invoke() = ItemPositionHelper()
}
