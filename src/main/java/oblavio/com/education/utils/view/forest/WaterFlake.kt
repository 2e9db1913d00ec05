package oblavio.com.education.utils.view.forest

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import oblavio.com.education.utils.view.forest.model.WaterModel
import java.util.Random

/**
 * The energy drops of the score page: one bubble per [WaterModel] (its count, its name under it),
 * spread over a [setModelList] area of width x height from the top left of this view. A tap on a
 * drop flies it into the target view, removes it and reports it to the listener.
 */
class WaterFlake @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var listener: ((WaterModel) -> Unit)? = null

    fun setOnWaterItemListener(listener: (WaterModel) -> Unit) {
        this.listener = listener
    }

    fun setModelList(models: List<WaterModel>, width: Float, height: Float, target: View) {
        removeAllViews()
        val size = dp(44f)
        val random = Random(models.size.toLong())
        models.forEachIndexed { index, model ->
            val drop = dropView(model)
            // Drops take spots along the area left to right, each at its own height.
            val slot = (width - size).coerceAtLeast(0f) * (index + 0.5f) / models.size.coerceAtLeast(1)
            val x = slot.coerceIn(0f, (width - size).coerceAtLeast(0f))
            val y = random.nextFloat() * (height - size).coerceAtLeast(0f)
            addView(drop, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = x.toInt()
                topMargin = y.toInt()
            })
            drop.setOnClickListener { collect(drop, model, target) }
        }
    }

    private fun collect(drop: View, model: WaterModel, target: View) {
        drop.isClickable = false
        val here = IntArray(2)
        val there = IntArray(2)
        drop.getLocationInWindow(here)
        target.getLocationInWindow(there)
        val dx = there[0] + target.width / 2f - (here[0] + drop.width / 2f)
        val dy = there[1] + target.height / 2f - (here[1] + drop.height / 2f)
        drop.animate().translationXBy(dx).translationYBy(dy).alpha(0f).setDuration(500).withEndAction {
            removeView(drop)
            model.isCollect = true
            listener?.invoke(model)
        }.start()
    }

    private fun dropView(model: WaterModel): View {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER_HORIZONTAL
        val bubble = TextView(context)
        bubble.gravity = Gravity.CENTER
        bubble.text = model.count ?: ""
        bubble.setTextColor(Color.WHITE)
        bubble.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#FF34C17B"))
        }
        column.addView(bubble, LinearLayout.LayoutParams(dp(44f), dp(44f)))
        val name = TextView(context)
        name.text = model.content ?: ""
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        name.setTextColor(Color.WHITE)
        column.addView(name, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return column
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
