/*
 * Builds a three-zone title bar by inflating a layout into this horizontal LinearLayout and
 * caching its left, middle and right containers plus the text and image views inside them. Setters
 * write straight to those cached views. The ensure helpers first put the stock text view back into
 * its container when setLeftView, setMiddleView or setRightView has replaced the contents, so a
 * text setter called after a custom view undoes that view. Most click listeners and enabled state
 * sit on the containers rather than the inner views, and layout weights split the bar width
 * between the three containers.
 */
package com.tencent.wemeet.sdk.base.widget

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Matrix
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setHeight
import com.tencent.wemeet.sdk.view.setWidth

/**
 * 标题栏视图，分为左、中、右三个区域
 */
class HeaderView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    //layoutId 默认为R.layout.wm_header_view，可通过headerViewLayoutId属性由外部指定自身布局
) : LinearLayout(context, attrs, defStyleAttr) {
    private val layoutId : Int;
    private val leftContainer: FrameLayout
    private val middleContainer: RelativeLayout
    private val leftOnlyText: TextView
    private val leftLayout: RelativeLayout
    private val leftImage: ImageView
    private val leftText: TextView
    /**
     * Declared internal, unlike its siblings, so other code in the module can reach the title view
     * directly.
     */
    internal val middleText: TextView
    private val middleSubText: TextView
    private val middleBottomSubText: TextView
    private val rightContainer: ConstraintLayout
    private val rightText: TextView
    private val rightImage: ImageView

    init {
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.WMHeaderView)
        // A null context gives a null TypedArray, so the Elvis falls back to the same default
        // layout used when the attribute is absent.
        layoutId = typedArray?.getResourceId(R.styleable.WMHeaderView_headerViewLayoutId,R.layout.wm_header_view) ?: R.layout.wm_header_view
        // Recycled as soon as the one id is read, so the TypedArray must not be touched after this
        // line.
        typedArray?.recycle()
        // Inflates with this view as the parent and attaches the children, so the lookups below
        // search the newly inflated layout.
        View.inflate(context, layoutId, this)
        // Set after inflation, these values override any orientation, gravity or padding passed in
        // through attrs.
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, 0)
        // Every id looked up below must exist in whatever layout headerViewLayoutId names, or the
        // !! throws during construction.
        leftContainer = findViewById<FrameLayout>(R.id.leftContainer)!!
        middleContainer = findViewById<RelativeLayout>(R.id.middleContainer)!!
        leftOnlyText = findViewById<TextView>(R.id.tvOnlyLeft)!!
        leftLayout = findViewById<RelativeLayout>(R.id.layoutLeft)!!
        leftImage = findViewById<ImageView>(R.id.ivLeft)!!
        leftText = findViewById<TextView>(R.id.tvLeft)!!
        middleText = findViewById<TextView>(R.id.tvMiddle)!!
        middleSubText = findViewById<TextView>(R.id.tvMiddleSub)!!
        middleBottomSubText = findViewById<TextView>(R.id.tvMiddleBottomSub)!!
        rightContainer = findViewById<ConstraintLayout>(R.id.rightContainer)!!
        rightText = findViewById<TextView>(R.id.tvRight)!!
        rightImage = findViewById<ImageView>(R.id.ivRight)!!



    }

    /**
     * 确保布局中已添加有右边标题
     */
    private fun ensureRightText() {
        // indexOfChild checks only direct children, so the text counts as present only when it
        // sits straight in the container. Otherwise any custom view is cleared and the text is
        // re-added.
        if (rightContainer.indexOfChild(rightText) == -1) {
            rightContainer.removeAllViews()
            rightContainer.addView(rightText)
        }
        // Visibility is reset on every call, so any right-text setter undoes an earlier
        // setRightTvClickVisible(false).
        rightText.visibility = View.VISIBLE
    }

    /**
     * 确保布局中已添加有左边文字模板
     */
    private fun ensureLeftText() {
        // Same check as for the right text, but for leftLayout, which wraps leftImage and
        // leftText.
        if (leftContainer.indexOfChild(leftLayout) == -1) {
            leftContainer.removeAllViews()
            leftContainer.addView(leftLayout)
        }
        leftText.visibility = View.VISIBLE
    }

    /**
     * 确保布局中已添加有中间标题
     */
    private fun ensureMiddleText() {
        if (middleContainer.indexOfChild(middleText) == -1) {
            middleContainer.removeAllViews()
            middleContainer.addView(middleText)
        }
        middleText.visibility = View.VISIBLE
    }

    /**
     * 确保布局中已添加有中间副标题
     */
    private fun ensureMiddleSubText() {
        // Unlike the other helpers, this one does not clear the container, so the subtitle is
        // added beside whatever view is already there.
        if (middleContainer.indexOfChild(middleSubText) == -1) {
            middleContainer.addView(middleSubText)
        }
        middleSubText.visibility = View.VISIBLE
    }

    /**
     * 设置或取消左侧图片显示
     *
     * @param visible 是否显示左侧图片
     */
    fun setLeftImageVisible(visible: Boolean) {
        // INVISIBLE keeps the image's space, so the left zone does not shrink while it is hidden.
        leftImage.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置或取消右侧图片显示
     *
     * @param visible 是否显示右侧图片
     */
    fun setRightImageShown(visible: Boolean) {
        // GONE frees the space, unlike setRightImageVisible and setRightImage, which use
        // INVISIBLE.
        rightImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 显示时rightImage居中，否则隐藏并在布局后重新定位图片
     * @param visible   是否显示并居中
     */
    fun setRightImageCentered(visible: Boolean) {
        rightImage.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            rightImage.scaleType = ImageView.ScaleType.CENTER
        } else {
            // Posted to the view's message queue, so centerRightImage runs after the current work
            // and reads sizes from a completed layout pass.
            post {  centerRightImage(this) }
        }
    }

    fun setRightContainerVisible(visible: Boolean) {
        // INVISIBLE keeps the right zone's width, so the left and middle zones do not resize.
        rightContainer.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun getLeftText(): CharSequence {
        return leftText.text
    }

    /**
     * Returns the text view inside leftLayout, not leftContainer, which is where the click
     * listener is set.
     */
    fun getLeftView(): View {
        return leftText
    }

    fun getMiddleText(): CharSequence {
        return middleText.text
    }

    fun getMiddleView(): View {
        return middleText
    }

    fun getRightView(): View {
        return rightText
    }

    /**
     * Shows the back icon with its description and makes a left tap finish the given context.
     */
    fun setDefaultAction(activity: Context) {
        setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        setLeftClickListener(OnClickListener { view: View? ->
            finishActivity(
                activity,
                view
            )
        })
    }

    /***
     * 设置左中右宽度的依赖比例
     * @param left 左侧宽度占比
     * @param middle 中间宽度占比
     * @param right 右侧宽度占比
     */
    fun setLayoutWeight(left: Float, middle: Float, right: Float) {
        // The cast holds only while each container is a direct child of this LinearLayout.
        // Reassigning the params applies the change. Weights split only leftover width: with zero
        // base widths, weights of 1, 2 and 1 give a quarter, a half and a quarter.
        val leftParams: LayoutParams = leftContainer.layoutParams as LayoutParams
        leftParams.weight = left
        leftContainer.layoutParams = leftParams
        val middleParams: LayoutParams = middleContainer.layoutParams as LayoutParams
        middleParams.weight = middle
        middleContainer.layoutParams = middleParams
        val rightParams: LayoutParams = rightContainer.layoutParams as LayoutParams
        rightParams.weight = right
        rightContainer.layoutParams = rightParams
    }

    fun setLeftClickListener(clickListener: OnClickListener?) {
        leftContainer.setOnClickListener(clickListener)
    }

    fun setLeftEnable(enable: Boolean) {
        leftContainer.isEnabled = enable
    }

    /**
     * When hidden, the previous drawable and description stay. Only a resId2 above zero replaces
     * the description, so the default of 0 leaves it unchanged.
     */
    fun setLeftImage(resId: Int, resId2: Int = 0, enable: Boolean = true) {
        if (enable) {
            leftImage.setImageResource(resId)
            if (resId2 > 0)
                leftImage.contentDescription = context.getString(resId2)
        }
        leftImage.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置左侧ImageView,并指定宽高
     *
     * @param imageResId        图片ID
     * @param leftImageDescId   图片内容描述ID
     * @param leftImageViewSize 图片宽高
     */
    fun setLeftImageWithSize(imageResId: Int, leftImageDescId: Int = 0, leftImageViewSize: Int) {
        leftImage.setImageResource(imageResId)
        if (leftImageDescId > 0)
            leftImage.contentDescription = context.getString(leftImageDescId)
        leftImage.visibility = View.VISIBLE
        // The same size goes to both height and width, which makes the image square.
        leftImage.setHeight(leftImageViewSize)
        leftImage.setWidth(leftImageViewSize)
    }

    fun setLeftOnlyImage(imageResId: Int, enable: Boolean = true) {
        // setLeftOnlyImage and setLeftOnlyText switch between leftLayout and leftOnlyText, showing
        // one and hiding the other with GONE.
        leftOnlyText.visibility = View.GONE
        leftLayout.visibility = View.VISIBLE
        if (enable) {
            leftImage.setImageResource(imageResId)
        }
        leftImage.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    fun setLeftOnlyText(str: String?) {
        leftLayout.visibility = View.GONE
        leftOnlyText.visibility = View.VISIBLE
        leftOnlyText.text = str
    }

    fun setLeftOnlyTextColor(color: Int) {
        // ensureLeftText puts leftLayout back into the container and shows leftText before the
        // color is applied to leftOnlyText.
        ensureLeftText()
        leftOnlyText.setTextColor(color)
    }

    fun setLeftOnlyTextSize(textSize: Float) {
        ensureLeftText()
        // The size is in pixels, not sp: showing 16sp on a screen with a scale factor of 2 needs
        // 32f.
        leftOnlyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setLeftOnlyTextXOffset(xOffset: Int) {
        // Returns with no change unless leftOnlyText has FrameLayout params. With an xOffset of
        // 24, the text starts 24 px after the container's start edge.
        val params = leftOnlyText.getLayoutParams() as? FrameLayout.LayoutParams ?: return
        params.marginStart = xOffset
        leftOnlyText.setLayoutParams(params)
    }

    fun setLeftText(@StringRes stringResId: Int) {
        setLeftText(context.getString(stringResId))
    }

    fun setLeftText(str: String?) {
        ensureLeftText()
        // A null string clears the text instead of failing.
        leftText.text = str ?: ""
    }

    fun setLeftTextColor(color: Int) {
        ensureLeftText()
        leftText.setTextColor(color)
    }

    fun setLeftTextMaxEms(maxEms: Int) {
        leftText.ellipsize = TextUtils.TruncateAt.END
        leftText.maxLines = 1
        // setMaxEms caps the width at maxEms, and text that does not fit is cut to one line ending
        // in an ellipsis.
        leftText.setMaxEms(maxEms)
    }

    fun setLeftTextSize(textSize: Float) {
        ensureLeftText()
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setLeftView(view: View) {
        // Removes every child, including the stock left views. A later left-text setter puts
        // leftLayout back through ensureLeftText.
        leftContainer.removeAllViews()
        leftContainer.addView(view)
    }

    fun setMiddleBottomSubText(@StringRes stringResId: Int) {
        setMiddleBottomSubText(context.getString(stringResId))
    }

    fun setMiddleBottomSubText(str: String) {
        // Each bottom-subtitle setter also shows the view, so changing only the color can make an
        // empty subtitle visible.
        middleBottomSubText.visibility = View.VISIBLE
        middleBottomSubText.text = str
    }

    fun setMiddleBottomSubTextColor(color: Int) {
        middleBottomSubText.visibility = View.VISIBLE
        middleBottomSubText.setTextColor(color)
    }

    fun setMiddleBottomSubTextVisibility(visibility: Int) {
        // Expects View.VISIBLE, View.INVISIBLE or View.GONE.
        middleBottomSubText.visibility = visibility
    }

    fun setMiddleClickListener(clickListener: OnClickListener?) {
        middleContainer.setOnClickListener(clickListener)
    }

    fun setMiddleSubText(@StringRes stringResId: Int) {
        setMiddleSubText(context.getString(stringResId))
    }

    fun setMiddleSubText(str: String) {
        ensureMiddleSubText()
        middleSubText.text = str
    }

    fun setMiddleSubTextColor(color: Int) {
        ensureMiddleSubText()
        middleSubText.setTextColor(color)
    }

    fun setMiddleSubTextVisibility(visibility: Int) {
        middleSubText.visibility = visibility
    }

    fun setMiddleText(@StringRes stringResId: Int) {
        setMiddleText(context.getString(stringResId))
    }

    fun setMiddleText(str: String) {
        // When the title is missing, ensureMiddleText clears the container, which also drops a
        // subtitle added earlier.
        ensureMiddleText()
        middleText.text = str
    }

    fun setMiddleTextColor(color: Int) {
        ensureMiddleText()
        middleText.setTextColor(color)
    }

    fun setMiddleTextMaxWidth(width: Int) {
        // The width is in pixels and limits only the title view, not the middle container.
        middleText.maxWidth = width
    }

    fun setMiddleTextSize(size: Float) {
        // This ensures the middle text, so a middle view replaced by setMiddleView gives way to
        // the stock title again.
        ensureMiddleText()
        middleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setMiddleView(view: View) {
        // After this call, any middle-text setter clears the custom view again.
        middleContainer.removeAllViews()
        middleContainer.addView(view)
    }

    fun setRightClickListener(clickListener: OnClickListener?) {
        // A View becomes clickable when it gets a listener, so call setRightClickable(false) after
        // setting a listener, not before.
        rightContainer.setOnClickListener(clickListener)
    }

    fun setRightClickable(clickable: Boolean) {
        rightContainer.isClickable = clickable
    }

    fun setRightEnable(enable: Boolean) {
        // Enabled state is set on the container only; the views inside it keep their own state.
        rightContainer.isEnabled = enable
    }

    fun setRightImage(enable: Boolean, resId: Int = 0) {
        if (enable) {
            // The resource is applied only when enable is true. Hiding uses INVISIBLE and keeps
            // the old drawable.
            rightImage.setImageResource(resId)
        }
        rightImage.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    fun setRightImageClickLister(clickLister: OnClickListener?) {
        // This listener sits on the image itself and is separate from the listener on the right
        // container.
        rightImage.setOnClickListener(clickLister)
    }

    fun setRightImageVisible(enable: Boolean) {
        rightImage.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    fun setRightText(str: String) {
        ensureRightText()
        rightText.text = str
    }

    fun setRightText(@StringRes stringResId: Int) {
        ensureRightText()
        rightText.text = context.getString(stringResId)
    }

    fun setRightTextClickLister(clickLister: OnClickListener?) {
        rightText.setOnClickListener(clickLister)
    }

    fun setRightTextColor(color: ColorStateList) {
        ensureRightText()
        rightText.setTextColor(color)
    }

    fun setRightTextColor(color: Int) {
        ensureRightText()
        rightText.setTextColor(color)
    }

    fun setRightTextColorRes(@ColorRes color: Int) {
        ensureRightText()
        rightText.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setRightTextImage(resId: Int, resId2: Int = 0) {
        ensureRightText()
        // Passing 0 for the other slots clears any drawable that setRightTextLeftImage set, so
        // only one side drawable remains.
        rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
        if (resId2 != 0) {
            rightText.contentDescription = context.getString(resId2)
        }
    }

    fun setRightTextLeftImage(resId: Int, resId2: Int = 0) {
        ensureRightText()
        rightText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        if (resId2 != 0) {
            rightText.contentDescription = context.getString(resId2)
        }
    }

    fun setRightTextSize(textSize: Float) {
        ensureRightText()
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    fun setRightTvClickVisible(visible: Boolean) {
        // Only toggles visibility and does not reattach the text to the container.
        rightText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightView(view: View) {
        // Removes the stock right text and image. Later right-text setters restore only the text.
        rightContainer.removeAllViews()
        rightContainer.addView(view)
    }

    companion object {
        /**
         * 动态调整rightImage的位置：靠右并垂直居中
         */
        private fun centerRightImage(view: HeaderView) {
            try {
                // With MATRIX, the ImageView draws using imageMatrix, so the translation below
                // places the drawable at its intrinsic size.
                view.rightImage.scaleType = ImageView.ScaleType.MATRIX
                val m = Matrix()
                val dx = view.rightImage.drawable.intrinsicWidth
                val width = view.rightImage.width
                val dy = view.rightImage.drawable.intrinsicHeight
                val height = view.rightImage.height
                // Aligns the drawable right and centers it vertically: a 48x48 view with a 24x24
                // drawable translates by 24 and 12.
                m.setTranslate((width - dx).toFloat(),
                    Math.round(0.5 * (height - dy)).toFloat()
                )
                view.rightImage.imageMatrix = m
                view.rightImage.requestLayout()
            } catch (e: Exception) {
                // A missing drawable or any other failure is logged and printed, and the scale
                // type stays MATRIX.
                LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
                e.printStackTrace()
            }
        }

        private fun finishActivity(context: Context, view: View?) {
            // Any context other than an Activity leaves the back tap with no effect.
            if (context is Activity) {
                context.finish()
            }
        }
    }
}
