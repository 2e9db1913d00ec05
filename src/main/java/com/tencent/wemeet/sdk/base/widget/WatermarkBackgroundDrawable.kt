/*
 * Draws a watermark by stamping text lines along the diagonals of a grid of square cells that
 * covers the drawable's bounds. Each draw() call sets up the shared paint from colorString and the
 * sp font size. It merges more than two labels into two lines and trims each line to the cell
 * width. It then builds one bottom-left to top-right diagonal path and repeats the lines along it
 * while translating the canvas cell by cell and row by row. The save/restore pair puts the canvas
 * back afterwards.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 沿对角线平铺文字的水印Drawable
 */
class WatermarkBackgroundDrawable(private val context: Context, private val labels: List<String>, private val fontSize: Int, private var numberOfRowsOrColumns: Int = 3, private var colorString: String = "#268F96AA") : Drawable() {
    companion object
    /**
     * Paint and path are kept as fields and reused by every draw() call; the path is reset before
     * each use.
     */
    private val paint = Paint()
    private val path = Path()

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    /**
     * 0 is the value of PixelFormat.UNKNOWN; setAlpha and setColorFilter leave the paint
     * untouched, so only colorString sets the colour.
     */
    override fun getOpacity(): Int {
        return 0
    }

    override fun draw(canvas: Canvas) {
        val textList: MutableList<String> = mutableListOf()
        // The right and bottom edges serve as width and height, measured from the canvas origin
        // where tiling starts.
        val w = bounds.right
        val h = bounds.bottom

        paint.color = Color.parseColor(colorString)
        paint.isAntiAlias = true
        paint.textSize = spToPx(context, fontSize.toFloat()).toFloat()
        paint.strokeWidth = 1f

        // Cells are square: a width of 1080 with 3 columns gives 360 by 360 cells.
        val wBlock: Float = w.toFloat() / this.numberOfRowsOrColumns
        val hBlock = wBlock
        val maxWidth = wBlock * 1f

        canvas.save()
        var labelArray:List<String> = labels

        LoggerHolder.log(6, LogTag.DEFAULT.name, "water mark lables: $labels", null, "unknown_file", "unknown_method", 0)

        // With three or more labels, the last becomes the second line and the rest are joined in
        // reverse order, each with a leading space, so ["a","b","c"] becomes [" b a", "c"]; one or
        // two labels pass through unchanged.
        if (labelArray.size > 2) {
            val firstLabel: String = labels[labelArray.size - 1]
            var secondLabel: String = ""
            for (i in labelArray.size - 2 downTo 0) {
                val e: String = labels[i]
                secondLabel += " $e"
            }
            labelArray = listOf(secondLabel, firstLabel)
        }

        labelArray.forEachIndexed { index, it ->
            //compute the content length
            val str = fitText(text = it, paint = this.paint, maxWidth = maxWidth)
            textList.add(str)
        }

        // The diagonal of one cell has length sqrt(2)*wBlock, about 509 for a 360 cell.
        path.run {
            reset()
            moveTo(0f, hBlock)
            lineTo(wBlock, 0f)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "WaterMarkMultRowsDrawable draw " + 0f + " " + hBlock, null, "unknown_file", "unknown_method", 0)
        val fontMetrics = paint.getFontMetrics()
        val spaceTextV = fontMetrics.descent - fontMetrics.ascent
        // Each line gets a slot of four times the text size in pixels. spaceV is the slot space left over after the glyph
        // height.
        val slotV = paint.textSize * 4
        val spaceV = slotV - spaceTextV
        val totalVH = slotV * textList.size
        var y = 0f

        // The hBlock > 0 check stops the loop when the width is zero, because y would otherwise
        // never advance.
        while (y < h && hBlock > 0) {
            var x = 0f

            while (x < w) {
                var line = 0
                textList.forEachIndexed { index, maxText ->
                    val left = (Math.sqrt(2.0) * wBlock - paint.measureText(maxText)) / 2
                    val bottom = (totalVH / 2 - (line) * slotV - spaceV / 2 - fontMetrics.descent)
                    canvas.drawTextOnPath(maxText, path, left.toFloat(), bottom, paint)
                    line++
                }
                canvas.translate(wBlock.toFloat(), 0f)
                x += wBlock.toFloat()
            }
            // x is now a whole number of cells at least w, so translating by -x returns to column
            // 0 before moving down one row.
            canvas.translate(-x, hBlock.toFloat())
            y += hBlock.toFloat()
        }

        canvas.restore()
    }

    // 如果label字符过长，要截取掉
    private fun fitText(text: String, paint: Paint, maxWidth: Float): String {
        // Characters are removed from the end until the text fits, then "..." is appended. Empty
        // or already short text is returned unchanged.
        var content: String = text
        var shortend: Boolean = false
        while (paint.measureText(content) > maxWidth) {
            content = content.substring(0, content.length - 1)
            shortend = true
        }
        if (shortend) {
            content = "$content..."
        }

        return content
    }

    private fun spToPx(context: Context, sp: Float): Float {
        val scale = context.resources.displayMetrics.scaledDensity
        // Adding 0.5 before truncating rounds to the nearest whole pixel: 12sp at scale 2.75 gives
        // 33.5, which becomes 33.
        return (sp * scale + 0.5f).toInt().toFloat()
    }
}
