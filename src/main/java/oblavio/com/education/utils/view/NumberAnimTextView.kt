package oblavio.com.education.utils.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal

/**
 * A TextView that counts up to a number: [setNumberString] counts from 0, [setNumberCurrentString]
 * from the number shown now; with [enableAnim] false the number is set at once. The callback runs
 * when the final number is shown. Text that is not a number is shown as it is.
 */
class NumberAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var enableAnim = true

    var duration = 1000L

    private var animator: ValueAnimator? = null

    fun setNumberString(number: String, end: () -> Unit) = animateTo("0", number, end)

    fun setNumberCurrentString(number: String, end: () -> Unit) = animateTo(text?.toString() ?: "0", number, end)

    private fun animateTo(from: String, to: String, end: () -> Unit) {
        animator?.cancel()
        val start = from.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val target = to.toBigDecimalOrNull()
        if (!enableAnim || target == null || start.compareTo(target) == 0) {
            text = to
            end()
            return
        }
        val scale = maxOf(target.scale(), 0)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@NumberAnimTextView.duration
            addUpdateListener {
                val f = BigDecimal((it.animatedValue as Float).toDouble())
                val value = start.add(target.subtract(start).multiply(f)).setScale(scale, BigDecimal.ROUND_HALF_UP)
                text = value.toPlainString()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    text = to
                    end()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
