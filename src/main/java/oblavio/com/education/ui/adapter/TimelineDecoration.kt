package oblavio.com.education.ui.adapter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a vertical timeline in a left column of [columnWidth] px beside the rows: a line of
 * [lineWidth] px through the column's middle, and at each row a point of radius [pointRadius]
 * ([pointRadius] / 2 for the rows after the first). With [markFirst] the first row's point is
 * [firstPoint] (the latest step), the others plain grey points. [padding] is the space between
 * the column and the row's content.
 */
class TimelineDecoration(
    private val columnWidth: Int,
    private val padding: Int,
    private val firstPoint: Drawable,
    private val pointRadius: Int,
    private val lineWidth: Int,
    private val markFirst: Boolean
) : RecyclerView.ItemDecoration() {

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E5E5E5")
        strokeWidth = lineWidth.toFloat()
    }
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CCCCCC") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(columnWidth + padding, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val cx = parent.paddingLeft + columnWidth / 2f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val count = parent.adapter?.itemCount ?: 0
            val cy = child.top + child.height / 2f
            // The line joins this row's point with its neighbours: from the top for every row but
            // the first, to the bottom for every row but the last.
            val top = if (position == 0) cy else child.top.toFloat()
            val bottom = if (position == count - 1) cy else child.bottom.toFloat()
            c.drawLine(cx, top, cx, bottom, linePaint)
            if (position == 0 && markFirst) {
                firstPoint.setBounds((cx - pointRadius).toInt(), (cy - pointRadius).toInt(),
                    (cx + pointRadius).toInt(), (cy + pointRadius).toInt())
                firstPoint.draw(c)
            } else {
                c.drawCircle(cx, cy, pointRadius / 2f, pointPaint)
            }
        }
    }
}
