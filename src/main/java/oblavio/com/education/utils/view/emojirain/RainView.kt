package oblavio.com.education.utils.view.emojirain

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import kotlin.random.Random

/**
 * 表情雨: drops of one emoji fall from the top of the view to its bottom once, each at its own
 * place, size and speed; the view draws nothing when no rain is falling.
 */
class RainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private class Drop(val x: Float, val size: Int, val speed: Float, val delay: Float)

    private val drops = mutableListOf<Drop>()
    private var emoji: Drawable? = null
    private var progress = 0f
    private var animator: ValueAnimator? = null

    /** Lets [count] drops of the drawable [emojiRes] fall over [duration] milliseconds. */
    fun start(emojiRes: Int, count: Int = 30, duration: Long = 2500L) {
        stop()
        emoji = ContextCompat.getDrawable(context, emojiRes) ?: return
        val w = width.coerceAtLeast(1)
        val base = (resources.displayMetrics.density * 28).toInt()
        repeat(count) {
            val size = (base * (0.7f + Random.nextFloat() * 0.6f)).toInt()
            drops.add(Drop(Random.nextFloat() * (w - size).coerceAtLeast(1), size,
                0.8f + Random.nextFloat() * 0.7f, Random.nextFloat() * 0.4f))
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /** Ends the rain at once and clears the view. */
    fun stop() {
        animator?.cancel()
        animator = null
        drops.clear()
        progress = 0f
        invalidate()
    }

    /** Whether drops are falling now. */
    fun isRaining(): Boolean = animator?.isRunning == true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val drawable = emoji ?: return
        for (drop in drops) {
            val t = ((progress - drop.delay) * drop.speed / (1f - drop.delay)).takeIf { it > 0f } ?: continue
            val y = -drop.size + t * (height + drop.size)
            if (y > height) continue
            drawable.setBounds(drop.x.toInt(), y.toInt(), drop.x.toInt() + drop.size, y.toInt() + drop.size)
            drawable.draw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }
}
