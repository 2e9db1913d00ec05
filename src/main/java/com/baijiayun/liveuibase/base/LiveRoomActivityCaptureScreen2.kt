/*
 * When invoked, it hands the screen-capture result code and Intent to ScreenshotService, then
 * starts that service through ScreenshotUtil for the given activity; the Boolean argument is not
 * read.
 */
package com.baijiayun.liveuibase.base

import android.content.Intent
import com.baijiayun.livebase.utils.ScreenshotService
import com.baijiayun.livebase.utils.ScreenshotUtil

internal class LiveRoomActivityCaptureScreen2(private val resultCode: Int, private val data: Intent, private val activity: LiveRoomActivity) : (Boolean) -> Unit
{
  override fun invoke(result: Boolean)
  {
    ScreenshotService.setResultCode(resultCode)
    ScreenshotService.setData(data)
    ScreenshotUtil.startService(activity)
  }
}
