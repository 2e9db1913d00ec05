/*
 * Click handler that dismisses the ListMoreActionDialog it was created with, whichever view was
 * clicked.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View

internal class HistoricalMeetingsListMoreActionDialogOnCloseClick(private val dialog: ListMoreActionDialog)
    : Function1<View, Unit> {
      override fun invoke(view: View) {
        dialog.dismiss()
      }
    }
