/*
 * Lays out stacked top and bottom bars inside a RelativeLayout and slides them off and back on
 * screen with one shared animator. Children declare an area, a bit-valued bar id, a mask of bars
 * they sit beside, and flags through packed LayoutParams; adding or removing a child registers it
 * and re-sorts the item list so every item follows its dependencies. On each layout,
 * RelativeLayout places children, then layoutBars moves each visible bar just past the farthest
 * extent of the bars it depends on, measured from its own top or bottom edge, and records its own
 * extent. applyAnimationOffsets then reapplies the current slide. show() runs the animator
 * forward, moving bars toward off-screen, and hide() reverses it; actions queued through
 * runWhenAnimationComplete run only when a reverse run ends.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.util.ArrayList
import java.util.HashSet

abstract class ImmersiveBarsLayout @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : RelativeLayout(ctx, attrs, style), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * Implemented by a bar view whose extent should shrink depending on which bars it sits
     * against; ViewBarItem.measureHeight subtracts the returned value.
     */
    interface BarOffsetProvider {
        /**
         * Returns how many pixels to subtract from this view's height, given the
         * dependent bars in [effectiveBarsMask] that reach lowest.
         */
        fun computeOffset(effectiveBarsMask: Int, params: LayoutParams): Int
    }

    /**
     * A unit in the stacking order. barId is tested as a single bit against other items'
     * dependentIds masks, so only single-bit ids can be found as dependencies; 0 means the item
     * cannot be depended on.
     */
    interface ImmersiveBarItem {
        val barId: Int
        /**
         * A mask of bar ids this item is stacked after; 0 means it sits directly against its edge.
         */
        val dependentIds: Int get() = 0
        val isHidden: Boolean
        /**
         * Returns the item's extent from its edge, given the mask of dependencies that reach
         * farthest; the result becomes the recorded extent for barId.
         */
        fun measureHeight(barsMask: Int): Int
    }

    /**
     * Implemented by child views that adjust their own params per orientation; called when the
     * child is added and on every configuration change.
     */
    interface ImmersiveBarsCallback {
        fun applyLandscape(params: LayoutParams)
        fun applyPortrait(params: LayoutParams)
    }

    companion object {
        /**
         * Bit values, so they can be combined into dependency masks; children with these ids
         * become topBar and bottomBar, whose edges set the slide distance.
         */
        const val TOP_BAR_ID = 1
        const val BOTTOM_BAR_ID = 2

        /**
         * Walks up the ancestors, not the view itself, and returns null once a parent is not a
         * View, as when detached or at the root.
         */
        private fun findImmersiveBarsLayout(view: View): ImmersiveBarsLayout? {
            var parent: View = view
            while (true) {
                parent = (parent.parent as? View) ?: return null
                if (parent is ImmersiveBarsLayout) {
                    return parent
                }
            }
        }

        /**
         * Runs r at once when the bars rest at their laid-out positions; otherwise queues it until
         * the next reverse run ends. With no enclosing layout, only a log entry is written and r
         * never runs.
         */
        fun runWhenAnimationComplete(view: View, r: Runnable) {
            val layout = findImmersiveBarsLayout(view) ?: run {
                LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
                return
            }
            if (!layout.isAtRest) {
                layout.addPendingAction(r)
            } else {
                r.run()
            }
        }
    }

    /**
     * Set from children whose barId is TOP_BAR_ID or BOTTOM_BAR_ID; their edges give the slide
     * distance for every animated bar in that area.
     */
    private var topBar: View? = null
    private var bottomBar: View? = null

    /**
     * Registered items by barId; arrangeItems ignores dependency bits with no entry here. A later
     * item with the same id replaces the earlier entry while both stay in items.
     */
    private val itemsById: SparseArray<ImmersiveBarItem> = SparseArray()
    /**
     * Kept in dependency order by arrangeItems, which layoutBars relies on so each dependency's
     * extent is recorded before a dependent reads it.
     */
    private val items = arrayListOf<ImmersiveBarItem>()
    /**
     * Animated views collected by the last layoutBars pass; applyAnimationOffsets translates only
     * these.
     */
    private val views = arrayListOf<View>()
    /**
     * barId to extent from that bar's own parent edge, margins included, for visible bars in the
     * last layout pass.
     */
    private val barMinHeights = SparseIntArray()
    /**
     * A set, so adding the same Runnable twice still runs it once; run order is not defined.
     */
    private val pendingActions = HashSet<Runnable>()

    // Orders items so that every item comes after the bars it depends on.
    private fun arrangeItems() {
        val n = items.size
        if (n == 0) return

        // Each item's dependencies, narrowed to bars that are registered.
        val deps = getIntArray(n)

        for (i in 0 until n) {
            val mask = items[i].dependentIds
            var sel = 0
            var f = 1
            // Tests each single bit up to the mask's highest bit.
            while (f <= mask) {
                if ((mask and f) != 0 && itemsById.indexOfKey(f) >= 0) sel = sel or f
                f = f shl 1
            }
            deps[i] = sel
        }

        fun <T> swap(list: ArrayList<T>, i: Int, j: Int) {
            list[i] = list[j].also { list[j] = list[i] }
        }
        fun swapInts(list: IntArray, i: Int, j: Int) {
            list[i] = list[j].also { list[j] = list[i] }
        }

        val rankedItems = items
        val rankedDeps = deps
        val size = n

        // allowed holds bars not yet placed; masking with it drops satisfied dependencies.
        // Example: A(id 1, no deps), B(id 2, deps 1), C(id 0, deps 2). Round one places A and
        // removes bit 1 from allowed; round two clears B's deps and places it; round three places
        // C.
        var allowed = -1    // stuff upfront should not have deps
        var r = 0
        while (true) {
            var placed = 0
            // The range is fixed at the start of the round; an item swapped down to idx came from
            // position r, which this round already examined, so nothing is skipped.
            for (idx in r until size) {
                rankedDeps[idx] = rankedDeps[idx] and allowed
                if (rankedDeps[idx] != 0) {
                    continue
                }
                val item = rankedItems[idx]
                // Moves the ready item into the sorted prefix at r; its deps move with it so both
                // arrays stay aligned.
                swap(rankedItems, idx, r)
                swapInts(rankedDeps, idx, r)
                ++r

                val barId = item.barId
                if (barId != 0) {
                    placed = placed or barId
                }
            }
            if (r >= size) return
            // If no bar was placed, allowed cannot change and no remaining item can become ready,
            // so the rest keep their current order.
            if (placed == 0) {
                // the remaining items depend on each other
                LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
                return
            }
            allowed = allowed and placed.inv()
        }
    }

    private fun layoutBars() {
        barMinHeights.clear()
        views.clear()

        // Bars whose positions are animated; a bar joins when it has no laid-out dependencies or
        // all of them are already in here.
        var blocksAnimationBelow = TOP_BAR_ID or BOTTOM_BAR_ID

        for (item in items) {
            if (item.isHidden) continue
            val deps = item.dependentIds

            var dependsOn = 0
            var mask = 0
            // newTop ends as the farthest extent among dependencies already laid out, and mask as
            // the bars that tie at it. Example: extents 100 for id 1 and 100 for id 2 give newTop
            // 100 and mask 3.
            var newTop = 0
            var f = 1
            while (f <= deps) {
                if ((f and deps) != 0) {
                    // Dependencies that are hidden have no recorded extent and are skipped.
                    val t = barMinHeights.indexOfKey(f)
                    if (t >= 0) {
                        val y = barMinHeights.valueAt(t)
                        dependsOn = dependsOn or f
                        when {
                            y > newTop -> {
                                newTop = y
                                mask = f
                            }

                            y == newTop -> mask = mask or f
                        }
                    }
                }
                f = f shl 1
            }
            val measuredHeight = item.measureHeight(mask)
            // Extent of this item from its edge, read by any later item that depends on it.
            val itemBottom = measuredHeight + newTop

            val itemBarId = item.barId
            if (itemBarId != 0) barMinHeights.put(itemBarId, itemBottom)

            if (item !is ViewBarItem) {
                continue
            }

            val iv = item.view
            val params = item.params
            // Target top: below newTop for top bars; for bottom bars itemBottom counts up from the
            // parent's bottom. Example: height 1000, newTop 120, measured 50, topMargin 0 gives
            // 830.
            val t = when (params.area) {
                LayoutParams.ALIGN_PARENT_TOP -> newTop + params.topMargin
                LayoutParams.ALIGN_PARENT_BOTTOM -> height - itemBottom + params.topMargin
                else -> continue
            } - iv.top
            // Moves the view by the difference without a new layout pass; 0 means it is already in
            // place.
            if (t != 0) {
                ViewCompat.offsetTopAndBottom(iv, t)
            }

            if ((params.flags and LayoutParams.FLAG_ANIMATED) != 0) {
                // An animated bar resting on a bar outside the set is not slid; its translation is
                // reset so it stays at its laid-out place.
                if (dependsOn == 0 || (dependsOn and blocksAnimationBelow) == dependsOn) {
                    blocksAnimationBelow = blocksAnimationBelow.or(itemBarId)
                    views += item.view
                } else {
                    item.view.translationY = 0F
                }
            }
        }
    }

    /**
     * True only when the animator is idle at fraction 0, where bars sit at their laid-out
     * positions; after a forward run ends the fraction stays at 1, so actions still queue.
     */
    private val isAtRest: Boolean
        get() = !animator.isStarted && animator.animatedFraction == 0F
    /**
     * The animated value is the slide fraction: 0 leaves bars in place, 1 moves them fully past
     * their parent edges.
     */
    private val animator: ValueAnimator = ValueAnimator.ofFloat(0F, 1F)

    init {
        with(animator) {
            duration = resources.getInteger(R.integer.wm_in_meeting_panel_anim_duration).toLong()
            // The layout is the animator's listener for both end events and per-frame updates.
            addListener(this@ImmersiveBarsLayout)
            addUpdateListener(this@ImmersiveBarsLayout)
        }
    }

    open fun onShowStart() {
    }

    /**
     * Runs the animator forward, sliding the bars toward off-screen; onShown follows when it ends.
     */
    fun show() {
        run(animator::start)
        onShowStart()
    }

    open fun onShown() {
    }

    open fun onHideStart() {
    }

    /**
     * The reverse run has ended: every bar is back at its laid-out position.
     */
    open fun onHidden() {
    }

    /**
     * With the animator listeners detached, end() finishes any run in progress without calling
     * this layout's end callback, so onShown is not fired on the way; the listener is re-added so
     * the reverse run's end reaches onAnimationEnd.
     */
    fun hide() {
        with(animator) {
            removeAllListeners()
            end()
            addListener(this@ImmersiveBarsLayout)
            animator.reverse()
        }
        onHideStart()
    }

    open fun runPendingActions() {
        for (action in pendingActions) {
            action.run()
        }
        pendingActions.clear()
    }

    /**
     * The default slides only topBar; subclasses receive the fraction as well.
     */
    open fun setTopBarOffset(fraction: Float, value: Float) {
        topBar?.also {
            it.translationY = value
        }
    }

    open fun setBottomBarOffset(fraction: Float, value: Float) {
        bottomBar?.also {
            it.translationY = value
        }
    }

    /**
     * Converts the fraction into pixel offsets. Example: fraction 0.5 with topBar.bottom 120 gives
     * -60, moving top bars up; with height 1000 and bottomBar.top 880 the bottom offset is 60.
     * Every animated bar in an area uses its area's offset.
     */
    private fun applyAnimationOffsets() {
        val fraction = animator.animatedValue as Float
        val topOffset = -fraction * (topBar?.bottom ?: 0)
        val bottomOffset = fraction * (bottomBar?.let { height - it.top } ?: 0)

        setTopBarOffset(fraction, topOffset)
        setBottomBarOffset(fraction, bottomOffset)

        views.forEach {
            // Views whose params are not this layout's type are skipped.
            val params = getBarParams(it) ?: return@forEach
            when (params.area) {
                LayoutParams.ALIGN_PARENT_TOP -> {
                    it.translationY = topOffset
                }

                LayoutParams.ALIGN_PARENT_BOTTOM -> {
                    it.translationY = bottomOffset
                }
            }
        }
    }

    override fun onAnimationStart(p0: Animator) {
    }

    override fun onAnimationEnd(p0: Animator) {
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

    /**
     * The reverse end means the bars are back in place, which is when queued actions are released.
     */
    override fun onAnimationEnd(p0: Animator, isReverse: Boolean) {
        if (isReverse) {
            onHidden()
            runPendingActions()
        } else {
            onShown()
        }
    }

    override fun onAnimationStart(p0: Animator, isReverse: Boolean) {
    }

    override fun onAnimationUpdate(p0: ValueAnimator) {
        applyAnimationOffsets()
    }

    /**
     * Lets children declared in XML read the packed bar attributes.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): RelativeLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    public override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        // Only this layout's LayoutParams pass; other params get converted through
        // generateLayoutParams.
        return p is LayoutParams
    }

    /**
     * Default params have area 0, so the child is not registered as a bar.
     */
    public override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams {
        return LayoutParams()
    }

    public override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return LayoutParams(p)
    }

    private fun getBarParams(iv: View?): LayoutParams? {
        return iv?.layoutParams as? LayoutParams
    }

    private fun addPendingAction(r: Runnable) {
        pendingActions += r
    }

    private fun registerItem(item: ImmersiveBarItem) {
        item.barId.also {
            if (it != 0) {
                itemsById.put(it, item)
            }
        }
        items.add(item)
        // Re-sorts after every addition so items stays in dependency order.
        arrangeItems()
    }

    private fun removeItem(barId: Int) {
        itemsById.remove(barId)
        // Removes every item with this id, including items added through addItem.
        removeItemById(items, barId)
        arrangeItems()
    }

    private fun removeItemById(list: ArrayList<ImmersiveBarItem>, id: Int) {
        // Iterates backwards so removals don't shift indices not yet visited.
        for (i in list.indices.reversed()) {
            if (list[i].barId == id) {
                list.removeAt(i)
            }
        }
    }

    private var indexBuffer = IntArray(32)
    /**
     * Reuses one buffer; it grows to the requested size when too small, otherwise it is zeroed and
     * may be longer than requested, and arrangeItems reads only its first n entries.
     */
    private fun getIntArray(size: Int): IntArray {
        indexBuffer.also {
            return if (it.size < size) {
                IntArray(size).also {
                    indexBuffer = it
                }
            } else {
                it.apply {
                    it.fill(0)
                }
            }
        }
    }

    /**
     * Farthest extent among the given dependency bits from the last layout pass, 0 if none is
     * recorded; e.g., 100 for bar 1 and 60 for bar 2 with mask 3 gives 100.
     */
    fun getMaxSizeFor(dependentIds: Int): Int {
        var newTop = 0
        var f = 1
        while (f <= dependentIds) {
            if ((f and dependentIds) != 0) {
                newTop = maxOf(newTop, barMinHeights.get(f, 0))
            }
            f = f shl 1
        }
        return newTop
    }

    public override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig?.orientation
        (0 until childCount).map { getChildAt(it) }.forEach {
            it ?: return@forEach
            val params = getBarParams(it) ?: return@forEach
            updateOrientationParams(it, params, orientation)
        }
        // Each child re-applies its params for the new orientation before the list is re-sorted.
        arrangeItems()
    }

    private fun updateOrientationParams(iv: View, params: LayoutParams, orientationArg: Int?) {
        if (iv !is ImmersiveBarsCallback) return
        // With no orientation passed, as from onViewAdded, the view's current configuration is
        // used; anything but landscape gets the portrait params.
        val orientation = orientationArg ?: iv.resources.configuration.orientation
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "updateOrientationParams $orientation $orientationArg $iv", null,
            "unknown_file", "unknown_method", 0
        )
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iv.applyLandscape(params)
        } else {
            iv.applyPortrait(params)
        }
    }

    /**
     * RelativeLayout places children first; layoutBars then shifts bars into their stack, and the
     * current slide is reapplied so a relayout mid-animation keeps bars where the animator puts
     * them.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        layoutBars()
        applyAnimationOffsets()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child == null) return
        val params = getBarParams(child) ?: return
        // Applies orientation params so the child's margins and rules match the current
        // orientation before it joins the stack.
        updateOrientationParams(child, params, null)
        when (params.barId) {
            TOP_BAR_ID -> {
                topBar = child
            }

            BOTTOM_BAR_ID -> {
                bottomBar = child
            }
        }
        // Area 0 means the child takes no part in stacking.
        if (params.area != 0) {
            registerItem(ViewBarItem(child))
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child == null) return
        val params = getBarParams(child) ?: return
        when (params.barId) {
            TOP_BAR_ID -> {
                topBar = null
            }

            BOTTOM_BAR_ID -> {
                bottomBar = null
            }
        }
        // Dropped from the animated list at once rather than at the next layout.
        views.remove(child)
        if (params.area != 0) {
            if (params.barId != 0) {
                removeItem(params.barId)
            } else {
                // A child without a bar id is matched by identity, since it has no key in
                // itemsById.
                items.removeAll { it is ViewBarItem && it.view === child }
                arrangeItems()
            }
        }
    }

    /**
     * Adds a non-view item, which takes part in stacking and can be a dependency but is never
     * moved itself.
     */
    fun addItem(item: ImmersiveBarItem) {
        registerItem(item)
    }

    /**
     * Adapts a child view to the stacking order, reading its values live from the view's
     * LayoutParams.
     */
    class ViewBarItem(val view: View) : ImmersiveBarItem {
        val params get() = view.layoutParams as LayoutParams

        override val barId: Int get() = params.barId
        override val dependentIds: Int get() = params.dependentIds

        /**
         * A vertically centered child counts as hidden, so it neither moves nor records an extent.
         */
        override val isHidden: Boolean get() = view.visibility == View.GONE || params.rules[RelativeLayout.CENTER_VERTICAL] == RelativeLayout.TRUE

        override fun measureHeight(barsMask: Int): Int {
            val params = params
            // Extent covers the view's current height plus both margins; a BarOffsetProvider view
            // can reduce it.
            val affected = view.height + params.topMargin + params.bottomMargin
            return if (view is BarOffsetProvider) {
                affected - view.computeOffset(barsMask, params)
            } else {
                affected
            }
        }
    }

    /**
     * Layout params that pack the bar area, bar id, dependent ids and flags into a single int.
     */
    class LayoutParams : RelativeLayout.LayoutParams {

        /**
         * Bits 0-1 area, 2-9 barId, 10-17 dependentIds, 18-21 flags; larger values are cut to
         * their field width. Example: area 1, barId 2, dependentIds 1, flags 1 packs to 1 + 8 +
         * 1024 + 262144 = 263177.
         */
        private val packed: Int

        constructor() : super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
            packed = 0
        }

        constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
            packed = readAttributes(ctx, attrs)
        }

        /**
         * Converted params carry no bar data, so the child is not stacked.
         */
        constructor(p: ViewGroup.LayoutParams) : super(p) {
            packed = 0
        }

        private fun readAttributes(context: Context, attrs: AttributeSet?): Int {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WMImmersiveBarsLayout_Layout)
            val area = typedArray.getInt(R.styleable.WMImmersiveBarsLayout_Layout_ibl_area, 0)
            val barId = typedArray.getInt(R.styleable.WMImmersiveBarsLayout_Layout_ibl_barId, 0)
            val dependentIds = typedArray.getInt(R.styleable.WMImmersiveBarsLayout_Layout_ibl_dependentIds, 0)
            val flags = typedArray.getInt(R.styleable.WMImmersiveBarsLayout_Layout_ibl_flags, 0)
            // Recycled before packing since only the four ints are kept.
            typedArray.recycle()

            return packInt(area, 0x3, 0) or packInt(barId, 0xFF, 2) or packInt(dependentIds, 0xFF, 10) or packInt(flags, 0xF, 18)
        }

        val area get() = unPackInt(packed, 0x3, 0)
        val barId get() = unPackInt(packed, 0xFF, 2)
        val dependentIds get() = unPackInt(packed, 0xFF, 10)
        val flags get() = unPackInt(packed, 0xF, 18)

        private fun unPackInt(packed: Int, mask: Int, start: Int): Int {
            return (packed shr start).let { it and mask }
        }

        private fun packInt(intValue: Int, mask: Int, start: Int): Int {
            return (intValue and mask) shl start
        }

        companion object {
            const val ALIGN_PARENT_TOP = 1
            const val ALIGN_PARENT_BOTTOM = 2
            const val FLAG_ANIMATED = 1
        }
    }
}
