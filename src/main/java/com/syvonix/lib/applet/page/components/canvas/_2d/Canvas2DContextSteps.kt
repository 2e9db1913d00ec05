/*
 * Thin builders through which Canvas2DContext gets its steps, actions, factory maps and recyclers;
 * each wraps its arguments in one of the action, factory or callback classes of this package.
 * canvasToTempFileTask and its two callback builders supply the parts of a snapshot-to-file job:
 * the writer takes an AsyncScope and returns the written File, and the success or fail wrapper
 * receives that File or a Throwable.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Bitmap
import android.graphics.Canvas
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import com.syvonix.lib.applet.rendering.path.core.BundleCallback
import com.syvonix.lib.applet.utils.AsyncScope
import java.io.File
import org.json.JSONArray

/*
 * How Canvas2DContext builds its steps and factories from the action classes beside it.
 */

internal fun createFactory(block: (String, JSONArray) -> DrawStep): OnDrawActionFactory =
    BlockOnDrawActionFactory(block)

internal fun onCreateOnlyAction(onCreate: (MyPaint) -> Unit): OnDrawAction =
    CreateOnlyDrawAction(onCreate)

internal fun onDrawOnlyAction(draw: (Canvas, MyPaint) -> Unit): OnDrawAction = DrawOnlyAction(draw)

internal fun onPrepareAndDrawAction(
    onCreate: (MyPaint) -> Unit,
    onDraw: (Canvas, MyPaint) -> Unit
): OnDrawAction = PrepareAndDrawAction(onCreate, onDraw)

internal fun onPrepareOnlyAction(onPrepare: (MyPaint) -> Unit): OnDrawAction =
    OnPrepareOnlyAction(onPrepare)

/** Draws with the path and the parameters the step was created with. */
internal fun <T> ((Canvas, MyPaint, BundleCallback, T) -> Unit).thePathWithParamsDraw():
        (Canvas, MyPaint, Pair<BundleCallback, T>) -> Unit =
    { canvas, paint, extra -> this(canvas, paint, extra.first, extra.second) }

/** Draws with the path and the value made for the step when it was created. */
internal fun <T> ((Canvas, MyPaint, BundleCallback, T) -> Unit).thePathWithCreateDraw():
        (Canvas, MyPaint, Pair<BundleCallback, T>) -> Unit =
    { canvas, paint, extra -> this(canvas, paint, extra.first, extra.second) }

/**
 * Each call builds a new provider for this context and returns the map its invoke produces; the
 * three map builders differ only in the provider class.
 */
internal fun Canvas2DContext.createPathFactoryMap(): Map<String, OnDrawActionFactory> =
    Canvas2DPathFactoryMap(this).invoke()

internal fun Canvas2DContext.createPaintFactoryMap(): Map<String, OnDrawActionFactory> =
    PaintFactoryMap(this).invoke()

internal fun Canvas2DContext.createCanvasFactoryMap(): Map<String, OnDrawActionFactory> =
    CanvasFactoryMapProvider(this).invoke()

/**
 * Returns the PutImageDataBitmapRecycler object itself as the function rather than a new instance.
 */
internal fun putImageDataOnRecycle(): (Bitmap) -> Unit = PutImageDataBitmapRecycler

/**
 * The return type is ReleaseStepRecycler itself, built over the very list passed in.
 */
internal fun releaseSteps(steps: MutableList<DrawStep>) = ReleaseStepRecycler(steps)

/**
 * The format argument is not passed on: the writer gets IsPngCondition(fileType), so only the file
 * type string feeds that condition, while the region, destination size and quality go through
 * unchanged.
 */
internal fun canvasToTempFileTask(
    canvasBmp: Bitmap,
    x: Int,
    y: Int,
    width: Int,
    height: Int,
    destWidth: Int,
    destHeight: Int,
    tempDir: File,
    fileType: String,
    @Suppress("UNUSED_PARAMETER") format: Bitmap.CompressFormat,
    quality: Int
): (AsyncScope) -> File = CanvasToTempFileWriter(
    canvasBmp, x, y, width, height, destWidth, destHeight, tempDir, fileType,
    IsPngCondition(fileType), quality
)

/**
 * Wraps onSuccess so it receives the File the writer returned.
 */
internal fun canvasToTempSuccessTask(onSuccess: (File) -> Unit): (File) -> Unit =
    TempFileSuccessCallback(onSuccess)

/**
 * Wraps onFail so it receives the Throwable from a failed write.
 */
internal fun canvasToTempFailTask(onFail: (Throwable) -> Unit): (Throwable) -> Unit =
    TempFileFailCallback(onFail)

/** Whether one of the steps was built from the command actionName. */
internal fun Canvas2DContext.hasAction(steps: List<DrawStep>, actionName: String): Boolean =
    steps.any { it.name == actionName }
