package oblavio.com.education.utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView whose height follows its width: height = width * [ratio] when ratio > 0
 * (banner and course cover images); otherwise it measures as a plain ImageView.
 */
class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var ratio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (ratio > 0f) {
            val width = measuredWidth
            setMeasuredDimension(width, (width * ratio).toInt())
        }
    }
}
