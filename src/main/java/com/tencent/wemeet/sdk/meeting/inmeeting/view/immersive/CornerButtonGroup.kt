/*
 * Lays out toolbar buttons in a single horizontal row for the immersive screen and gives each
 * button a layered background-plus-icon drawable. Callers obtain a ButtonHandle per button type
 * through getButton and attach, update, check, hide or remove the button through it. The low byte
 * of a type fixes the button's slot, and children are kept in descending low-byte order. The bits
 * above the low byte are matched against the visibleCategories mask, and buttons outside the mask
 * are measured and laid out at zero size. Pressed and checked state is shown by changing the
 * drawable layers' alpha, reapplied whenever a child's drawable state changes.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StyleableRes
import androidx.core.view.ViewCompat
import com.tencent.wemeet.ktextensions.getDrawable
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.view.setVisible
import java.lang.ref.WeakReference

class CornerButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), ToolbarButtonHost.CategoryHost,
    ImmersiveBarsLayout.BarOffsetProvider {

    /**
     * Bitmask of visible categories, matched against type bits 8–23. The start value 256 sets only
     * bit 8, so only types carrying that bit show until setCategoryVisible changes the mask.
     */
    private var visibleCategories: Int = 256

    /**
     * Created lazily and shared as the fallback for every missing icon or background.
     */
    private var emptyDrawable: Drawable? = null

    /**
     * Extra right space added to the measured width; which one applies is picked from the current
     * orientation on each measure.
     */
    private val marginRightPortrait = resources.getDimensionPixelOffset(
        R.dimen.wm_core_corner_button_group_margin_right_portrait
    )
    private val marginRightLandscape = resources.getDimensionPixelOffset(
        R.dimen.wm_core_corner_button_group_margin_right_landscape
    )

    private val buttonGap: Int
    private val buttonBackground: Drawable
    private val normalAlpha: Int
    private val checkedAlpha: Int
    private val pressedAlpha: Int

    /**
     * Updated only by a layout pass in which some child has a nonzero size; otherwise the previous
     * value stays.
     */
    var bottomExcessHeightCache: Int = 0
        private set

    /**
     * Returns the bottom padding whatever the count and params are.
     */
    override fun computeOffset(
        count: Int,
        params: ImmersiveBarsLayout.LayoutParams
    ): Int {
        return paddingBottom
    }

    init {
        // The style attributes are read once here; recycle must come after the last read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.WMCornerButtonGroup, defStyleAttr, 0)
        buttonGap = array.getDimensionPixelOffset(R.styleable.WMCornerButtonGroup_cbg_buttonGap, 0)
        // Without a background attribute, every button shares the transparent fallback.
        buttonBackground = array.getDrawable(
            R.styleable.WMCornerButtonGroup_cbg_buttonBackground
        ) ?: getOrCreateEmptyDrawable()
        normalAlpha = array.readAlpha(R.styleable.WMCornerButtonGroup_cbg_buttonNormalAlpha)
        pressedAlpha = array.readAlpha(R.styleable.WMCornerButtonGroup_cbg_buttonPressedAlpha)
        checkedAlpha = array.readAlpha(R.styleable.WMCornerButtonGroup_cbg_buttonCheckedAlpha)
        array.recycle()
    }

    // Alpha attributes are stored as fractions of 1.0 and converted to 0..255.
    private fun TypedArray.readAlpha(@StyleableRes index: Int): Int {
        // Example: 0.5 gives 127, and a missing attribute defaults to 1.0, giving 255.
        return (getFloat(index, 1.0f) * 255).toInt()
    }

    private fun getOrCreateEmptyDrawable(): Drawable {
        return emptyDrawable ?: TransparentDrawable().also {
            emptyDrawable = it
        }
    }

    private fun getExtraPaddingRightResolved(): Int {
        val configuration = resources.configuration
        return if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            marginRightPortrait
        } else {
            marginRightLandscape
        }
    }

    // The low byte of a button type orders the buttons; the bits above it select its visibility categories.
    private fun maskMidBits(value: Int): Int = value and 0xFFFF00
    /**
     * Example: type 0x0105 has ordering byte 5 and category bits 0x0100, which the start mask 256
     * enables.
     */
    private fun maskLowByte(value: Int): Int = value and 0xFF

    /**
     * Children without ButtonLayoutParams count as disabled, so they are measured at zero size.
     */
    private fun isCategoryEnabled(button: View, visible: Int): Boolean {
        val params: ButtonLayoutParams = getButtonParams(button) ?: return false
        val category: Int = params.handle.type
        val value: Int = maskMidBits(category)
        return (visible and value) != 0
    }

    private fun createButtonDrawable(view: View, resId: Int): ButtonDrawable {
        // A resId of 0 means no icon, and the transparent fallback fills the icon layer.
        val icon: Drawable = (if (resId != 0) getDrawable(resId)?.mutate() else null)
            ?: getOrCreateEmptyDrawable()
        // Each button gets its own mutated copy of the background, so alpha changes on one button
        // leave the others unchanged.
        val background = buttonBackground.constantState?.newDrawable()?.mutate()
            ?: getOrCreateEmptyDrawable()
        // The alpha is applied right away, so a fresh drawable matches the button's current
        // pressed and checked state.
        return ButtonDrawable(background, icon).also { drawable ->
            updateButtonAlpha(view, drawable)
        }
    }

    private fun getButtonParams(view: View): ButtonLayoutParams? {
        return (view.layoutParams as? ButtonLayoutParams)
    }

    /**
     * Each call returns a new handle. Handles sharing a low byte address the same child, because
     * lookups go by type, not by handle identity.
     */
    override fun getButton(type: Int): ToolbarButtonHost.ButtonView {
        return ButtonHandle(type, WeakReference(this))
    }

    /**
     * Runs when a child's drawable state changes, such as a press, and reapplies the layer alphas
     * for that state.
     */
    override fun childDrawableStateChanged(child: View) {
        super.childDrawableStateChanged(child)
        if (child == null) return
        val params: ButtonLayoutParams? = getButtonParams(child)
        if (params == null) return
        val background: ButtonDrawable = params.background ?: return
        updateButtonAlpha(child, background)
    }

    /**
     * Returning false makes the pressed state, and with it the pressed alpha, show without delay.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * The right margin depends on the orientation, so the group is measured again when it changes.
     */
    fun onOrientationChanged(landscape: Boolean) {
        requestLayout()
    }

    /**
     * Only children implementing Toggleable are affected; the rest are skipped.
     */
    fun setChildrenEnabled(enabled: Boolean) {
        val count: Int = childCount
        for (i in 0 until count) {
            val child: View? = getChildAt(i)
            if (child is ToolbarButtonHost.Toggleable) {
                child.setActive(enabled)
            }
        }
    }

    /**
     * The children sit in one row, placed left to right from the left padding, all aligned at the
     * top padding.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val top: Int = paddingTop
        var right: Int = paddingLeft
        val visible: Int = visibleCategories
        val count: Int = childCount
        var emptyLayout: Boolean = true
        var previousVisible: Boolean = false
        var maxIcon: Int = 0

        for (i in 0 until count) {
            val child: View = getChildAt(i) ?: continue
            if (child.visibility == View.GONE) continue

            val visible2: Boolean = isCategoryEnabled(child, visible)
            // A gap is added only between two enabled buttons, matching onMeasure, so disabled
            // zero-size children add no space.
            val gap: Int = if (previousVisible && visible2) buttonGap else 0
            val width: Int = child.measuredWidth
            val height: Int = child.measuredHeight
            if (width > 0 && height > 0) {
                emptyLayout = false
            }
            val left: Int = right + gap
            right = left + width
            child.layout(left, top, right, top + height)
            if (height > 0 && child is ToolbarButtonHost.IconBinder) {
                // Keeps the largest iconRes among IconBinder children that have height.
                maxIcon = maxOf(maxIcon, child.iconRes)
            }
            if (visible2) {
                previousVisible = true
            }
        }

        if (!emptyLayout) {
            bottomExcessHeightCache = maxIcon
        }
    }

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The width starts from both paddings plus the orientation margin, then adds each child's
        // width and gap.
        var width: Int = paddingLeft + paddingRight + getExtraPaddingRightResolved()
        val verticalPadding: Int = paddingTop + paddingBottom
        // Enabled children get an unspecified spec and measure at their natural size. Disabled
        // children get an exact spec of 0.
        val unspecified: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val exactZero: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
        val visible: Int = visibleCategories
        val count: Int = childCount
        var maxHeight: Int = 0
        var childState: Int = 0
        var hasVisible: Boolean = false

        for (i in 0 until count) {
            val child: View = getChildAt(i) ?: continue
            if (child.visibility == View.GONE) continue

            val enabled = isCategoryEnabled(child, visible)
            val spacing: Int = if (hasVisible && enabled) {
                buttonGap
            } else {
                0
            }
            // Buttons outside the visible categories are collapsed to zero size.
            val specToUse: Int = if (enabled) {
                unspecified
            } else {
                exactZero
            }
            child.measure(specToUse, specToUse)
            width = width + child.measuredWidth + spacing
            maxHeight = maxOf(maxHeight, child.measuredHeight)
            // The children's state flags are merged so resolveSizeAndState can report too-small.
            childState = View.combineMeasuredStates(childState, child.measuredState)
            if (enabled) {
                hasVisible = true
            }
        }

        // With no child having height, both dimensions collapse to 0, hiding the group together
        // with its padding and margin.
        val hasContent: Boolean = maxHeight > 0
        val height: Int = if (hasContent) verticalPadding + maxHeight else 0
        setMeasuredDimension(
            View.resolveSizeAndState(if (hasContent) width else 0, widthSpec, childState),
            View.resolveSizeAndState(height, heightSpec, childState shl 16)
        )
    }

    /**
     * The layer argument is a bitmask and can set or clear several bits at once. Example: with the
     * mask at 256, layer 0x200 set to visible gives 0x300.
     */
    override fun setCategoryVisible(layer: Int, visible: Boolean) {
        fun updateBits(value: Int, bits: Int, set: Boolean): Int {
            return if (set) value or bits else value and bits.inv()
        }

        val current = visibleCategories
        val newVisible = updateBits(current, layer, visible)
        // An unchanged mask skips requestLayout.
        if (current == newVisible) {
            return
        }

        this.visibleCategories = newVisible
        requestLayout()
    }

    private fun updateCheckedState(view: View, checked: Boolean) {
        val params = getButtonParams(view) ?: return
        params.checked = checked
        params.background?.run { updateButtonAlpha(view, this) }
    }

    /**
     * The argument is the icon resource id. It is stored in buttonType, and the drawable is
     * rebuilt only when that id changes or force is set.
     */
    private fun applyButtonLevel(view: View, buttonLevel: Int, force: Boolean = false) {
        val params = getButtonParams(view) ?: return
        if (!force && params.buttonType == buttonLevel) return
        val background = createButtonDrawable(view, buttonLevel)
        // IconBinder children place the drawable themselves; other views use it as their
        // background.
        if (view is ToolbarButtonHost.IconBinder) {
            view.bindIcon(view, background)
        } else {
            ViewCompat.setBackground(view, background)
        }
        params.buttonType = buttonLevel
        params.background = background
    }

    /**
     * The icon layer dims to checkedAlpha when checked and is fully opaque otherwise. The
     * background layer uses pressedAlpha while pressed and normalAlpha otherwise.
     */
    private fun updateButtonAlpha(view: View, background: ButtonDrawable) {
        val alpha = if (isButtonChecked(view)) {
            checkedAlpha
        } else {
            255
        }
        background.setIconAlpha(alpha)
        background.setBackgroundAlpha(when {
            view.isPressed -> pressedAlpha
            else -> normalAlpha
        })
    }

    private fun isButtonChecked(view: View): Boolean {
        val params = getButtonParams(view) ?: return false
        return params.checked
    }

    /**
     * Layer 0 holds the background and layer 1 the icon, the indexes the getters below rely on.
     */
    class ButtonDrawable(background: Drawable, icon: Drawable) : LayerDrawable(arrayOf(background, icon)) {
        private fun getIconLayer(): Drawable {
            return getDrawable(1)
        }

        private fun getBackgroundLayer(): Drawable {
            return getDrawable(0)
        }

        fun setIconAlpha(alpha: Int) {
            getIconLayer().alpha = alpha
        }

        fun setBackgroundAlpha(alpha: Int) {
            getBackgroundLayer().alpha = alpha
        }

        /**
         * The background fills the bounds, and the icon is centred at its intrinsic size. Example:
         * 48×48 bounds and a 24×24 icon give an offset of 12 on each side. An icon larger than the
         * bounds keeps the bounds set by LayerDrawable.
         */
        public override fun onBoundsChange(bounds: Rect) {
            super.onBoundsChange(bounds)
            val layer = getIconLayer()
            val width = layer.intrinsicWidth
            val height = layer.intrinsicHeight
            val offsetX = (bounds.width() - width) / 2
            val offsetY = (bounds.height() - height) / 2
            if (offsetX >= 0 && offsetY >= 0) {
                val left = bounds.left + offsetX
                val top = bounds.top + offsetY
                val right = left + width
                val bottom = top + height
                layer.setBounds(left, top, right, bottom)
            }
        }
    }

    /**
     * The group is held weakly, so a handle kept by callers does not keep the group alive. Once
     * the group is gone, every call returns without effect.
     */
    class ButtonHandle(val type: Int, private val groupRef: WeakReference<CornerButtonGroup>) : ToolbarButtonHost.ButtonView {
        private fun getGroup(): CornerButtonGroup? {
            return groupRef.get()
        }

        /**
         * Scans the children, which are in descending low-byte order. A child with the same low
         * byte is replaced at its index. Otherwise the view goes before the first child with a
         * smaller low byte, or at the end. Example: with bytes 5, 3, 1, a type with byte 4 goes to
         * index 1.
         */
        override fun attachView(view: View) {
            val group: CornerButtonGroup = getGroup() ?: return
            val category: Int = group.maskLowByte(type)
            var index: Int = -1
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                val params = child?.let { group.getButtonParams(it) } ?: continue
                val childCategory: Int = group.maskLowByte(params.handle.type)
                if (childCategory == category) {
                    group.removeView(child)
                    index = i
                    break
                }
                if (childCategory < category) {
                    index = i
                    break
                }
            }
            if (index == -1) {
                index = group.childCount
            }
            group.addView(view, index, ButtonLayoutParams(this))
            // Forced, so even a fresh view gets an empty icon drawable and ButtonLayoutParams
            // holding that drawable.
            group.applyButtonLevel(view, 0, true)
        }

        override fun setIconRes(resId: Int) {
            val group = getGroup() ?: return
            val category = group.maskLowByte(type)
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                val params = child?.let { group.getButtonParams(it) } ?: continue
                val childCategory = group.maskLowByte(params.handle.type)
                if (childCategory == category) {
                    group.applyButtonLevel(child, resId)
                    return
                }
                // The descending order means a smaller low byte proves the type is absent, so the
                // scan stops there.
                if (childCategory < category) return
            }
        }

        override fun setChecked(checked: Boolean) {
            val group = getGroup() ?: return
            val category = group.maskLowByte(type)
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                val params = child?.let { group.getButtonParams(it) } ?: continue
                val childCategory = group.maskLowByte(params.handle.type)
                if (childCategory == category) {
                    group.updateCheckedState(child, checked)
                    return
                }
                if (childCategory < category) return
            }
        }

        override fun setVisible(visible: Boolean) {
            val group = getGroup() ?: return
            val category = group.maskLowByte(type)
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                val params = child?.let { group.getButtonParams(it) } ?: continue
                val childCategory = group.maskLowByte(params.handle.type)
                if (childCategory == category) {
                    child.setVisible(visible)
                    return
                }
                if (childCategory < category) return
            }
        }

        override fun reset() {
            val group = getGroup() ?: return
            val category = group.maskLowByte(type)
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                val params = child?.let { group.getButtonParams(it) } ?: continue
                val childCategory = group.maskLowByte(params.handle.type)
                if (childCategory == category) {
                    group.removeView(child)
                    return
                }
                if (childCategory < category) return
            }
        }
    }

    /**
     * Links a child to the handle whose type placed it, and holds its checked flag, its last icon
     * id and its drawable.
     */
    class ButtonLayoutParams(val handle: ButtonHandle) :
        ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
        var checked: Boolean = false
        var buttonType: Int = 0
        var background: ButtonDrawable? = null
    }

    class TransparentDrawable : Drawable() {
        override fun draw(canvas: Canvas) {}
        override fun getOpacity(): Int {
            // The value -3 equals PixelFormat.TRANSLUCENT.
            return -3

        }

        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
    }

}
