/*
 * Dismiss callback that settles the FileChooser's pending result and detaches the action sheet
 * from the default EventBus.
 */
package com.tencent.wemeet.components.webview.main

import org.greenrobot.eventbus.EventBus
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet

internal class ShowSheetDismissListener(
  private val sheet: FileChooser,
  private val actionSheet: ActionSheet
) : Function0<Unit> {
  private fun onDismiss() {
    // No item was picked: hand the pending callback an empty result
    if (FileChooser.isEnabled(sheet)) {
      FileChooser.invokeGetFilePathCallback(sheet).onReceiveValue(null)
    }
    // Runs on every dismiss, whether an item was picked or not, so the sheet gets no further bus
    // events.
    EventBus.getDefault().unregister(actionSheet)
  }

  override operator fun invoke() = onDismiss()
}
