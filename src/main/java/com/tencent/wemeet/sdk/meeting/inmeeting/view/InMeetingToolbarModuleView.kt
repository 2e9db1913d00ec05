/*
 * Hosts the in-meeting toolbar: a row of extension items plus a trailing "more" icon, with a
 * swipe-up sheet holding the items that don't fit and a list of third-party apps. Items arrive
 * from the view model through VMProperty callbacks or child add/remove notices, are kept sorted in
 * extensionItems, and refreshToolbarItems splits them between the row (toolbarViews) and the sheet
 * (overflowViews). EventBus events feed third-party views and menu data into the sheet; they are
 * received only between onViewModelAttached and onViewModelDetached. The sheet is created on
 * window attach and rebuilt on each configuration change. Touches are swallowed until show() sets
 * interactive.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.RetainRemovedDescendantViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.applyPropertiesToViews
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.removeViewPermanently
import com.tencent.wemeet.sdk.appcommon.mvvm.toViews
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.base.widget.actionsheet2.Delegate
import com.tencent.wemeet.sdk.base.widget.actionsheet2.SweetSheet
import com.tencent.wemeet.sdk.event.CloudRecordLeaveImmersiveModeEvent
import com.tencent.wemeet.sdk.event.InMeetingThirdPartAppListChangedEvent
import com.tencent.wemeet.sdk.event.ThirdPartAppListClearEvent
import com.tencent.wemeet.sdk.event.VariantEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.GridLayoutSheet
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.inmeeting.ToolbarView
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@WemeetModule(name = "app")
class InMeetingToolbarModuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMViewGroup<InMeetingToolbarModuleView>, RetainRemovedDescendantViewGroup, ViewFilter {
    /**
     * Added to the layout in init; layoutItems moves it back to the last child after each refresh.
     */
    internal val moreIcon = MoreIconView(context)
    /**
     * Kept sorted by properties.position, because onChildViewAdd finds its insert point with a
     * binary search.
     */
    private val extensionItems = arrayListOf<ExtensionViewItem>()
    /**
     * Views currently placed in this row; refreshToolbarItems removes them before placing a new
     * set.
     */
    private var toolbarViews: List<View> = listOf()
    /**
     * Visible items beyond the first four when more than five are visible; shown under the
     * OFFICIAL tab of the sheet.
     */
    private var overflowViews: List<View> = listOf()
    /**
     * Views from the latest third-party app list event; shown under the THIRD_PART tab and cleared
     * by the clear event.
     */
    private var thirdPartViews: List<View> = listOf()
    /**
     * The last action sheet built by onShowMeetingEndAlert, kept so onHideMeetingEndAlert can
     * cancel it.
     */
    private var meetingEndAlert: ActionSheet? = null
    /**
     * Last menu data from the sticky VariantEvent; applied to the sheet on each updateSheetUi only
     * once it is non-null.
     */
    private var menuData: Variant? = null
    internal var sweetSheet: SweetSheet? = null
    internal var needBlock = false

    // The meeting tool buttons (timer, business card, host controls, minutes, caption, meeting
    // list); added in front of the items once the screen sets its callback.
    private val toolbarView = ToolbarView(context)

    /**
     * Adds the tool buttons once, at index 0 so they come before the items, then passes the
     * callback on; a second call only swaps the callback.
     */
    fun setCallback(callback: ToolbarView.Callback) {
        if (toolbarView.parent == null) {
            addView(toolbarView, 0)
        }
        toolbarView.setCallback(callback)
    }

    /**
     * Appends the views in order, then moves moreIcon behind them by detaching and reattaching it
     * at childCount, which keeps its layout params and avoids a full remove and add.
     */
    private fun layoutItems(views: List<View>) {
        views.forEach {
            addView(it)
        }
        // keep the more icon as the last child
        val index = indexOfChild(moreIcon)
        if (index >= 0) {
            detachViewFromParent(index)
            attachViewToParent(moreIcon, childCount, moreIcon.layoutParams)
            requestLayout()
        } else {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun refreshToolbarItems() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$toolbarViews, $sweetSheet", null, "unknown_file", "unknown_method", 0)
        toolbarViews.forEach { removeView(it) }
        sweetSheet?.updateItems(emptyMap(), 0)
        val views = extensionItems.toViews()
        views.forEach {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        val safeViews = if (views.size != views.toSet().size) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "size not equal", null, "unknown_file", "unknown_method", 0)
            views.toSet()
        } else {
            views
        }
        val (visibleItems, invisibleItems) = safeViews.partition { it.visible }
        if (visibleItems.size > 5) {
            // 需要 more 按钮
            toolbarViews = visibleItems.take(4) + invisibleItems
            toolbarViews.forEach {
                it.background = null
            }
            // Subtracting the row leaves exactly the visible items past the first four.
            overflowViews = visibleItems - toolbarViews
            layoutItems(toolbarViews)
            moreIcon.visible = true
        } else {
            // 全部并排
            moreIcon.visible = false
            overflowViews = listOf()
            toolbarViews = visibleItems + invisibleItems
            toolbarViews.forEach {
                it.background = null
            }
            layoutItems(toolbarViews)
        }
    }

    /**
     * Pushes menu data, then both tabs' views to the sheet, with 4 passed in landscape and 5 in
     * portrait, the same split setupViewpager is given on rotation.
     */
    private fun updateSheetUi() {
        if (null != menuData) {
            sweetSheet?.updateUI(menuData!!)
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            sweetSheet?.updateItems(buildSheetItemMap(), 4)
        } else {
            sweetSheet?.updateItems(buildSheetItemMap(), 5)
        }
    }

    /**
     * Empties the sheet before resetting it so its item views are released before the reference is
     * dropped.
     */
    private fun releaseSheet() {
        sweetSheet?.updateItems(emptyMap(), 0)
        sweetSheet?.reset()
        sweetSheet = null
    }

    private fun buildSheetItemMap(): Map<Delegate.MoreAppListType, List<View>> {
        return mapOf(
            Delegate.MoreAppListType.OFFICIAL to overflowViews,
            Delegate.MoreAppListType.THIRD_PART to thirdPartViews
        )
    }

    /**
     * Broadcasts the open state on the default EventBus for any subscriber of
     * ViewFilter.OpenState.
     */
    fun postToolbarVisibility(isOpen: Boolean) {
        val event = ViewFilter.OpenState(isOpen)
        EventBus.getDefault().post(event)
    }

    /**
     * Open and close notices go to the view model as handle codes 21 and 22; closing is also
     * triggered by the cloud record immersive event below.
     */
    fun notifyOpenSheet() {
        viewModel.handle(21)
    }

    fun notifyCloseSheet() {
        viewModel.handle(22)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPartAppListChanged(event: InMeetingThirdPartAppListChangedEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "web app update: list data $event", null, "unknown_file", "unknown_method", 0)
        thirdPartViews = event.views
        updateSheetUi()
    }

    /**
     * Sticky, so the last posted menu data is delivered as soon as this view registers in
     * onViewModelAttached.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onThirdPartAppMenuData(event: VariantEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "web app update : menu data $event", null, "unknown_file", "unknown_method", 0)
        menuData = event.data
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdPartAppListClear(event: ThirdPartAppListClearEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "web app update clear $event", null, "unknown_file", "unknown_method", 0)
        thirdPartViews = listOf()
        updateSheetUi()
        // After emptying the list, the sheet is switched to the third-party tab.
        sweetSheet?.selectListType(Delegate.MoreAppListType.THIRD_PART)
    }

    internal fun onSheetHidden() {
    }

    /**
     * Reads "action" from the map, using 0 when absent, and hands it to the hosting BaseActivity
     * as a pending action; the cast fails if the activity is of another type.
     */
    private fun postMeetingAction(map: Variant.Map) {
        val actionType = if (map.has("action")) map.getInt("action") else 0
        (activity as BaseActivity).requestPermissionInfo(PendingMeetingAction(this, actionType, map))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloudRecordLeaveImmersiveMode(event: CloudRecordLeaveImmersiveModeEvent) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, event.toString(), null, "unknown_file", "unknown_method", 0)
        notifyCloseSheet()
    }

    /**
     * Creates a fresh sheet inside the parent, which must be a RelativeLayout or the cast throws,
     * wires a GridLayoutSheet delegate for the current orientation and a SheetListener, then fills
     * it through updateSheetUi. Called on window attach with 5 and after each configuration
     * change.
     */
    private fun setupViewpager(rowCount: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, parent.javaClass.toString(), null, "unknown_file", "unknown_method", 0)
        val layout = parent as RelativeLayout
        val sweetSheet = SweetSheet(layout)
        this.sweetSheet = sweetSheet

        val gridLayoutSheet = GridLayoutSheet(this, resources.configuration.orientation)
        gridLayoutSheet.clickable = false
        this.sweetSheet?.setDelegate(gridLayoutSheet)
        this.sweetSheet?.setVisibilityListener(SheetListener(this))
        this.sweetSheet?.initDelegate(rowCount)
        updateSheetUi()

    }

    companion object {}

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(11)

    /**
     * Shows the sheet if one exists and is not already showing; the data is only logged.
     */
    @VMProperty(name = 240582)
    fun onShowMoreMenuShow(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)
        val second = sweetSheet
        if (null != second && !second.isShowing()) {
            second.show()
        }
    }

    @VMProperty(name = 240526)
    fun onHideMeetingEndAlert() {
        meetingEndAlert?.cancel()
    }

    /**
     * Replaces all items with those built from the "data_source" list, then refreshes the sheet.
     */
    @VMProperty(name = 240570)
    fun onRoleChanged(map: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, map.toString(), null, "unknown_file", "unknown_method", 0)
        onChildViewsChanged(
            ExtensionViewItem.from(
                this,
                map.get("data_source").asList()
            )
        )
        updateSheetUi()
    }

    @VMProperty(
        name = 240509
    )
    /**
     * Hides the keyboard, then builds the end-of-meeting action sheet. Only a variant of type 7
     * goes on; it is read as a map whose "items" each become a button, drawn in the destructive
     * style when "destructive" is true. All confirm listeners and the dismiss listener share one
     * BooleanRef, so a choice made by a button is visible when the dialog is dismissed. An
     * IllegalArgumentException while reading the data is logged, not thrown.
     */
    fun onShowMeetingEndAlert(variant: Variant) {
        KeyboardHelper.hideKeyboardFromView(this)
        try {
            if (variant.type() != 7) {
                return
            }
            val alert = variant.asMap()
            val actionSheet = ActionSheetManager.getForView(this, false) as? ActionSheet
            if (actionSheet != null) {
                val items = alert["items"].asList()
                val hasPending = Ref.BooleanRef()
                val size = items.sizeDeprecated()
                var i = 0
                while (i < size) {
                    // Each item map is copied before being handed to its listener.
                    val item = items[i].asMap().copy()
                    val destructive = item.getBoolean("destructive")
                    actionSheet.addButton(
                        item.getString("title"),
                        0,
                        if (destructive) 1 else 0,
                        0,
                        MeetingEndConfirmListener(
                            hasPending,
                            item,
                            this
                        )
                    )
                    i++
                }
                actionSheet.setOnButtonClickListener(
                    MeetingEndCancelListener(
                        actionSheet
                    )
                )
                actionSheet.setOnDialogDismissListener(
                    MeetingEndTimeoutListener(
                        hasPending,
                        this
                    )
                )
                if (alert.has("title")) {
                    val title = alert.getString("title")
                    actionSheet.setMainTitle(title)
                }
                actionSheet.addCancelButton(R.string.wm_cancel)
                actionSheet.showAnimated()
            }
            // Stored even when no sheet was returned, so a later hide only cancels the sheet from
            // this call.
            meetingEndAlert = actionSheet
        } catch (e: IllegalArgumentException) {
            Logger2.logException(e, "onShowMeetingEndAlert")
        }
    }

    @VMProperty(name = 240510)
    fun onDisposeMeetingFlagUpdate(dispose: Boolean) {
        callback?.onDisposeFlagChanged(dispose)
    }

    /**
     * Ignored until show() has made the toolbar interactive; otherwise marks needBlock and
     * forwards the data as a pending action.
     */
    @VMProperty(name = 240515)
    fun onMediaNotAccessible(data: Variant.Map) {
        if (!interactive) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "not joined media room", null, "unknown_file", "unknown_method", 0)
            return
        }
        needBlock = true
        postMeetingAction(data)
    }

    /**
     * Both listeners report the combined state from isAccessibilityEnabled with handle code 55,
     * and only while a view model is attached.
     */
    private val accessibilityStateListener = AccessibilityManager.AccessibilityStateChangeListener {
        if (isViewModelAttached()) {
            viewModel.handle(55, Variant.ofMap("accessibility_enable" to isAccessibilityEnabled()))
        }
    }

    private val touchExplorationListener = AccessibilityManager.TouchExplorationStateChangeListener {
        if (isViewModelAttached()) {
            viewModel.handle(55, Variant.ofMap("accessibility_enable" to isAccessibilityEnabled()))
        }
    }

    /**
     * True only when accessibility and touch exploration are both on; a missing service counts as
     * off.
     */
    private fun isAccessibilityEnabled(): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        return am.isTouchExplorationEnabled && am.isEnabled
    }

    private fun registerAccessibilityListeners() {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        am.addAccessibilityStateChangeListener(accessibilityStateListener)
        am.addTouchExplorationStateChangeListener(touchExplorationListener)
    }

    private fun unregisterAccessibilityListeners() {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        am.removeAccessibilityStateChangeListener(accessibilityStateListener)
        am.removeTouchExplorationStateChangeListener(touchExplorationListener)
    }

    @VMProperty(
        name = 240580
    )
    /**
     * Disables or enables every descendant of this row recursively, and also the overflow views,
     * which live in the sheet rather than under this view.
     */
    fun onBlockAllAction(needBlock: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, needBlock.toString(), null, "unknown_file", "unknown_method", 0)
        val isEnabled = !needBlock
        setChildrenEnabled(this, isEnabled)
        toolbarViews.forEach {
            it.isEnabled = isEnabled
        }
        overflowViews.forEach {
            it.isEnabled = isEnabled
        }
    }

    @VMProperty(name = 240578)
    fun dismissSweetSheet()
    {
        val second = sweetSheet
        if (null != second) {
            second.dismiss()
        }
    }

    fun notifyMoreMenuRequest() {
        if (isViewModelAttached()) {
            viewModel.handle(18)
        } else {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "no view model attached: $this", null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Returns null instead of throwing when the view model is gone, logging the case.
     */
    internal fun viewModelOrNull(): StatefulViewModel? {
        if (isViewModelAttached()) {
            return viewModel
        }
        LoggerHolder.log(1, LogTag.DEFAULT.name, "vm is destroyed while showing hangup dialog", null, "unknown_file", "unknown_method", 0)
        return null
    }

    @VMProperty(name = 240560)
    fun onShowNewTagInMoreButton(show: Boolean) {
        moreIcon.setShowNewTag(show)
    }

    @VMProperty(name = 240577)
    fun onShowUnreadInfo(count: Int) {
        moreIcon.setUnreadCount(count)
    }

    /**
     * A missing "red_dot_path" is passed on as an empty path.
     */
    @VMProperty(name = 240588)
    fun onBindRedDot(data: Variant.Map) {
        val path: String = if (data.has("red_dot_path")) {
            data.getString("red_dot_path")
        } else {
            ""
        }
        moreIcon.setMoreRedDotPath(path)
    }

    /**
     * Applies the item properties to their views and replaces the whole item list before the row
     * is rebuilt.
     */
    override fun onChildViewsChanged(childrenItems: List<ExtensionViewItem>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, childrenItems.toString(), null, "unknown_file", "unknown_method", 0)
        childrenItems.applyPropertiesToViews()
        extensionItems.clear()
        extensionItems.addAll(childrenItems)
        refreshToolbarItems()
    }

    /**
     * Registers for EventBus, sends handle code 54 with value 5, reports accessibility only when
     * it is already on, then listens for later changes; onViewModelDetached undoes the
     * registrations.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        EventBus.getDefault().register(this)
        viewModel.handle(54, Variant.ofInt(5))
        if (isAccessibilityEnabled()) {
            viewModel.handle(55, Variant.ofMap("accessibility_enable" to true))
        }
        registerAccessibilityListeners()
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)
        unregisterAccessibilityListeners()
    }

    /**
     * A view counts as eligible only when it is in the third-party or overflow list, so row views
     * are excluded.
     */
    override fun isViewEligible(view: View): Boolean {
        val items = thirdPartViews + overflowViews
        return items.isNotEmpty() && items.contains(view)
    }

    var callback: MeetingToolbarCallback? = null

    internal var interactive = false
    /**
     * The only place that sets interactive; until then touches are intercepted and immersive and
     * media callbacks are ignored.
     */
    fun show() {
        visible = true
        interactive = true
        isClickable = true
    }

    /**
     * Releases the sheet and resets the bubble state; both are set up again in onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseSheet()
        BubbleManager.reset()
    }

    fun onImmersiveModeChanged(immersiveMode: Boolean) {
        if (interactive) {
            if (immersiveMode) {
                callback?.onImmersiveEnter()
            } else {
                callback?.onImmersiveExit()
            }
        }
    }

    /**
     * The more icon gets a throttled click listener, the sheet is built with 5, and bubbles are
     * anchored to the more icon.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        moreIcon.setOnThrottleClickListener(
            func = OnAttachedToWindowClickListener(this)
        )
        setupViewpager(5)
        BubbleManager.setup(context, this, moreIcon)
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        BubbleManager.onLifecycleEvent(context, event)
    }

    /**
     * Dismisses the bubble and sheet and rebuilds the sheet for the new orientation, 4 in
     * landscape and 5 in portrait, unless the activity is an InMeetingView2 in picture-in-picture
     * mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        BubbleManager.dismissBubble()
        sweetSheet?.dismiss()
        // 删除重建布局，重新拉起更新数据
        val activity = this.activity as? InMeetingView2
        val isPipMode = activity?.pipController?.isInPipMode() == true
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isPipMode: $isPipMode", null, "unknown_file", "unknown_method", 0)
        if (!isPipMode) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setupViewpager(4)
            } else {
                setupViewpager(5)
            }
        }
    }

    /**
     * Returning true while not interactive keeps every touch from reaching the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (!interactive) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    interface MeetingToolbarCallback {
        fun onImmersiveEnter()
        fun onImmersiveExit()

        fun onDisposeFlagChanged(dispose: Boolean)
    }

    private fun setChildrenEnabled(view: ViewGroup, enabled: Boolean) {
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            child.isEnabled = enabled

            if (child is ViewGroup) {
                setChildrenEnabled(child, enabled)
            }
        }
    }

    /**
     * Finds the insert point by position so the list stays sorted. Example: positions [1, 3, 5]
     * and a new item at 4 give -3, so it is inserted at index 2; an equal position inserts at the
     * matching index found.
     */
    override fun onChildViewAdd(childItem: ExtensionViewItem) {
        val i = extensionItems.binarySearchBy(childItem.properties.position) { it.properties.position }
        if (i >= 0) {
            extensionItems.add(i, childItem)
        } else {
            extensionItems.add(-i - 1, childItem)
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "i = $i, item = $childItem", null, "unknown_file", "unknown_method", 0)
        refreshToolbarItems()
        updateSheetUi()
    }

    override fun onChildViewRemove(childItem: ExtensionViewItem) {
        // Removes every item matching the removed view, refreshes row and sheet, then drops the
        // view for good.
        extensionItems.removeAll(SameViewFilter(childItem))
        refreshToolbarItems()
        updateSheetUi()
        removeViewPermanently(childItem.view)
    }

    /**
     * Gives each child width 0, full height and weight 1, so row children share the width equally.
     */
    private fun applyLayoutParams(p: LinearLayout.LayoutParams): LinearLayout.LayoutParams {
        p.width = 0
        p.height = LayoutParams.MATCH_PARENT
        p.weight = 1.toFloat()
        p.gravity = Gravity.CENTER
        p.setMargins(0, 0, 0, 0)
        return p
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return applyLayoutParams(super.generateDefaultLayoutParams())
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return applyLayoutParams(super.generateLayoutParams(attrs))
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): LayoutParams {
        return applyLayoutParams(super.generateLayoutParams(lp))
    }

    /**
     * The more icon is the first child at construction; later children are placed ahead of it.
     */
    init {
        addView(moreIcon)
    }
}
