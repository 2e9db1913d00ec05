/*
 * Supplies an ArrowTipsBubble's contentLayout as a Function0, reading it from owner on each call.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View

internal class CustomArrowTipsBubbleOnClickListener(private val owner: ArrowTipsBubble)
    : Function0<View> {
  override fun invoke(): View {
    return owner.contentLayout;
  }
}
