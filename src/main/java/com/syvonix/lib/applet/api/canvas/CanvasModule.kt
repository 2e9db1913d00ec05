/*
 * Connects applet canvas API calls to native canvases. The synchronous invoke draws, reads and
 * writes pixels, builds data URLs, measures text and relays canvasMethod calls to the page. The
 * asynchronous invoke reports draw outcomes, creates offscreen canvases and saves canvases to
 * temporary image files. Most calls first look for an offscreen canvas by id in the canvas
 * manager, then fall back to a Canvas2DView tagged with that id on the current page. The two
 * drawCanvas calls are linked by drawResults: the synchronous call queues an outcome and the
 * asynchronous call consumes the oldest one.
 */
package com.syvonix.lib.applet.api.canvas

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.canvas3.CanvasManager2
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.canvas.base.context.FontDelegate
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getCurrentPage
import com.syvonix.lib.applet.modules.ext.containsValue
import com.syvonix.lib.applet.modules.ext.JsonUtils2
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DContext
import com.syvonix.lib.applet.page.components.canvas._2d.Canvas2DView
import org.json.JSONArray
import org.json.JSONObject
import java.io.FileOutputStream
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Uses the host for its activity, its app config and its current page.
 */
class CanvasModule(private val host: Host) : SyncApi(host.activity) {

    override fun apis(): Array<String> =
        arrayOf("drawCanvas", "drawCanvasSync", "invokeCanvasApi", "canvasMethod")

    /**
     * Obtained on first use for the host activity; offscreen canvases are created through it and
     * found by id.
     */
    val finCanvasManager by lazy { CanvasManager2.getOrCreate(host.activity) }

    /**
     * Resolved on first use from the app config; canvasToTempFilePath writes its image files here.
     */
    val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(context, host.appConfig)
    }

    /**
     * Returns a JSON string for drawCanvasSync and canvasMethod. drawCanvas returns null and
     * records its outcome in drawResults instead. A null event, an unknown method or an event not
     * handled here also gives null.
     */
    override fun invoke(event: String?, param: JSONObject?): String? {
        FLog.d(TAG, "invoke event=$event param=$param")
        if (event == null) return null
        when (event) {
            "drawCanvas" -> {
                // Each early exit still queues a failure, so the matching async drawCanvas call
                // gets this error rather than the outcome of a later draw.
                if (param == null) {
                    drawResults.offer(DrawResult.failure("param is null"))
                    return null
                }

                val canvasId = param.optString("canvasId")
                if (TextUtils.isEmpty(canvasId)) {
                    drawResults.offer(DrawResult.failure("canvasId is null"))
                    return null
                }

                // An offscreen canvas draws from the whole param. A non-empty string from draw
                // counts as an error message; null or empty counts as success.
                val canvasView = finCanvasManager.findCanvas(canvasId)
                if (canvasView != null) {
                    canvasView.canvasContext.draw(param)
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { errMsg ->
                            drawResults.offer(DrawResult.failure(errMsg))
                        } ?: drawResults.offer(DrawResult.success())
                } else {
                    // For a page canvas only the actions array and the reserve flag (false by
                    // default) are passed on. Success is queued even when no tagged view is found,
                    // because withCanvasContext then simply returns null.
                    val actions = param.optJSONArray("actions")
                    if (actions == null) {
                        drawResults.offer(DrawResult.failure("actions is null"))
                        return null
                    }
                    dispatchDrawActions(canvasId, actions, param.optBoolean("reserve", false))
                    drawResults.offer(DrawResult.success())
                }
            }

            "drawCanvasSync" -> {
                if (param == null) return null
                // A missing canvasId comes back from optString as an empty string, which matches
                // no canvas.
                val canvasId = param.optString("canvasId") ?: return null
                when (StringExt.notNull(param.optString("method"))) {
                    "getImageData" -> {
                        FLog.d(TAG, "getImageData param=$param data=${param.opt("data")}")
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        return withCanvasInstance(
                            canvasId,
                            GetPixelsBase64Action(data, event, "getImageData"),
                            GetImageDataAction(this, data, canvasId, event, "getImageData")
                        )
                    }
                    "putImageData" -> {
                        // The width, height and base64 pixel bytes of imgData are decoded before
                        // the target canvas is chosen.
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        val imgData = data.optJSONObject("imgData") ?: return apiFail(event).toString()
                        val w = imgData.optInt("width")
                        val h = imgData.optInt("height")
                        val rawData = Base64.decode(imgData.optString("data"), Base64.NO_WRAP)
                        return withCanvasInstance(
                            canvasId,
                            ReserveImageDataAction(data, event),
                            PutImageDataAction(this, data, w, h, canvasId, rawData, event)
                        )
                    }
                    "toDataURL" -> {
                        // Takes params as [type, quality]. For example, ["image/jpeg", 0.5] gives
                        // JPEG at quality 50, ["image/webp", 1.7] resets quality to 0.92 and gives
                        // 92, and ["image/gif"] becomes PNG at quality 100. Only an offscreen
                        // canvas can produce the URL; otherwise the caller gets a failure
                        // response.
                        val params = param.optJSONArray("data")
                            ?: return apiFail(event).put("method", "toDataURL").toString()
                        var format = Bitmap.CompressFormat.PNG
                        var quality = 100
                        var fileType = params.optString(0, "image/png")
                        if (containsValue(fileType, "image/jpg", "image/jpeg", "image/webp")) {
                            var qualityFloat = params.optDouble(1, 0.92).toFloat()
                            if (qualityFloat < 0 || qualityFloat > 1) {
                                qualityFloat = 0.92f
                            }
                            // Truncates rather than rounds when turning the 0..1 quality into the
                            // 0..100 scale.
                            quality = (qualityFloat * 100).toInt()
                            format =
                                if (fileType == "image/jpg" || fileType == "image/jpeg") Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.WEBP
                        } else {
                            fileType = "image/png"
                        }
                        return withCanvasInstance(
                            canvasId,
                            ToDataUrlAction(format, quality, event, "toDataURL", fileType),
                            FailResponseAction(event, "toDataURL")
                        )
                    }
                    "measureText" -> {
                        val data = param.optJSONObject("data") ?: return apiFail(event).toString()
                        val font = data.optString("font")
                        val text = data.optString("text")
                        // With a font string, the text is measured by a fresh Paint that takes the
                        // typeface and size from the parsed font. No canvas is involved in that
                        // case.
                        val width = if (StringExt.notNullOrEmpty(font)) {
                            val paint = Paint()
                            val value = FontDelegate.parse(font).getFont(context)
                            value.let {
                                paint.typeface = it.typeface
                                paint.textSize = it.textSize
                            }
                            paint.measureText(text)
                        } else {
                            // Without a font, the offscreen canvas measures first, then the page's
                            // 2D context. If neither exists, width is null and put leaves the
                            // width key out of the response.
                            withCanvasInstance(canvasId, MeasureTextAction(text)) {
                                withCanvasContext<Canvas2DContext, Float>(canvasId) {
                                    measureText(text)
                                }
                            }
                        }
                        return apiOk(event).apply {
                            put("data", JSONObject().apply {
                                put("method", "measureText")
                                put("width", width)
                            })
                        }.toString()
                    }
                }
            }

            "canvasMethod" -> {
                // Blocks this call until the page answers or the wait in notifyPageCanvasMethod
                // times out.
                return notifyPageCanvasMethod(param)
            }
        }
        return null
    }

    /**
     * A null event or param returns at once, and the callback is never called.
     */
    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {
        FLog.d(TAG, "invoke(async) event=$event params=$param")
        if (event == null || param == null) return

        when (event) {
            "drawCanvas" -> {
                // The oldest outcome queued by a synchronous drawCanvas is removed here. An empty
                // queue gives null, which is reported as a generic failure.
                val result = drawResults.poll()
                if (result?.success == true) {
                    callback?.onSuccess(apiOk(event))
                } else {
                    callback?.onFail(
                        result?.let {
                            apiFail(event, it.errMsg)
                        } ?: apiFail(event)
                    )
                }
            }
            "invokeCanvasApi" -> {
                when (param.optString("method")) {
                    "createOffscreenCanvas" -> {
                        // A missing or non-positive size is clamped to 1. For example, width 0 and
                        // height 300 create a 1×300 canvas. The sizes are fixed up before the id
                        // is checked.
                        var width = param.optInt("width")
                        var height = param.optInt("height")
                        val canvasId = param.optString("canvasId")
                        if (width <= 0) {
                            width = 1
                        }
                        if (height <= 0) {
                            height = 1
                        }
                        if (TextUtils.isEmpty(canvasId)) {
                            callback?.onFail(apiFail(event, "canvasId is null or empty"))
                            return
                        }
                        finCanvasManager.createCanvas(canvasId, width, height)
                        callback?.onSuccess(apiOk(event))
                    }
                    "canvasToTempFilePath" -> {
                        val canvasId = param.optString("canvasId")
                        val canvasView = finCanvasManager.findCanvas(canvasId)
                        // With no offscreen canvas of this id, the page canvas action takes over
                        // the save and the callback.
                        if (canvasView == null) {
                            withCanvasContext(
                                canvasId, CanvasToTempFileAction(
                                    this, param, callback,
                                    event
                                )
                            )
                            return
                        }

                        // The region starts at x and y, which default to 0. Width and height
                        // default to the logical size minus that origin, and an explicit 0 also
                        // means the default. For example, with a 300×150 canvas, x=50 and no width
                        // or height, the region is 250×150.
                        val x = NumberUtils.orDefault(param.optDouble("x", 0.0), 0.0).toFloat()
                        val y = NumberUtils.orDefault(param.optDouble("y", 0.0), 0.0).toFloat()
                        val defaultWidth = canvasView.logicSize.width.toDouble() - x
                        val defaultHeight = canvasView.logicSize.height.toDouble() - y
                        var saveWidth =
                            NumberUtils.orDefault(param.optDouble("width", defaultWidth), defaultWidth)
                                .toFloat()
                        if (saveWidth == 0f) {
                            saveWidth = defaultWidth.toFloat()
                        }
                        var saveHeight =
                            NumberUtils.orDefault(param.optDouble("height", defaultHeight), defaultHeight)
                                .toFloat()
                        if (saveHeight == 0f) {
                            saveHeight = defaultHeight.toFloat()
                        }
                        // The output size defaults to the region times the canvas density,
                        // rounded. For example, a saveWidth of 250 at densityX 2.0 gives a
                        // destWidth of 500. An explicit 0 also falls back to this default.
                        val defaultDestWidth = (saveWidth * canvasView.densityX).toDouble()
                        val defaultDestHeight = (saveHeight * canvasView.densityY).toDouble()
                        var destWidth =
                            NumberUtils.orDefault(
                                param.optDouble("destWidth", defaultDestWidth),
                                defaultDestWidth
                            ).roundToInt()
                        if (destWidth == 0) {
                            destWidth = defaultDestWidth.roundToInt()
                        }
                        var destHeight =
                            NumberUtils.orDefault(
                                param.optDouble("destHeight", defaultDestHeight),
                                defaultDestHeight
                            ).roundToInt()
                        if (destHeight == 0) {
                            destHeight = defaultDestHeight.roundToInt()
                        }

                        // fileType "jpg" or "jpeg" selects JPEG and a .jpg name; any other value
                        // selects PNG. The default quality of 1.0 maps to 100.
                        val fileType = param.optString("fileType", "png")
                        val quality = param.optDouble("quality", 1.0).toFloat()

                        // The region is truncated to whole numbers, read from the canvas, and then
                        // scaled to the output size before it is written.
                        val pixels = canvasView.canvasContext.getImageData(
                            x.toInt(), y.toInt(),
                            saveWidth.toInt(), saveHeight.toInt()
                        )

                        val (compressFormat, file) = when (fileType) {
                            "jpg", "jpeg" -> {
                                Bitmap.CompressFormat.JPEG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.jpg")
                            }
                            else -> {
                                Bitmap.CompressFormat.PNG to tempDirProvider.getFileCompat("tmp_${System.currentTimeMillis()}.png")
                            }
                        }
                        // use closes the stream even when scaling or compressing throws.
                        FileOutputStream(file).use { out ->
                            Bitmap.createScaledBitmap(pixels.bitmap, destWidth, destHeight, true)
                                .compress(
                                    compressFormat,
                                    (quality * 100).toInt(),
                                    out
                                )
                        }
                        FLog.d(TAG, "canvasToTempFilePath tempFile=${file.absolutePath}")
                        callback?.onSuccess(apiOk(event).apply {
                            // Only the file name is returned, under the finfile scheme, and not
                            // the absolute path.
                            put("tempFilePath", "finfile://${file.name}")
                        })
                    }
                }
            }
        }
    }

    /**
     * Sends custom_event_canvasMethod with the data as JSON to the current page, then blocks the
     * calling thread on the latch. The callback gets the latch and the result holder, and this
     * method returns whatever the holder contains once the wait ends. A null data object is sent
     * as the text "null".
     */
    fun notifyPageCanvasMethod(data: JSONObject?): String {
        FLog.d(TAG, "notifyPageCanvasMethod start-${Thread.currentThread().name}")
        // A mutable holder shared with the callback, so the page's answer can be written from
        // outside this method.
        val jsResult = Ref.ObjectRef<String?>()
        host.getCurrentPage()?.pageCore?.let { page ->
            val latch = CountDownLatch(1)
            page.sendEvent(
                "custom_event_canvasMethod",
                data.toString(),
                callback = EvaluateJavascriptCallback(data, jsResult, latch)
            )
            // Wait up to 3 seconds for the page to answer.
            latch.await(3000, TimeUnit.MILLISECONDS)
            FLog.d(TAG, "notifyPageCanvasMethod result: ${jsResult.element}")
        }
        // Fails when there is no current page or when no answer was stored before the wait ended.
        return jsResult.element ?: apiFail("canvasMethod").toString()
    }

    /**
     * The actions go to newDrawEvent on the page's 2D context. Nothing happens when there is no
     * current page or no tagged view.
     */
    fun dispatchDrawActions(canvasId: String, actions: JSONArray, reserve: Boolean) {
        withCanvasContext<Canvas2DContext, Unit>(canvasId) {
            newDrawEvent(actions, reserve)
        }
    }

    // Runs block1 on the offscreen canvas with this id, or block2 when there is none.
    fun <T> withCanvasInstance(canvasId: String, block1: CanvasView.() -> T, block2: () -> T): T =
        finCanvasManager.findCanvas(canvasId).let { if (it != null) it.block1() else block2() }

    /**
     * The block runs through CanvasContextMapper against the found view. The result is null when
     * no view is found.
     */
    fun <C : ICanvasContext, T> withCanvasContext(canvasId: String, block: C.() -> T): T? =
        findCanvasView(canvasId, CanvasContextMapper(block))

    /**
     * The canvas id serves as the view tag. The result is null when the current page, its pageCore
     * or the tagged Canvas2DView is missing.
     */
    fun <T> findCanvasView(tag: String, block: (ICanvas) -> T): T? =
        host.getCurrentPage()?.pageCore?.findViewWithTag<Canvas2DView>(tag)?.run(block)

    /**
     * A first-in, first-out queue shared by the two drawCanvas calls. Each synchronous drawCanvas
     * with a non-null event adds exactly one entry on every path, and each asynchronous drawCanvas
     * removes at most one.
     */
    val drawResults: Queue<DrawResult> by lazy { LinkedList<DrawResult>() }

    companion object {
        private const val TAG = "CanvasModule"
    }

    /**
     * errMsg stays empty for a success.
     */
    data class DrawResult(val success: Boolean, val errMsg: String = "") {
        companion object {
            fun success() = DrawResult(true)
            fun failure(errMsg: String) = DrawResult(false, errMsg)
        }
    }
}
