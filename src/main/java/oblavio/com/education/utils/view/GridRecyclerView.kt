package oblavio.com.education.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.GridLayoutAnimationController
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that can run a grid layout animation (items appear by row and column) when its
 * layout manager is a GridLayoutManager; other layout managers animate as a plain list.
 */
class GridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    override fun attachLayoutAnimationParameters(child: View, params: ViewGroup.LayoutParams, index: Int, count: Int) {
        val manager = layoutManager
        if (adapter != null && manager is GridLayoutManager) {
            val animationParams = (params.layoutAnimationParameters as? GridLayoutAnimationController.AnimationParameters)
                ?: GridLayoutAnimationController.AnimationParameters().also { params.layoutAnimationParameters = it }
            val columns = manager.spanCount
            animationParams.count = count
            animationParams.index = index
            animationParams.columnsCount = columns
            animationParams.rowsCount = (count + columns - 1) / columns
            val invertedIndex = count - 1 - index
            animationParams.column = columns - 1 - invertedIndex % columns
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count)
        }
    }

    /**
     * Replays the list's entry animation: the rows fade in and rise a little, one after another
     * (row by row and column by column in a grid).
     */
    fun startClassicAnim() {
        val item = AnimationSet(true).apply {
            addAnimation(AlphaAnimation(0f, 1f))
            addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0f))
            duration = 300
        }
        layoutAnimation = if (layoutManager is GridLayoutManager) {
            GridLayoutAnimationController(item, 0.1f, 0.1f)
        } else {
            LayoutAnimationController(item, 0.1f)
        }
        scheduleLayoutAnimation()
    }
}
