/*
 * Draws a numbered vertical timeline: a dashed line down the centre with one filled circle per
 * item, each labelled with its 1-based index in white. The item count comes from the styleable
 * attribute at construction or from assigning itemCount directly. Circle radius, spacing and text
 * size are all derived from the view's width and height in onDraw, and a count of zero or less
 * fills the view red instead.
 */
package oblavio.com.education.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.github.library.utils.ext.dpToPx
import oblavio.com.education.R

class VerticalTimeline : View {

    @JvmField
    val circlePaint: Paint
    @JvmField
    val linePaint: Paint
    @JvmField
    val textPaint: TextPaint
    @JvmField
    var itemCount: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        circlePaint = Paint().apply {
            color = Color.parseColor("#00ABFF")
            isAntiAlias = true
        }

        linePaint = Paint().apply {
            color = Color.parseColor("#00ABFF")
            isAntiAlias = true
            strokeWidth = this@VerticalTimeline.context.dpToPx(2f)
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.STROKE
            // Dashes and gaps are each 2.5dp long, starting with a dash.
            pathEffect = DashPathEffect(floatArrayOf(this@VerticalTimeline.context.dpToPx(2.5f), this@VerticalTimeline.context.dpToPx(2.5f)), 0f)
        }

        textPaint = TextPaint().apply {
            color = Color.WHITE
            isAntiAlias = true
            // Placeholder only, because onDraw sets the size to 70% of the width before drawing
            // any text.
            textSize = 0f
        }

        loadAttributes(attrs)
    }

    fun loadAttributes(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            attributeSet.apply {
                val t = context.obtainStyledAttributes(this, R.styleable.VerticalTimeline)
                // first attribute of the styleable: number of timeline items
                itemCount = t.getInteger(0, 0)
                t.recycle()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()

        val width = width.toFloat()
        val height = height.toFloat()
        val halfWidth = width / 2f

        val fontSize: Float = textPaint.textSize
        // For example, a 40px-wide view gets 28px digits.
        val recSize = width * 0.7f
        if (fontSize != recSize) {
            textPaint.textSize = recSize
        }

        if (itemCount > 0) {
            // A quarter of the width, used both to inset the line's ends and to push each label's
            // baseline below its circle centre.
            val paddingTop = halfWidth / 2

            canvas.drawLine(halfWidth, paddingTop, halfWidth, height - paddingTop, linePaint)

            // Circles have radius halfWidth, so centres span from halfWidth to height minus
            // halfWidth; with width 40, height 440 and 4 items, the step is about 133.3, giving
            // centres at 20, 153.3, 286.7 and 420.
            val totalHeight: Double = height.toDouble() - halfWidth * 2
            // With exactly one item there is no step between circles, so averageHeight is 0 and
            // that single circle sits at the top.
            val averageHeight: Double = if (itemCount > 1) totalHeight / (itemCount - 1).toFloat() else 0.0

            for (index in 0 until itemCount step 1) {
                val topX = halfWidth
                val topY: Float = topX + (averageHeight * index).toFloat()
                canvas.drawCircle(topX, topY, halfWidth, circlePaint)

                val textIndex = (index + 1).toString()

                // Subtracting half the measured text width centres the digits horizontally on the
                // line.
                canvas.drawText(textIndex, 0, textIndex.length,
                        halfWidth - textPaint.measureText(textIndex) / 2f, topY + paddingTop, textPaint)


            }
        } else {
            canvas.drawColor(Color.RED)
        }


        canvas.restore()
    }


}
