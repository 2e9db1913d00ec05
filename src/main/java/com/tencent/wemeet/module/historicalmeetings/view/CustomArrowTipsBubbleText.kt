/*
 * Supplies an ArrowTipsBubble's contentText as a Function0, reading it on each call.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.widget.TextView

internal class CustomArrowTipsBubbleText(private val owner: ArrowTipsBubble) : Function0<TextView> {
  override fun invoke(): TextView = owner.contentText
}
