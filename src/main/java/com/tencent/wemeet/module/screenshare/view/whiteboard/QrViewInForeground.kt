package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.View

/** View laid over the window while the cooperation board is saved. */
internal class QrViewInForeground(owner: View) : View(owner.context)
