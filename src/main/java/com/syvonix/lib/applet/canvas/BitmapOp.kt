/*
 * Maps canvas ops to the code that runs them on a CanvasContext. Some ops are plain CanvasContext
 * extension lambdas that take a value decoded elsewhere. The others are OpProviders, whose OpCodec
 * first decodes a JSONArray of arguments into a DecodeResult and then, in encode, applies that
 * value to a canvas. LambdaOpProvider joins a parser class (such as RectArgParser) with a canvas
 * call, UnitOpProvider serves ops that take no arguments, and ProviderAdapter wraps a codec
 * written by hand. The nested classes hold the decoded arguments, and two small helpers resolve
 * temp file names.
 */
package com.syvonix.lib.applet.canvas

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Base64
import com.syvonix.lib.applet.canvas.base.context.PaintState
import com.syvonix.lib.applet.canvas.base.context.PaintStyle
import com.syvonix.lib.applet.canvas.bitmap.BitmapSource
import com.syvonix.lib.applet.canvas.bitmap.ImageData
import com.syvonix.lib.applet.modules.ext.NumberUtils
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.TempFileNamer
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import org.json.JSONArray

class BitmapOp {

    /**
     * These extension lambdas only forward an already decoded value to the receiver canvas; they
     * check nothing themselves.
     */
    val setFillStyleOp: CanvasContext.(String) -> Unit = {
        this.setFillStyle(it)
    }

    val setGradientOp: CanvasContext.(PaintStyle) -> Unit = {
        this.setGradient(it)
    }

    val addGradientStopOp: CanvasContext.(PaintStyle) -> Unit = {
        this.addGradientStop(it)
    }

    val setStrokeStyleOp: CanvasContext.(String) -> Unit = {
        this.setStrokeStyle(it)
    }

    // The incoming value is divided by 255.
    val globalAlphaProvider = ProviderAdapter {
        object : OpCodec<Float> {
            override fun decode(array: JSONArray): DecodeResult<Float> {
                // optDouble(0) gives NaN when index 0 is missing or not a number, and NaN stays
                // NaN after the division; 255 gives 1.0, 51 gives 0.2.
                return DecodeResult.DecodeResults.success(array.optDouble(0).toFloat() / 255)
            }

            override fun encode(canvas: CanvasContext, value: Float) {
                canvas.setGlobalAlpha(value)
            }
        }
    }
    val setFontOp: CanvasContext.(String) -> Unit = { this.setFont(it) }
    val setLineWidthOp: CanvasContext.(Float) -> Unit = {
        this.setLineWidth(it)
    }

    val setPathOp: CanvasContext.(PaintState.Font) -> Unit = {
        this.setPath(it)
    }

    /**
     * The op's arguments are ignored, as UnitOpProvider decodes every array to Unit.
     */
    val closePathProvider = UnitOpProvider { this.closePath() }
    val scaleOp: CanvasContext.(Float) -> Unit = {
        this.setTransformMatrix(this.currentTransform().scale(it))
    }
    /**
     * RectArgParser stores right = x + w, so width() returns w again: [10, 20, 30, 40] becomes
     * RectF(10, 20, 40, 60) and then fillRect(10, 20, 30, 40); a negative w survives the same way.
     */
    val fillRectProvider = LambdaOpProvider(RectArgParser()) {
        fillRect(it.left, it.top, it.width(), it.height())
    }
    val strokeRectProvider = LambdaOpProvider(RectArgParser()) {
        strokeRect(it.left, it.top, it.width(), it.height())
    }

    val clearRectProvider = LambdaOpProvider(RectArgParser()) {
        clearRect(it.left, it.top, it.width(), it.height())
    }

    val restoreProvider = UnitOpProvider { this.restore() }
    /**
     * The parsed color int and the two offsets go straight to the canvas in the order value, x, y.
     */
    val setTransformProvider = LambdaOpProvider(ColorOffsetParser()) {
        this.setTransform(it.value, it.x, it.y)
    }

    val applyTransformProvider = LambdaOpProvider(ColorOffsetParser()) {
        this.applyTransform(it.value, it.x, it.y)
    }

    val setCompositeOp: CanvasContext.(String) -> Unit = {
        this.setComposite(it)
    }

    val drawImageOp: CanvasContext.(DrawImageArgs) -> Unit = {
        if (it.image != null) {
            this.drawImage(
                it.image, it.sx, it.sy, it.sw, it.sh,
                it.dx, it.dy, it.dw, it.dh
            )
        }
    }

    val setLineDashOp: CanvasContext.(PaintState.LineDash) -> Unit = {
        if (it.intervals.size >= 2) {
            this.setLineDash(it)
        } else {
            FLog.w("WebCanvasContext2D", "lineDash illegal arguments")
        }
    }

    val putImageDataProvider = ProviderAdapter {
        object : OpCodec<ImageDataArg> {
            override fun decode(array: JSONArray): DecodeResult<ImageDataArg> {
                val opt = array.optJSONObject(0)
                // width, height, data, x and y are required: the get* calls throw JSONException
                // when one is missing. The dirty fields fall back to the full image, 0, 0, width,
                // height.
                val imgData = opt.getJSONObject("imgData")
                val width = imgData.getInt("width")
                val height = imgData.getInt("height")
                val data = imgData.getString("data")
                val x = NumberUtils.orDefault(opt.getDouble("x"), 0.0).toFloat()
                val y = NumberUtils.orDefault(opt.getDouble("y"), 0.0).toFloat()
                val dirtyX: Int = opt.optInt("dirtyX", 0)
                val dirtyY: Int = opt.optInt("dirtyY", 0)
                val dirtyWidth: Int = opt.optInt("dirtyWidth", width)
                val dirtyHeight: Int = opt.optInt("dirtyHeight", height)

                // data is Base64 without line breaks; the decoded bytes are copied into the bitmap
                // as they are.
                val bytes = Base64.decode(data, Base64.NO_WRAP)
                // Each ARGB_8888 pixel needs 4 bytes, and the product is taken in Long so large
                // sizes cannot wrap around Int. A 2x3 image needs 24 bytes, so 23 bytes give
                // empty; longer data is accepted.
                if (width <= 0 || height <= 0 || width.toLong() * height.toLong() * 4L > bytes.size.toLong()) {
                    FLog.w("WebCanvasContext2D", "putImageData illegal arguments")
                    return DecodeResult.DecodeResults.empty()
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // This copy needs the buffer to hold a full bitmap's worth of bytes, which the
                // size check above ensures.
                bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes))
                return DecodeResult.DecodeResults.success(
                    ImageDataArg(
                        ImageData(bitmap),
                        x,
                        y,
                        dirtyX,
                        dirtyY,
                        dirtyWidth,
                        dirtyHeight
                    )
                )
            }

            override fun encode(canvas: CanvasContext, value: ImageDataArg) {
                // toInt() truncates toward zero, so x = 3.9 draws at 3 and -1.5 at -1.
                canvas.putImageData(
                    value.imageData,
                    value.x.toInt(),
                    value.y.toInt(),
                    value.dirtyX,
                    value.dirtyY,
                    value.dirtyWidth,
                    value.dirtyHeight
                )
            }
        }
    }

    // Reads [x, y, width, height] into a RectF.
    class RectArgParser : (JSONArray) -> DecodeResult<RectF> {
        override fun invoke(args: JSONArray): DecodeResult<RectF> {
            // A missing or non-numeric entry falls back to 0, so an empty array gives a zero-sized
            // rect at the origin and the result is never empty.
            val x = args.optDouble(0, 0.0).toFloat()
            val y = args.optDouble(1, 0.0).toFloat()
            val w = args.optDouble(2, 0.0).toFloat()
            val h = args.optDouble(3, 0.0).toFloat()
            return DecodeResult.DecodeResults.success(RectF(x, y, x + w, y + h))
        }

    }

    class ColorOffsetParser : (JSONArray) -> DecodeResult<ColorOffsetArgs> {
        /**
         * The color and offsets are parsed without a length check, so this result is never empty.
         */
        override fun invoke(args: JSONArray): DecodeResult<ColorOffsetArgs> {
            return DecodeResult.DecodeResults.success(
                ColorOffsetArgs(
                    StringExt.parseColor(args.optString(0)),
                    NumberUtils.safeValue(args.optDouble(1).toFloat()),
                    NumberUtils.safeValue(args.optDouble(2).toFloat())
                )
            )
        }

    }

    class PointArgParser : (JSONArray) -> DecodeResult<PointArgs> {
        override fun invoke(args: JSONArray): DecodeResult<PointArgs> {
            // Fewer than two entries give empty; with two or more, a non-numeric entry becomes 0.
            return if (args.length() < 2) DecodeResult.DecodeResults.empty()
            else {
                DecodeResult.DecodeResults.success(
                    PointArgs(
                        args.optDouble(0, 0.0).toFloat(),
                        args.optDouble(1, 0.0).toFloat()
                    )
                )
            }
        }
    }

    class FloatArgParser : (JSONArray) -> DecodeResult<Float> {
        override fun invoke(args: JSONArray): DecodeResult<Float> {
            // Never empty: a missing first entry reads as 0.
            return DecodeResult.DecodeResults.success(args.optDouble(0, 0.0).toFloat())
        }
    }

    /**
     * For ops without arguments: decode always succeeds with Unit, whatever the array holds.
     */
    class UnitOpProvider(val op: CanvasContext.(Unit) -> Unit) : OpProvider {
        /**
         * Each call builds a new codec object that wraps the same op.
         */
        override fun codec(): OpCodec<*> {
            return object : OpCodec<Unit> {
                override fun decode(array: JSONArray): DecodeResult<Unit> {
                    return DecodeResult.DecodeResults.success(Unit)
                }

                override fun encode(canvas: CanvasContext, value: Unit) {
                    op.invoke(canvas, value)
                }

            }
        }
    }

    /**
     * Pairs a parser with a canvas call; the codec adds no checks between the two functions.
     */
    class LambdaOpProvider<T>(
        val decodeFn: (JSONArray) -> DecodeResult<T>,
        val encodeFn: CanvasContext.(T) -> Unit
    ) : OpProvider {
        override fun codec(): OpCodec<*> {
            return object : OpCodec<T> {
                override fun decode(array: JSONArray): DecodeResult<T> {
                    return decodeFn.invoke(array)
                }

                override fun encode(canvas: CanvasContext, value: T) {
                    encodeFn.invoke(canvas, value)
                }

            }
        }
    }

    /**
     * The factory runs again on each codec() call, so globalAlphaProvider and putImageDataProvider
     * return a new codec object every time.
     */
    class ProviderAdapter(private val provider: () -> OpCodec<*>) : OpProvider {
        override fun codec(): OpCodec<*> {
            return provider()
        }
    }

    /**
     * Each call makes a new TempFileNamer and gives it the prefix, the file's parent directory
     * (null for a bare name) and its name.
     */
    class TempFileResolver(private val prefix: String) : (File) -> File? {
        override fun invoke(file: File): File? {
            return TempFileNamer().resolve(prefix, file.parent, file.name)
        }
    }

    /**
     * Wraps the resolution as a Callable so it can run on an executor; the result may be null, as
     * the resolver returns.
     */
    class TempFileCallable<V>(private val resolver: TempFileResolver, private val file: File) :
        Callable<File?> {
        override fun call(): File? {
            return resolver.invoke(file)
        }
    }

    /**
     * What a codec read from an op's arguments: a value, or empty when the arguments do not make
     * one (the op is then skipped).
     */
    class DecodeResult<T> private constructor(val value: T?, val isEmpty: Boolean) {

        object DecodeResults {
            /**
             * success(null) is not empty, so callers must check isEmpty rather than test value for
             * null.
             */
            fun <T> success(value: T): DecodeResult<T> = DecodeResult(value, false)

            fun <T> empty(): DecodeResult<T> = DecodeResult(null, true)
        }

        companion object {
            /**
             * Same as DecodeResults.success.
             */
            fun <T> wrap(value: T): DecodeResult<T> = DecodeResults.success(value)
        }
    }

    /** Reads an op's arguments (decode) and runs the op with them on a canvas (encode). */
    interface OpCodec<T> {
        /**
         * Runs before encode; encode takes the value this returned.
         */
        fun decode(array: JSONArray): DecodeResult<T>

        fun encode(canvas: CanvasContext, value: T)
    }

    /** Hands out the codec of one op. */
    interface OpProvider {
        /**
         * With the star projection a caller cannot type-check encode's value, so it must pass back
         * exactly what the same codec's decode returned.
         */
        fun codec(): OpCodec<*>
    }

    /**
     * drawImageOp passes the nine numbers on in this order and skips the call when image is null.
     */
    class DrawImageArgs(
        val image: BitmapSource?,
        val sx: Float, val sy: Float, val sw: Float, val sh: Float,
        val dx: Float, val dy: Float, val dw: Float, val dh: Float
    )

    /**
     * x and y are kept as floats here and truncated to ints only in encode.
     */
    class ImageDataArg(
        val imageData: ImageData,
        val x: Float,
        val y: Float,
        val dirtyX: Int,
        val dirtyY: Int,
        val dirtyWidth: Int,
        val dirtyHeight: Int
    )

    class ColorOffsetArgs(val value: Int, val x: Float, val y: Float)

    class PointArgs(val x: Float, val y: Float)

    /**
     * Unlike the other argument holders, its fields are mutable.
     */
    class Point2(var x: Float, var y: Float)

    class Rect2(val cpx: Float, val cpy: Float, val x: Float, val y: Float)

    class Corners(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val radius: Float)

    class Bounds(
        val x: Float,
        val y: Float,
        val radius: Float,
        val startAngle: Float,
        val endAngle: Float,
        val anticlockwise: Boolean
    )

    /** The matrix [a c e; b d f; 0 0 1]. */
    class Matrix2(val a: Float, val b: Float, val c: Float, val d: Float, val e: Float, val f: Float) {
        /** This matrix scaled by s on both axes (the translation stays). */
        fun scale(s: Float): Matrix2 = Matrix2(a * s, b * s, c * s, d * s, e, f)
    }

    class Transform(val color: String, val blur: Float, val offsetX: Float, val offsetY: Float)

}
