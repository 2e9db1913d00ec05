/*
 * Handles setWindowSize by converting the requested width and height from dp to pixels. It reports
 * them to the component callback when the host is a ComponentHost, and other hosts just get
 * success.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.ComponentHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.NumberUtils
import org.json.JSONObject

internal class WindowSizeApi(private val host: Host) : BaseApi(host.activity) {

  override fun apis(): Array<String> {
    return arrayOf("setWindowSize")
  }

  override fun invoke(event: String, param: JSONObject, callback: ICallback) {
    when (event) {
      "setWindowSize" -> {
        // Missing sizes default to 0, and they are still converted and reported.
        val oriWidth = param.optInt("width", 0)
        val oriHeight = param.optInt("height", 0)

        val width: Int = NumberUtils.dpToPixels(oriWidth, host.activity)
        val height: Int = NumberUtils.dpToPixels(oriHeight, host.activity)

          (host as? ComponentHost)?.componentCallback
              ?.onContentSizeChanged(width, height)

        callback.onSuccess(null)
      }
    }
  }
}
