/*
 * Item-click callback for an ActionSheet that closes the sheet with its animation, whichever item
 * was tapped.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class ShowDismissItemListener(
  private val actionSheet: ActionSheet
) : Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
  private fun onItemClick(
    view: View?,
    index: Int,
    item: IActionSheet.ActionSheetItem?
  ) {
    actionSheet.dismissAnimated()
  }

  /**
   * The sheet calls this as a plain function; view, index and item are passed through but never
   * read.
   */
  override operator fun invoke(
    p1: View?,
    p2: Int,
    p3: IActionSheet.ActionSheetItem?
  ) = onItemClick(p1, p2, p3)
}
