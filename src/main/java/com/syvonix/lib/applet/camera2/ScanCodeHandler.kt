/*
 * Converts a decoded barcode into a scan-result JSON object and sends it to the page as an
 * onCameraScanCode event, posted to the main thread's handler.
 */
package com.syvonix.lib.applet.camera2

import android.graphics.RectF
import com.syvonix.lib.applet.api.device.ScanResultJson
import com.syvonix.lib.applet.scan.camera.CameraController.ScanResultListener
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.page.PageCore
import com.google.zxing.Result
import com.google.zxing.ResultPoint

class ScanCodeHandler(private val service: PageCore) : ScanResultListener {

    override fun onResult(result: Result) {
        val resultPoints: Array<out ResultPoint> = result.resultPoints
        // The box runs from the point with the smallest x+y to the point with the largest x+y. For
        // example, points (10,40), (50,20) and (60,70) have sums 50, 70 and 130, which gives
        // RectF(10, 40, 60, 70).
        val ltw = resultPoints.maxBy { a -> a.x + a.y }
        val rbw = resultPoints.minBy { a -> a.x + a.y }

        val format = result.barcodeFormat.name
        val ret = ScanResultJson.buildScanResult(result.text, format, null, RectF(rbw!!.x, rbw.y, ltw!!.x, ltw.y))
        ret.put("type", format)
        MainThreadHandler.getHandler().post {
            service.sendEvent("onCameraScanCode", ret.toString())
        }
    }

}
