/*
 * Blurs a bitmap: blurBitmap shrinks the source to a quarter of each side, lightens it toward a
 * color, blurs the small copy in place with blurPixels, then scales it back to the source size.
 * blurPixels is a two-pass stack blur. The row pass writes per-channel results into separate r, g
 * and b arrays, and the column pass reads those arrays and writes opaque pixels back. Both passes
 * share the stack ring buffer, the vmin index cache and the dv division table, so the row pass
 * must finish first.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.util.Log
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.abs

internal object BitmapBlur {
    /**
     * A radius below 1 leaves the bitmap untouched. Alpha is never blurred, and every written
     * pixel becomes fully opaque.
     */
    private fun blurPixels(bitmap: Bitmap, radius: Int) {
        if (radius < 1) {
            return
        }
        // Get the image's width and height
        val w = bitmap.width
        val h = bitmap.height
        val wh = w * h
        val pix = IntArray(wh)
        bitmap.getPixels(pix, 0, w, 0, 0, w, h)
        val wm = w - 1
        val hm = h - 1
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var x: Int
        var y: Int
        var i: Int
        var p: Int
        var yp: Int
        var yi: Int
        var yw: Int
        var stackpointer: Int
        // Caches where the entering pixel comes from: per column in the row pass, per row in the
        // column pass. It is sized for the larger side so both passes can reuse it.
        val vmin = IntArray(Math.max(w, h))
        // divsum becomes (radius+1)^2, the sum of the triangular weights radius+1-|offset|. For
        // radius 2 the weights are 1,2,3,2,1, so divsum is 9.
        var divsum = div + 1 shr 1
        divsum *= divsum
        // Maps a weighted channel sum to its average. For radius 2 it has 2304 entries, enough for
        // the largest sum, 255*9 = 2295.
        val dv = IntArray(256 * divsum)
        i = 0
        while (i < 256 * divsum) {
            dv[i] = i / divsum
            i++
        }
        // Ring buffer holding the RGB of the div pixels currently inside the window.
        val stack = Array(div) { IntArray(3) }
        val r1 = radius + 1
        yw = 0
        yi = 0
        y = 0
        while (y < h) {
            rsum = 0
            gsum = 0
            bsum = 0
            var goutsum = 0
            var boutsum = 0
            var routsum = 0
            // Primes the window for column 0, clamping offsets outside 0..wm to the edge columns.
            // outsum collects the center and left side; insum collects the right side.
            x = -radius
            var ginsum = 0
            var binsum = 0
            var rinsum = 0
            while (x <= radius) {
                p = pix[yi + Math.min(wm, Math.max(x, 0))]
                val sir = stack[x + radius]
                sir[0] = p shr 16 and 0xFF
                sir[1] = p shr 8 and 0xFF
                sir[2] = p and 0xFF
                val rbs = r1 - abs(x)
                rsum += sir[0] * rbs
                gsum += sir[1] * rbs
                bsum += sir[2] * rbs
                if (x > 0) {
                    rinsum += sir[0]
                    ginsum += sir[1]
                    binsum += sir[2]
                } else {
                    routsum += sir[0]
                    goutsum += sir[1]
                    boutsum += sir[2]
                }
                x++
            }
            stackpointer = radius
            x = 0
            while (x < w) {
                // If a sum would index past dv, the method returns before setPixels, so the bitmap
                // keeps its unblurred pixels.
                if (rsum >= 256 * divsum || gsum >= 256 * divsum || bsum >= 256 * divsum) {
                    return
                }
                r[yi] = dv[rsum]
                g[yi] = dv[gsum]
                b[yi] = dv[bsum]
                // Slides the window one pixel: subtracting outsum lowers every left weight by one
                // and the oldest entry leaves. The new right pixel joins insum, and adding insum
                // raises every right weight by one.
                rsum -= routsum
                gsum -= goutsum
                bsum -= boutsum
                // Adding div keeps the index non-negative. With radius 2 and stackpointer 2 it is
                // 5, which is slot 0, the oldest entry.
                val stackstart = stackpointer - radius + div
                val sir = stack[stackstart % div]
                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]
                // Filled on the first row only and reused by all later rows. With w 10 and radius
                // 2, column 8 takes min(11, 9) = 9.
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm)
                }
                p = pix[yw + vmin[x]]
                sir[0] = p shr 16 and 0xFF
                sir[1] = p shr 8 and 0xFF
                sir[2] = p and 0xFF
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
                rsum += rinsum
                gsum += ginsum
                bsum += binsum
                stackpointer = (stackpointer + 1) % div
                val sir2 = stack[stackpointer % div]
                routsum += sir2[0]
                goutsum += sir2[1]
                boutsum += sir2[2]
                rinsum -= sir2[0]
                ginsum -= sir2[1]
                binsum -= sir2[2]
                yi++
                x++
            }
            yw += w
            y++
        }
        x = 0
        while (x < w) {
            var goutsum = 0
            var boutsum = 0
            var routsum = 0
            var gsum2 = 0
            var bsum2 = 0
            var rsum2 = 0
            var ginsum2 = 0
            var binsum2 = 0
            var rinsum2 = 0
            // yp starts radius rows above the top, and max(0, yp) clamps it to row 0. yp stops
            // advancing once i2 reaches hm, so taps past the bottom reuse row hm.
            yp = -radius * w
            var i2 = -radius
            while (i2 <= radius) {
                yi = Math.max(0, yp) + x
                val sir3 = stack[i2 + radius]
                sir3[0] = r[yi]
                sir3[1] = g[yi]
                sir3[2] = b[yi]
                val rbs2 = r1 - abs(i2)
                rsum2 += r[yi] * rbs2
                gsum2 += g[yi] * rbs2
                bsum2 += b[yi] * rbs2
                if (i2 > 0) {
                    rinsum2 += sir3[0]
                    ginsum2 += sir3[1]
                    binsum2 += sir3[2]
                } else {
                    routsum += sir3[0]
                    goutsum += sir3[1]
                    boutsum += sir3[2]
                }
                if (i2 < hm) {
                    yp += w
                }
                i2++
            }
            yi = x
            stackpointer = radius
            y = 0
            while (y < h) {
                pix[yi] = -0x1000000 or (dv[rsum2] shl 16) or (dv[gsum2] shl 8) or dv[bsum2]
                rsum2 -= routsum
                gsum2 -= goutsum
                bsum2 -= boutsum
                val stackstart = stackpointer - radius + div
                val sir = stack[stackstart % div]
                routsum -= sir[0]
                goutsum -= sir[1]
                boutsum -= sir[2]
                if (x == 0) {
                    // Stored as a row offset (row times w), so later columns add x directly.
                    vmin[y] = Math.min(y + r1, hm) * w
                }
                p = x + vmin[y]
                sir[0] = r[p]
                sir[1] = g[p]
                sir[2] = b[p]
                rinsum2 += sir[0]
                ginsum2 += sir[1]
                binsum2 += sir[2]
                rsum2 += rinsum2
                gsum2 += ginsum2
                bsum2 += binsum2
                stackpointer = (stackpointer + 1) % div
                val sir2 = stack[stackpointer]
                routsum += sir2[0]
                goutsum += sir2[1]
                boutsum += sir2[2]
                rinsum2 -= sir2[0]
                ginsum2 -= sir2[1]
                binsum2 -= sir2[2]
                yi += w
                y++
            }
            x++
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h)
    }

    fun blurBitmap(source: Bitmap, radius: Int, color: String): Bitmap? {
        // Sides under 4 pixels give a zero size, which is logged and returns null. Because the
        // blur runs on the quarter-size copy, its radius covers about four times as many source
        // pixels after upscaling.
        val scaled_w = source.width / 4
        val scaled_h = source.height / 4
        if (scaled_w <= 0 || scaled_h <= 0) {
            LoggerHolder.log(Log.DEBUG, LogTag.DEFAULT.name,
                    "invalid bitmap(${source.width} x ${source.height}) for gaussian blur.",
                    IllegalArgumentException("scaled width and height must be > 0"),
                    "unknown_file", "unknown_method", 0)
            return null
        }
        val scaled = Bitmap.createScaledBitmap(source, scaled_w, scaled_h, true) ?: return null
        val canvas = Canvas()
        canvas.setBitmap(scaled)
        // LIGHTEN keeps roughly the larger of pixel and color per channel, so dark areas are
        // raised toward the color parsed by toColorOrDefault before blurring.
        canvas.drawColor(color.toColorOrDefault(), PorterDuff.Mode.LIGHTEN)
        blurPixels(scaled, radius)
        return Bitmap.createScaledBitmap(scaled, source.width, source.height, true) ?: return null
    }
}
