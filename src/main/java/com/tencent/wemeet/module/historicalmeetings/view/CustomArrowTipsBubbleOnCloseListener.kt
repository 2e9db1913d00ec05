/*
 * Supplies an ArrowTipsBubble's closeView as a Function0, reading it from owner on each call.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View

internal class CustomArrowTipsBubbleOnCloseListener(private val owner: ArrowTipsBubble) : Function0<View> {
      override fun invoke(): View {
        return owner.closeView
      }
    }
