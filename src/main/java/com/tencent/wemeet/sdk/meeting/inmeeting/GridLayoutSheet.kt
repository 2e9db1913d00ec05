/*
 * Backs an action sheet that shows app entries in two grids, official and third-party, and fades
 * in and out with an alpha animation. createRootView inflates the layout and binds the lateinit
 * views, so it must run before onItemsChanged, updateUI or selectListType. onItemsChanged rebuilds
 * both grids, sizes the menu root to fit the rows, and shows or hides the third-party title.
 * prepareContent puts the root into parentGroup, and then slideInWhenReady and slideOut start the
 * fades. ShowAnimatorListener and DismissAnimatorListener update the shared mStatus through the
 * internal bridge members declared here.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.actionsheet2.ActionSheetMenu
import com.tencent.wemeet.sdk.base.widget.actionsheet2.Delegate
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.dpToPx
import com.tencent.wemeet.sdk.view.visible
import kotlin.math.min

/**
 * configuration is compared only against Configuration.ORIENTATION_LANDSCAPE. numColumns drives
 * the row count, the grid width and the menu column count.
 */
class GridLayoutSheet(
    private val anchorView: View,
    private val configuration: Int,
    private val numColumns: Int = 5
):Delegate(){
    /**
     * True while the app list is scrolled below its top. It is written only by onAppScrollChanged.
     */
    private var firstLineVisible = false
    /**
     * These views are all assigned in createRootView. Touching any of them before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var officialLayout : FrameLayout
    private lateinit var thirdPartLayout : FrameLayout
    private lateinit var moreMenuRoot : ConstraintLayout
    private lateinit var tvCancel:TextView
    private lateinit var mTvTitle : TextView
    private lateinit var lineRight : View
    private lateinit var lineLeft : View
    private lateinit var firstLineBg : View
    private lateinit var appScrollView  : NestedScrollView

    override fun registerShowCallback(callback: SweetSheet.SheetCallback?) {
        showCallback = callback
    }

    override fun selectListType(type: MoreAppListType) {
        // Only the THIRD_PART type does anything: it empties the third-party grid. Every other
        // type leaves the sheet unchanged.
        if (type == MoreAppListType.THIRD_PART) {
            thirdPartLayout.removeAllViews()
        }
    }

    /**
     * ShowAnimatorListener calls this at the start of the fade-in. It sets SHOW at once and
     * records the exposure event.
     */
    override fun notifyShown() {
        super.notifyShown()
        mStatus = SweetSheet.Status.SHOW
        Statistics.stat("e#meeting_more#cancel#exposure", emptyMap())
    }

    // Bridges to protected members of Delegate for the animator listeners
    internal fun applyStatus(status: SweetSheet.Status) {
        mStatus = status
    }

    internal val sheetView: View
        get() = mRootView

    internal val parentView: ViewGroup?
        get() = parentGroup

    internal val bgView: Delegate.BgView
        get() = mBg

    internal fun finishShow() {
        showContent()
    }

    internal fun finishDismiss() {
        hideContent()
    }

    /**
     * 附加 分享更多到容器
     */
    private fun attachMoreMenu() {
        // indexOfChild gives -1 when mRootView is not a child, so it is added at most once. Without
        // parentGroup, p is null and nothing happens.
        val p = parentGroup?.indexOfChild(mRootView)
        if (p == -1) {
            parentGroup?.addView(mRootView)
        }
    }
    
    
    /**
     * 重新附加分享更多到容器
     */
    private fun reattachMoreMenu() {
        // 移除内容菜单
        if (mRootView.parent != null) {
            // The view is removed first, so the addView below always appends mRootView as the last
            // child of parentGroup.
            parentGroup?.removeView(mRootView)
        }
        parentGroup?.addView(mRootView)
    }
    
    override fun prepareContent() {
        // A sheet that is removed on dismiss has to be added again each time. Otherwise it is
        // attached at most once and then reused.
        if (isRemoveOnDismiss) {
            reattachMoreMenu()
        } else {
            attachMoreMenu()
        }
    }

    /**
     * Left empty: the grid content arrives through onItemsChanged instead.
     */
    override fun populate(
        items: List<Any>,
        total: Int
    ) {
    }



    override fun updateUI(data: Variant) {
        // An empty string becomes null, which clears the TextView rather than keeping the old
        // text.
        mTvTitle.text = data.asMap().getString("title_text").ifEmpty { null }
        tvCancel.text = data.asMap().getString("button_text").ifEmpty { null }
    }

    override fun createRootView(): View {
        // load the layout
        val view = LayoutInflater.from(parentGroup?.context).inflate(
            R.layout.wm_layout_grid_sweet, parentGroup, false)
        officialLayout = view.findViewById(R.id.officialAppLayout)
        thirdPartLayout = view.findViewById(R.id.thirdPartAppLayout)
        moreMenuRoot = view.findViewById(R.id.moreMenuRoot)
        tvCancel = view.findViewById(R.id.tvCancel)
        mTvTitle = view.findViewById(R.id.tvThirdPartAppTitle)
        lineRight = view.findViewById(R.id.lineRight)
        lineLeft = view.findViewById(R.id.lineLeft)
        firstLineBg = view.findViewById(R.id.firstLineBg)
        appScrollView = view.findViewById(R.id.appScrollView)

        appScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ -> onAppScrollChanged(scrollY) }
        // The throttled click first dismisses the sheet and then records the cancel click.
        tvCancel.setOnThrottleClickListener {
            dismiss()
            Statistics.stat("e#meeting_more#cancel#click", emptyMap())
        }

        return view
    }

    private fun onAppScrollChanged(scrollY: Int) {
        firstLineVisible = scrollY > 0
        // Visibility is written and logged only when the state flips. For example, scrolling from
        // 0 to 12 shows the background, and a further scroll to 40 changes nothing.
        if (firstLineVisible != firstLineBg.visible) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "first line bg visible = $firstLineVisible", null, "unknown_file", "unknown_method", 0)
            firstLineBg.visible = firstLineVisible
        }
    }

    private fun updateLayoutSize(officialMaxRow: Int, officialSize: Int, thirdPartSize: Int) {
        // Ceiling division. With 5 columns, 7 official items give 1 + 1 = 2 rows, and 10 items
        // give exactly 2 rows.
        val maxRow = officialSize / numColumns + if (officialSize % numColumns == 0) 0 else 1
        val thirdPartRow = thirdPartSize / numColumns + if (thirdPartSize % numColumns == 0) 0 else 1
        val rowCount = maxRow + thirdPartRow
        // The number of drawn rows is capped at officialMaxRow, which is the output value passed
        // in by onItemsChanged.
        val lineCount = min(rowCount, officialMaxRow)
        // 68dp: 第一行额外增加的高度
        var gridHeight = 68.dpToPx() + (10.dpToPx() + 10.dpToPx()) + lineCount * 64.dpToPx()

        // The height loses half a row (32dp) when the rows reach the cap, and gains half a row
        // otherwise. Example: 5 columns, 7 official items, 3 third-party items and a cap of 3 give
        // 2 + 1 = 3 rows. That is 68 + 20 + 192 = 280dp, minus 32dp = 248dp, before the
        // third-party extra is added.
        gridHeight += if (rowCount >= officialMaxRow) {
            -(64.dpToPx() * 0.5).toInt()
        } else {
            (64.dpToPx() * 0.5).toInt()
        }
        // The extra 41 is added only when at least one third-party item exists.
        if (thirdPartSize > 0) {
            gridHeight += 41
        }
        // The width is 64dp per column plus 20dp of padding, so 5 columns give 340dp.
        val gridWidth = numColumns * 64.dpToPx() + (10.dpToPx() + 10.dpToPx())

        // Resize the menu root to fit the visible rows and the columns
        val layoutParam = moreMenuRoot.layoutParams
        layoutParam.height = gridHeight
        layoutParam.width = gridWidth

        // The layout params are cast to RelativeLayout.LayoutParams. Landscape pins the menu to
        // the parent's end with a 70dp end margin and a 15dp bottom margin. Portrait centers it
        // with no bottom margin. Each branch removes the other branch's rule, so switching
        // orientation never leaves both rules set.
        if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
            (layoutParam as RelativeLayout.LayoutParams).let {
                it.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                it.addRule(RelativeLayout.ALIGN_PARENT_END)
                it.marginEnd = 70.dpToPx()
                it.bottomMargin = 15.dpToPx()
            }
        } else {
            (layoutParam as RelativeLayout.LayoutParams).let {
                it.removeRule(RelativeLayout.ALIGN_PARENT_END)
                it.addRule(RelativeLayout.CENTER_HORIZONTAL)
                it.bottomMargin = 0
            }
        }

    }

    override fun onItemsChanged(items: Map<MoreAppListType, List<View>>, output: Int) {
        // Both grids are cleared first, so repeated updates replace the menus instead of stacking
        // them.
        officialLayout.removeAllViews()
        thirdPartLayout.removeAllViews()
        // An empty list is turned into null, so it is handled like a missing list and no menu is
        // built for it.
        val officialItems = items[MoreAppListType.OFFICIAL]?.let {
            it.ifEmpty { null }
        }
        var officialCount = 0
        officialItems?.let {
            officialCount = it.size
            val menu = ActionSheetMenu.create(anchorView, 0, numColumns, officialItems.size / numColumns, it)
            officialLayout.addView(menu.createView(officialLayout))
        }


        val thirdPartItems = items[MoreAppListType.THIRD_PART]?.let {
            it.ifEmpty { null } }
        var thirdPartCount = 0
        thirdPartItems?.let {
            thirdPartCount = it.size
            val menu = ActionSheetMenu.create(anchorView, 0, numColumns, thirdPartItems.size / numColumns, it)
            thirdPartLayout.addView(menu.createView(thirdPartLayout))
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "more app update , officialSize=$officialCount ,thirdPartSize=$thirdPartCount ", null, "unknown_file", "unknown_method", 0)
        // The output argument of onItemsChanged becomes the row cap used by updateLayoutSize.
        updateLayoutSize(output, officialCount, thirdPartCount)

        // The title and its side lines show only when the third-party list exists and is
        // non-empty. This is the same condition as thirdPartCount > 0.
        val titleVisible = items[MoreAppListType.THIRD_PART]?.let { it.size > 0 } ?: false
        lineLeft.visible = titleVisible
        lineRight.visible = titleVisible
        mTvTitle.visible = titleVisible
    }

    override fun onStatusChanged(from: SweetSheet.Status, to: SweetSheet.Status) {
        // Only the direct children of each grid's first child are checked, not deeper descendants.
        // An empty grid yields null here, which is not a ViewGroup, so nothing is notified.
        fun traverse(parent: View?) {
            if (parent is ViewGroup) {
                for (child in parent.children) {
                    if (child is StatusChangeListener) {
                        child.onStatusChanged(from, to)
                    }
                }
            }
        }
        traverse(officialLayout.getChildAt(0))
        traverse(thirdPartLayout.getChildAt(0))
    }

    override fun slideInWhenReady() {
        // The fade-in is deferred to a later turn of parentGroup's message queue. If parentGroup
        // is null, no fade-in starts.
        parentGroup?.post(::fadeInSheet)
    }

    override fun slideOut() {
        // Fades alpha from 1 to 0 over 300ms. DismissAnimatorListener then sets the status and
        // detaches or hides the sheet.
        ObjectAnimator.ofFloat(mRootView, "alpha", 1f, 0.0f).apply {
            duration = SHEET_ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addListener(DismissAnimatorListener(this@GridLayoutSheet))
        }.start()
    }


    private fun fadeInSheet() {
        // Fades alpha from 0 to 1. ShowAnimatorListener shows the content and background as soon
        // as the animation starts.
        ObjectAnimator.ofFloat(mRootView, "alpha", 0.0f, 1f).apply {
            duration = SHEET_ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addListener(ShowAnimatorListener(this@GridLayoutSheet))
        }.start()
    }

    companion object {
        private const val SHEET_ANIM_DURATION = 300L
    }

}
