/*
 * Turns 2D drawing commands, received as a JSON array of {method, data} objects, into DrawStep
 * objects and replays them on an Android Canvas. newDrawEvent parses the commands through merged
 * factory maps and hands the steps to performDraw. performDraw either appends them to the cached
 * list or puts a size-scaling step in front of them, then prepares them and requests a render.
 * onDraw runs the pending steps once, keeps them as a backup for later frames, and restores the
 * canvas. Pixel access (getImageData, putImageData) and file export convert between RGBA byte
 * arrays and Android ARGB ints, using xScale and yScale.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import com.eclipsesource.v8.V8
import com.syvonix.lib.applet.rendering.path.core.BundleCallback
import com.syvonix.lib.applet.rendering.context.ContextAttributes
import com.syvonix.lib.applet.modules.ext.toPx
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import com.syvonix.lib.applet.page.components.canvas.ICanvasContext
import com.syvonix.lib.applet.page.components.canvas._2d.step.DrawStep
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawAction
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionAdapter
import com.syvonix.lib.applet.page.components.canvas._2d.step.OnDrawActionFactory
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.MainThreadHandler
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Stack
import kotlin.math.max
import kotlin.math.min

/**
 * Steps move through three lists. allSteps holds what the next onDraw will run. cachedSteps holds
 * the last list built by performDraw, so a reserve draw can append to it. backupSteps holds what
 * onDraw last ran, so frames with no new steps repeat it.
 */
open class Canvas2DContext(override val iCanvas: ICanvas) : ICanvasContext {

    companion object {
        private const val TAG = "Canvas2DContext"
        val LINE_CAPS = arrayOf("butt", "round", "square")
        val LINE_JOINS = arrayOf("miter", "round", "bevel")
        val TEXT_ALIGNS = arrayOf("start", "end", "left", "center", "right")
    }

    internal fun factory(block: (String, JSONArray) -> DrawStep) = createFactory(block)

    /**
     * Guards the save-count stack and the last State so that any access outside the window opened
     * by onPreDraw and closed by onPostDraw throws IllegalStateException; setDrawing is the only
     * switch.
     */
    class OnDrawStates {
        private var isDrawing = false
        internal fun setDrawing(drawing: Boolean) {
            this.isDrawing = drawing
        }

        private fun checkState() {
            if (!isDrawing) {
                throw IllegalStateException("All fields are only accessible during drawing. Set isDrawing field before use fields.")
            }
        }

        private val saveCountStackReal = Stack<Int>()
        val saveCountStack: Stack<Int>
            get() {
                checkState()
                return saveCountStackReal
            }

        private var lastStateReal: State? = null
        var lastState: State?
            get() {
                checkState()
                return lastStateReal
            }
            set(value) {
                checkState()
                lastStateReal = value
            }

    }

    /**
     * Mutable so that a SizeChangeAction can fill it in onPrepare and read it in onDraw.
     */
    class SizeF(var width: Float, var height: Float) {
        fun setSize(width: Float, height: Float) {
            this.width = width
            this.height = height
        }
    }

    /**
     * The most recent step named "setSize" from any batch. Later non-reserve draws put it first,
     * in place of building a new SizeInit step.
     */
    private var workingSizeStep: DrawStep? = null
    internal val onDrawStates = OnDrawStates()
    /**
     * The canvas save count taken at the start of each onDraw. putImageData compares clipSaveCount
     * against it.
     */
    internal var initSaveCount = 0
        private set
    /**
     * onPreDraw resets these to 1 each frame, and the SizeInit step overwrites them. getImageData
     * and canvasToTempFilePath use them to convert between canvas pixels and logical units.
     */
    internal var xScale = 1f
    internal var yScale = 1f

    private val allSteps = ArrayList<DrawStep>()
    private val cachedSteps = ArrayList<DrawStep>()
    private val backupSteps = ArrayList<DrawStep>()

    /**
     * Always returns defaultPaint. The property of the same name only records the paint of the
     * latest step created, so newStep(action) always binds defaultPaint.
     */
    private fun lastPaint() = defaultPaint

    private var lastPaint: MyPaint? = null

    /**
     * onCreate runs here, before the step enters any list. Creation-time work, such as a
     * CreateExtraAction building its extra, therefore happens while parsing, not while drawing.
     */
    private fun newStep(paint: MyPaint, action: OnDrawAction): DrawStep {
        val step = DrawStepWrapper(action, paint)
        step.onCreate()
        this.lastPaint = paint
        return step
    }

    internal fun newStep(action: OnDrawAction) = newStep(lastPaint(), action)

    /**
     * Binds one action to one paint and forwards that paint on every lifecycle call. performDraw
     * matches name against "SizeInit" and "setSize".
     */
    internal class DrawStepWrapper(
        private val action: OnDrawAction,
        val paint: MyPaint
    ) : DrawStep {
        override var name: String = ""

        override fun onCreate() {
            action.onCreate(paint)
        }

        override fun onPrepare() {
            action.onPrepare(paint)
        }

        override fun onDraw(canvas: Canvas) {
            action.onDraw(canvas, paint)
        }

        override fun onRecycle() {
            action.onRecycle()
        }
    }

    /**
     * parse uses this for any unknown method, so the step list keeps one entry per command; every
     * lifecycle call only logs the method and its data.
     */
    class UnsupportedAction(private val method: String, private val data: JSONArray) :
        OnDrawActionAdapter() {
        override fun onCreate(paint: MyPaint) {
            FLog.e(TAG, "onCreate - Not supported action(method=$method, data=$data)")
        }

        override fun onPrepare(paint: MyPaint) {
            FLog.e(TAG, "onPrepare - Not supported action(method=$method, data=$data)")
        }

        override fun onDraw(canvas: Canvas, paint: MyPaint) {
            FLog.e(TAG, "onDraw - Not supported action(method=$method, data=$data)")
        }

        override fun onRecycle() {
            FLog.e(TAG, "onRecycle - Not supported action(method=$method, data=$data)")
        }
    }

    /**
     * These helpers wrap lambdas into actions and steps; through newStep, all of them bind
     * defaultPaint.
     */
    private fun onCreateOnly(onCreate: (MyPaint) -> Unit) = newStep(onCreateOnlyAction(onCreate))

    internal fun onDrawOnly(draw: (Canvas, MyPaint) -> Unit) =
        newStep(onDrawOnlyAction(draw))

    private fun onPrepareAndDraw(onCreate: (MyPaint) -> Unit, onDraw: (Canvas, MyPaint) -> Unit) =
        newStep(onPrepareAndDrawAction(onCreate, onDraw))

    /**
     * Resets the scale and the default paint so each frame replays from a clean state, then opens
     * the OnDrawStates window.
     */
    private fun onPreDraw() {
        xScale = 1f
        yScale = 1f
        defaultPaint.reset()
        onDrawStates.setDrawing(true)
    }

    /**
     * Closing the window makes any later OnDrawStates access throw until the next frame.
     */
    private fun onPostDraw() {
        onDrawStates.setDrawing(false)
    }

    /**
     * The size starts at 0x0. onPrepare must fill it before onDraw divides by it, otherwise the
     * scale becomes infinite.
     */
    abstract class SizeChangeAction : OnDrawAction {
        private val size = SizeF(0F, 0F)

        abstract fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF)
        abstract fun onPrepare(paint: MyPaint, size: SizeF)

        override fun onCreate(paint: MyPaint) {
        }

        final override fun onPrepare(paint: MyPaint) {
            onPrepare(paint, size)
        }

        final override fun onDraw(canvas: Canvas, paint: MyPaint) {
            onDraw(canvas, paint, size)
        }

        override fun onRecycle() {
        }
    }

    /**
     * Creates one extra per step in onCreate and passes it to prepare and draw. onPrepare or
     * onDraw before onCreate, or after onRecycle, fails on the !! check. A second onRecycle
     * returns early because extra is already null.
     */
    abstract class CreateExtraAction<T> : OnDrawAction {

        abstract fun onCreateExtra(): T

        open fun onCreate(paint: MyPaint, extra: T) {
        }

        open fun onPrepare(paint: MyPaint, extra: T) {
        }

        open fun onDraw(canvas: Canvas, paint: MyPaint, extra: T) {
        }

        open fun onRecycle(extra: T) {
        }

        private var extra: T? = null

        final override fun onCreate(paint: MyPaint) {
            // A null result from onCreateExtra throws NullPointerException here.
            onCreate(paint, onCreateExtra().also { this.extra = it }!!)
        }

        final override fun onPrepare(paint: MyPaint) {
            onPrepare(paint, extra!!)
        }

        final override fun onDraw(canvas: Canvas, paint: MyPaint) {
            onDraw(canvas, paint, extra!!)
        }

        final override fun onRecycle() {
            onRecycle(extra ?: return)
            this.extra = null
        }

        companion object {
            internal fun <T> builder(extraCreatorBlock: () -> T) = Builder(extraCreatorBlock)
        }

        /**
         * build's action nulls onCreate and onPrepare after their first call, so each runs at most
         * once. onDraw runs every frame until onRecycle clears it. extraCreator is dropped after
         * one use, so a Builder supports one onCreateExtra call.
         */
        class Builder<T>(extraCreatorBlock: () -> T) {
            private var onCreate: ((MyPaint, T) -> Unit)? = null
            private var onPrepare: ((MyPaint, T) -> Unit)? = null
            private var onDraw: ((Canvas, MyPaint, T) -> Unit)? = null
            private var onRecycle: ((T) -> Unit)? = null
            private var t: T? = null

            private var extraCreator: (() -> T)? = extraCreatorBlock

            fun onCreate(block: (MyPaint, T) -> Unit) = this.apply { this.onCreate = block }
            fun onPrepare(block: (MyPaint, T) -> Unit) = this.apply { this.onPrepare = block }
            fun onDraw(block: (Canvas, MyPaint, T) -> Unit) = this.apply { this.onDraw = block }
            fun onRecycle(block: (T) -> Unit) = this.apply { this.onRecycle = block }

            fun build() =
                object : CreateExtraAction<T>() {
                    override fun onCreateExtra() = extraCreator!!().also { extraCreator = null }
                    override fun onCreate(paint: MyPaint, extra: T) {
                        onCreate?.invoke(paint, extra)
                        onCreate = null
                    }

                    override fun onPrepare(paint: MyPaint, extra: T) {
                        onPrepare?.invoke(paint, extra)
                        onPrepare = null
                    }

                    override fun onDraw(canvas: Canvas, paint: MyPaint, extra: T) {
                        onDraw?.invoke(canvas, paint, extra)
                    }

                    override fun onRecycle(extra: T) {
                        onDraw = null
                        onRecycle?.invoke(extra)
                        onRecycle = null
                    }
                }

            /**
             * Goes through newStep, so onCreate, and with it the extra creator, runs immediately.
             */
            fun createStep(context: Canvas2DContext): DrawStep {
                return context.newStep(build())
            }
        }

    }

    data class ShadowLayer(val radius: Float, val dx: Float, val dy: Float, val shadowColor: Int)

    data class Transform(
        val scaleX: Float,
        val scaleY: Float,
        val skewX: Float,
        val skewY: Float,
        val translateX: Float,
        val translateY: Float,
        val matrix: Matrix
    )

    data class Text(val text: String, val x: Float, val y: Float, val maxWidth: Float)

    /**
     * Bounding square of the circle. For example, x=10, y=20, radius=5 gives RectF(5, 15, 15, 25).
     */
    class Arc(x: Float, y: Float, radius: Float, val startDegrees: Float, val sweepDegrees: Float) {
        val rect = RectF(x - radius, y - radius, x + radius, y + radius)
    }

    data class ArcTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val radius: Float)

    /**
     * Turns width and height into right and bottom. For example, x=2, y=3, w=10, h=4 gives
     * RectF(2, 3, 12, 7).
     */
    class Rect(x: Float, y: Float, w: Float, h: Float) {
        val rect = RectF(x, y, w + x, h + y)
    }

    data class To(val x: Float, val y: Float)

    data class BezierCurveTo(
        val cp1x: Float,
        val cp1y: Float,
        val cp2x: Float,
        val cp2y: Float,
        val x: Float,
        val y: Float
    )

    data class QuadraticCurveTo(val cpx: Float, val cpy: Float, val x: Float, val y: Float)

    /**
     * Each read of matrix or balanceMatrix rebuilds a single cached Matrix, so the returned object
     * is shared and is overwritten by the next read.
     */
    class State(
        val scaleX: Float,
        val scaleY: Float,
        val skewX: Float,
        val skewY: Float,
        val translateX: Float,
        val translateY: Float
    ) {
        private val matrixCache = Matrix()
        private val balanceMatrixCache = Matrix()

        // 获取反转了缩放、斜切、平移的 matrix
        internal val balanceMatrix: Matrix
            get() = balanceMatrixCache.apply {
                this.reset()
                // With no skew, this undoes matrix exactly. scaleX=2 with translateX=10 maps x to
                // 2x+10, and this maps that back through (2x+10)/2 − 5 = x.
                this.postScale(1f / scaleX, 1f / scaleY)
                this.postSkew(-skewX, -skewY)
                this.postTranslate(-translateX / scaleX, -translateY / scaleY)
            }

        internal val matrix: Matrix
            get() = matrixCache.apply {
                this.reset()
                // post* calls append in order, so the translation is applied last and is not
                // scaled.
                this.postScale(scaleX, scaleY)
                this.postSkew(skewX, skewY)
                this.postTranslate(translateX, translateY)
            }
    }

    /**
     * Holds 4 bytes per pixel in R, G, B, A order, row by row.
     */
    class ImageData(val bytes: ByteArray, val width: Int, val height: Int)

    private val defaultPaint = MyPaint()

    internal val savedPaints = Stack<MyPaint>()

    val context: Context
        get() = iCanvas.context

    fun invalidate() {
        iCanvas.renderer()
    }

    override fun getCanvasType() = ICanvasContext.Type.TWO_D

    override fun initV8Runtime(v8: V8) {
    }

    override fun isContextLost() = false

    private fun onPrepareOnly(onPrepare: (MyPaint) -> Unit) = newStep(onPrepareOnlyAction(onPrepare))

    /**
     * A linear scan that returns true on the first step whose name equals actionName.
     */
    internal fun List<DrawStep>.hasAction(actionName: String): Boolean {
        forEach {
            if (it.name == actionName) {
                return true
            }
        }
        return false
    }

    /**
     * The thePath helpers pick clipPath or thePath from isClipping when the step is created,
     * because the extra creator runs inside newStep. Drawing time does not affect the choice.
     */
    private val thePath = BundleCallback()
    internal val clipPath = BundleCallback()
    internal var isClipping = false
    /**
     * Starts at -1. putImageData restores to it only when it is greater than initSaveCount.
     */
    internal var clipSaveCount = -1

    internal fun <T> thePath(params: T, draw: (Canvas, MyPaint, BundleCallback, T) -> Unit) =
        CreateExtraAction.builder { (if (isClipping) clipPath else thePath) to params }
            .onDraw(draw.thePathWithParamsDraw())
            .createStep(this)

    internal fun thePath(draw: (Canvas, MyPaint, BundleCallback) -> Unit) =
        CreateExtraAction.builder { if (isClipping) clipPath else thePath }
            .onDraw(draw)
            .createStep(this)

    /**
     * newPath is called once, at step creation, and its result is paired with the chosen bundle.
     */
    internal fun <T> thePath(newPath: () -> T, draw: (Canvas, MyPaint, BundleCallback, T) -> Unit) =
        CreateExtraAction.builder { (if (isClipping) clipPath else thePath) to newPath() }
            .onDraw(draw.thePathWithCreateDraw())
            .createStep(this)

    private val pathFactoryMap: Map<String, OnDrawActionFactory> by lazy { createPathFactoryMap() }
    private val paintFactoryMap: Map<String, OnDrawActionFactory> by lazy { createPaintFactoryMap() }
    private val canvasFactoryMap: Map<String, OnDrawActionFactory> by lazy { createCanvasFactoryMap() }

    /**
     * putAll overwrites earlier keys, so a method name found in several maps resolves to canvas,
     * then path, then paint.
     */
    private val actionFactoryMap by lazy {
        HashMap<String, OnDrawActionFactory>().apply {
            putAll(paintFactoryMap)
            putAll(pathFactoryMap)
            putAll(canvasFactoryMap)
        }
    }

    /**
     * Each element must be an object with a string "method" and an array "data"; otherwise
     * org.json throws JSONException. Steps are created, and their onCreate runs, in array order.
     * An empty array yields an empty list.
     */
    internal fun parse(actions: JSONArray): List<DrawStep> {
        return actions.length().let {
            val steps = ArrayList<DrawStep>(it)
            for (i in 0 until it) {
                actions.getJSONObject(i).apply {
                    val method = getString("method")
                    val data = getJSONArray("data")
                    val step = actionFactoryMap[method]?.create(method, data)
                        ?: newStep(UnsupportedAction(method, data))
                    steps.add(step)
                }
            }
            return@let steps
        }
    }

    /**
     * reserve=true appends the new steps after the cached ones. reserve=false with no new steps
     * repeats the cache. reserve=false with new steps replaces the cache and puts a size step
     * first.
     */
    private fun performDraw(newSteps: List<DrawStep>, reserve: Boolean) {
        allSteps.clear()
        if (reserve) {
            allSteps.addAll(cachedSteps)
            allSteps.addAll(newSteps)
        } else {
            if (newSteps.isEmpty()) {
                allSteps.addAll(cachedSteps)
            } else {
                allSteps.addAll(newSteps)
                // A SizeInit step is built when no setSize step has been seen yet. For example,
                // widthDp=360 with density=3 gives a logical width of 120, and a 1080-pixel canvas
                // then gets xScale=9.
                workingSizeStep.let {
                    if (it == null) {
                        val step = newStep(object : SizeChangeAction() {
                            override fun onDraw(canvas: Canvas, paint: MyPaint, size: SizeF) {
                                xScale = canvas.width.toFloat() / size.width.toFloat()
                                yScale = canvas.height.toFloat() / size.height.toFloat()
                                canvas.scale(xScale, yScale)
                            }

                            override fun onPrepare(paint: MyPaint, size: SizeF) {
                                val density =
                                    iCanvas.context.resources.displayMetrics.density
                                size.setSize(
                                    iCanvas.widthDp.toFloat() / density,
                                    iCanvas.heightDp.toFloat() / density
                                )
                            }

                        })
                        step.name = "SizeInit"
                        // Index 0 makes the scaling apply before every drawing step.
                        allSteps.add(0, step)
                        // Prepared here because SizeInit is not in newSteps, which the loop below
                        // prepares.
                        step.onPrepare()
                    } else {
                        allSteps.add(0, it)
                    }
                }
            }
        }

        // When nothing is queued, the cache is kept and no render is requested. Only the new steps
        // are prepared; cached ones were prepared in an earlier call.
        if (allSteps.isNotEmpty()) {
            cachedSteps.clear()
            cachedSteps.addAll(allSteps)
            newSteps.forEach {
                it.onPrepare()
                // The last step in a batch named setSize wins.
                if ("setSize" == it.name) {
                    this.workingSizeStep = it
                }
            }
            invalidate()
        }
    }

    /**
     * Rotates each 4-byte group left by one: [A, R, G, B] becomes [R, G, B, A]. A length that is
     * not a multiple of 4 throws.
     */
    private fun ByteArray.argb2rgba(): ByteArray {
        if (this.size % 4 != 0) {
            throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        }
        val rgba = ByteArray(this.size)
        var i = 0
        while (i < rgba.size) {
            val r = this[i]
            val g = this[i + 1]
            val b = this[i + 2]
            val a = this[i + 3]
            rgba[i] = g
            rgba[i + 1] = b
            rgba[i + 2] = a
            rgba[i + 3] = r
            //准备下一个的
            i += 4
        }
        return rgba
    }

    /**
     * Rotates each group right by one: [R, G, B, A] becomes [A, R, G, B].
     */
    private fun ByteArray.rgba2argb(): ByteArray {
        if (this.size % 4 != 0) {
            throw IllegalArgumentException("Illegal argument argb, size must be times of 4")
        }
        val argb = ByteArray(this.size)
        var i = 0
        while (i < argb.size) {
            val r = this[i]
            val g = this[i + 1]
            val b = this[i + 2]
            val a = this[i + 3]
            argb[i] = a
            argb[i + 1] = r
            argb[i + 2] = g
            argb[i + 3] = b
            //准备下一个的
            i += 4
        }
        return argb
    }

    fun onSizeChanged(width: Int, height: Int) {
    }

    /**
     * Off the main thread this returns without drawing. Fresh steps draw once and then become
     * backupSteps, which later frames redraw until performDraw queues more.
     */
    fun onDraw(canvas: Canvas) {
        if (!MainThreadHandler.isMainThread()) return
        onPreDraw()
        // 保存一个原始状态用于在绘制和缩放后复原
        initSaveCount = canvas.save()
        when {
            allSteps.isNotEmpty() -> {
                allSteps.forEach {
                    it.onDraw(canvas)
                }
                backupSteps.apply {
                    clear()
                    addAll(allSteps)
                }
                allSteps.clear()
            }
            backupSteps.isNotEmpty() -> {
                backupSteps.forEach {
                    it.onDraw(canvas)
                }
            }
            else -> {
            }
        }
        // Undoes every save, scale and clip the steps left on the canvas.
        canvas.restoreToCount(initSaveCount)
        onPostDraw()
    }

    /**
     * Only "jpg" and "jpeg" map to JPEG; any other string, including an empty one, gives PNG.
     */
    private fun canvasToTempFileType(fileType: String) =
        when (fileType) {
            "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
            else -> Bitmap.CompressFormat.PNG
        }

    /**
     * The bitmap is shrunk by xScale and yScale so coordinates are in logical units; with a width
     * of 1080 and xScale=3 it becomes 360. Width and height are clamped at the right and bottom:
     * x=300 with width=100 gives 60. x and y must lie inside the scaled bitmap.
     */
    fun getImageData(x: Int, y: Int, width: Int, height: Int): ImageData {
        val bitmap = this.iCanvas.bitmap
        val scaledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / xScale).toInt(),
            (bitmap.height / yScale).toInt(),
            true
        )
        val canvasWidth = scaledBitmap.width
        val canvasHeight = scaledBitmap.height
        val curWidth = min(canvasWidth - x, width)
        val curHeight = min(canvasHeight - y, height)
        return Bitmap.createBitmap(scaledBitmap, x, y, curWidth, curHeight).let {
            // The bytes are read before the bitmaps are recycled.
            val bytes = it.bitmap2RgbaBytes()
            bitmap.recycle()
            scaledBitmap.recycle()
            it.recycle()
            return@let ImageData(bytes, it.width, it.height)
        }
    }

    /**
     * The dirty rectangle is clamped at the image's right and bottom. With imageWidth=100,
     * dirtyX=80 and dirtyWidth=50, the right edge is 100 and destW is 20, and the pixels land at
     * x+80. reserve=true appends to the current commands.
     */
    fun putImageData(
        rgbaBytes: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        x: Float,
        y: Float,
        dirtyX: Int,
        dirtyY: Int,
        dirtyWidth: Int,
        dirtyHeight: Int
    ) {
        val srcRect = android.graphics.Rect(
            dirtyX,
            dirtyY,
            min(dirtyX + dirtyWidth, imageWidth),
            min(dirtyY + dirtyHeight, imageHeight)
        )
        // Destination size matches srcRect, so the pixels are copied 1:1.
        val destW = srcRect.width()
        val destH = srcRect.height()
        val dstRect = RectF(x + dirtyX, y + dirtyY, x + dirtyX + destW, y + dirtyY + destH)
        performDraw(
            listOf(
                CreateExtraAction.builder {
                    // After reordering to ARGB, big-endian reads give each int as 0xAARRGGBB, as
                    // setPixels expects. rgbaBytes must hold imageWidth*imageHeight*4 bytes.
                    val argb = ByteBuffer.wrap(rgbaBytes.rgba2argb()).order(ByteOrder.BIG_ENDIAN)
                        .asIntBuffer()
                    val intData = IntArray(rgbaBytes.size / 4)
                    argb.get(intData)
                    Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888).apply {
                        setPixels(intData, 0, imageWidth, 0, 0, imageWidth, imageHeight)
                    }
                }
                    .onDraw { canvas, paint, bitmap ->
                        if (clipSaveCount > initSaveCount) {
                            canvas.restoreToCount(clipSaveCount)
                        }
                        canvas.drawBitmap(bitmap, srcRect, dstRect, paint.toImagePaint())
                    }
                    .onRecycle(putImageDataOnRecycle())
                    .createStep(this)
            ),
            reserve = true
        )
    }

    /**
     * Measures with defaultPaint as it stands at call time; onPreDraw resets that paint each
     * frame.
     */
    fun measureText(text: String): Float {
        return lastPaint().measureText(text)
    }

    /**
     * The entry point for command batches: parsing creates the steps, and performDraw queues them.
     */
    fun newDrawEvent(actions: JSONArray, reserve: Boolean) {
        performDraw(parse(actions), reserve)
    }

    /**
     * getPixels yields ARGB ints, and ByteBuffer is big-endian by default, so 0x80FF0000 is
     * written as 80 FF 00 00 and rotated to FF 00 00 80.
     */
    fun Bitmap.bitmap2RgbaBytes(): ByteArray {
        val w = width
        val h = height

        val intValues = IntArray(w * h)
        var bytes: ByteArray
        getPixels(intValues, 0, w, 0, 0, w, h)
        ByteBuffer.allocate(4 * w * h).also {
            it.asIntBuffer().put(intValues)
            bytes = it.array()
        }
        bytes = bytes.argb2rgba()
        return bytes
    }

    /**
     * Logical coordinates become pixels through the scales: x=10 with xScale=3 gives dx=30. A
     * destWidth or destHeight of -1 means the source size. Quality is clamped to 0..100, so 0.85
     * gives 85 and 1.5 gives 100.
     */
    open fun canvasToTempFilePath(
        tempDir: File,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        destWidth: Int,
        destHeight: Int,
        fileType: String,
        quality: Float,
        onSuccess: (File) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        val type = canvasToTempFileType(fileType)
        val dx = (x * xScale).toInt()
        val dy = (y * yScale).toInt()
        val dw = (width * xScale).toInt()
        val dh = (height * yScale).toInt()
        val destW = if (destWidth == -1) dw else destWidth
        val destH = if (destHeight == -1) dh else destHeight

        val qual = max(0, min((100 * quality).toInt(), 100))

        val simulatedBitmap = Bitmap.createBitmap(
            iCanvas.widthDp.toPx(context),
            iCanvas.heightDp.toPx(context),
            Bitmap.Config.ARGB_8888
        )
        // onDraw draws onto this bitmap only on the main thread. It also moves any pending steps
        // into backupSteps, just as a screen frame does.
        val canvas = Canvas(simulatedBitmap)
        // draw
        canvas.save()
        this.onDraw(canvas)
        canvas.restore()

        // Cropping, scaling and encoding run through AsyncTasks, whose onSuccess and onError hooks
        // call the given callbacks.
        AsyncTasks.runAsync(
            canvasToTempFileTask(
                simulatedBitmap,
                dx,
                dy,
                dw,
                dh,
                destW,
                destH,
                tempDir,
                fileType,
                type,
                qual
            )
        )
            .onSuccess(canvasToTempSuccessTask(onSuccess))
            .onError(canvasToTempFailTask(onFail))
            .execute()
    }

    /**
     * Hands each step list to releaseSteps, then clears the saved paints.
     */
    fun release() {
        releaseSteps(backupSteps)
        releaseSteps(cachedSteps)
        releaseSteps(allSteps)
        savedPaints.clear()
    }

    /**
     * Returns a new default ContextAttributes on every call.
     */
    override fun getContextAttributes(): ContextAttributes {
        return ContextAttributes()
    }
}
