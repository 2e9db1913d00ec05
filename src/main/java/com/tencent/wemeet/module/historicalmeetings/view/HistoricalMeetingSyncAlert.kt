/*
 * Builds an alert dialog from its own layout, with a title, content text, a cancel button and a
 * sync button. Callers set the texts and register one SyncAlertListener. Each button click is
 * forwarded to that listener, and clicks made before one is registered do nothing.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.binding.HistoricalMeetingSyncAlertBinding
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog

/**
 * 历史会议同步通知
 */
class HistoricalMeetingSyncAlert(context: Context) : WmDialog(context) {

  /**
   * Only one listener is held, so addClickListener replaces any earlier one.
   */
  private var listener: SyncAlertListener? = null
  private val view = View.inflate(context, R.layout.wm_historical_meeting_list_sync_alert, null)
  private val binding = HistoricalMeetingSyncAlertBinding.bind(view)

  init {
    // Asks for the soft keyboard to be shown whenever the dialog window gains focus.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    setContentView(view)
    // Taps outside the dialog do not close it.
    setCanceledOnTouchOutside(false)
    // Neither button dismisses the dialog itself; the listener decides what happens.
    binding.cancelButton.setOnClickListener {
      listener?.cancel()
    }
    binding.syncButton.setOnClickListener {
      listener?.confirm()
    }
  }

  interface SyncAlertListener {
    fun cancel()
    fun confirm()
  }

  fun addClickListener(listener: SyncAlertListener) {
    this.listener = listener
  }

  fun setAlertContent(string: String) {
    binding.contentText.text = string
  }

  fun setAlertTitle(title: String) {
    binding.titleText.text = title
  }

  fun setSyncText(string: String) {
    binding.syncButton.text = string
  }

}
