/*
 * Item-click callback that requests a video capture from the FileChooser and then disables the
 * chooser, so a dismiss listener that checks the flag does not send a null result.
 */
package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet
import android.view.View
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class ShowVideoCaptureItemListener(
  private val sheet: FileChooser
) : Function3<View?, Int, IActionSheet.ActionSheetItem?, Unit> {
  private fun onItemClick(
    view: View?,
    index: Int,
    item: IActionSheet.ActionSheetItem?
  ) {
    FileChooser.invokeRequestVideoCapture(sheet)
    // Set false after the request; each of the four picker listeners ends the same way.
    FileChooser.setEnabled(sheet, false)
  }

  override operator fun invoke(
    p1: View?,
    p2: Int,
    p3: IActionSheet.ActionSheetItem?
  ) = onItemClick(p1, p2, p3)
}
