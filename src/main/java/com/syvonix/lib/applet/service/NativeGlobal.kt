/*
 * Exposes native helpers to JavaScript through @JavascriptInterface methods on an object tied to
 * one FinAppHomeActivity. These helpers are a log call, a canvas lookup by id through
 * CanvasManager2, and the conversion of a typed-array name plus numeric values into a java.nio
 * buffer. The constructor is private, so only code inside the class can create instances.
 */
package com.syvonix.lib.applet.service

import android.webkit.JavascriptInterface
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.canvas3.CanvasManager2
import com.syvonix.lib.applet.page.components.canvas.ICanvas
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.DoubleBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.LongBuffer
import java.nio.ShortBuffer

class NativeGlobal private constructor(private val activity: FinAppHomeActivity) {
    companion object {
        private const val TAG = "NativeGlobal"
        private val nativeGlobalCache = hashMapOf<String, NativeGlobal>()
    }

    @JavascriptInterface
    fun helloWorld() {
        FLog.d(TAG, "helloWorld")
    }

    @JavascriptInterface
    fun Canvas(canvasId: String): ICanvas {
        FLog.d(TAG, "Canvas create")
        // Looks the id up in the activity's CanvasManager2. The unchecked cast fails if the value
        // found is not an ICanvas.
        return CanvasManager2.getOrCreate(activity).findCanvas(canvasId) as ICanvas
    }

    @JavascriptInterface
    fun createArrayBuffer(type: String, data: DoubleArray): Buffer {
        // JavaScript numbers arrive as doubles. Each branch narrows every value to the element
        // width of the named typed array and wraps a new array, so the buffer's position is 0 and
        // its limit equals data.size. Signed and unsigned types of one width share a branch, so
        // only the bit pattern is kept.
        return when (type) {
            "Uint8Array", "Uint8ClampedArray", "Int8Array" -> {
                var array = ByteArray(data.size)
                for (i in data.indices) {
                    // toInt() truncates toward zero, then toByte() keeps the low 8 bits: 255.9
                    // becomes 255 and then -1, and 300.0 becomes 44.
                    array[i] = data[i].toInt().toByte()
                }
                ByteBuffer.wrap(array)
            }
            "Uint16Array", "Int16Array" -> {
                var array = ShortArray(data.size)
                for (i in data.indices) {
                    // The same narrowing to 16 bits turns 65535.0 into -1.
                    array[i] = data[i].toInt().toShort()
                }
                ShortBuffer.wrap(array)
            }
            "Uint32Array", "Int32Array" -> {
                var array = IntArray(data.size)
                for (i in data.indices) {
                    // Truncates toward zero, then keeps the low 32 bits, so 4294967295.0 (a valid
                    // Uint32 value) stores as -1.
                    array[i] = data[i].toLong().toInt()
                }
                IntBuffer.wrap(array)
            }
            "BigInt64Array", "BigUint64Array" -> {
                var array = LongArray(data.size)
                for (i in data.indices) {
                    // toLong() truncates and saturates at the Long range. A double also cannot
                    // hold every 64-bit integer exactly.
                    array[i] = data[i].toLong()
                }
                LongBuffer.wrap(array)
            }
            "Float32Array" -> {
                var array = FloatArray(data.size)
                for (i in data.indices) {
                    // Rounds to the nearest float, so digits beyond float precision are lost.
                    array[i] = data[i].toFloat()
                }
                FloatBuffer.wrap(array)
            }
            "Float64Array" -> {
                // Wraps the caller's array without copying, so writes through the buffer change
                // data.
                DoubleBuffer.wrap(data)
            }
            else -> {
                // Any other name, including a misspelled one, fails here instead of producing a
                // buffer.
                throw IllegalArgumentException("Unsupported argument type(${type})")
            }
        }
    }


}
