/*
 * Builds and shows a dialog-based action sheet with an optional title, a column of buttons and an
 * optional cancel button. The add and set methods only record data: text and listeners go into
 * fields and mContents, and per-row icons and drawables go into sparse maps keyed by the item's
 * position in that list. showAnimated turns that data into views once, shows the dialog and slides
 * the action view up. dismissAnimated slides it down, and the animation's end callback calls
 * dismiss. onDismiss runs the one-shot dismiss callback and then init(null) wipes all state so the
 * instance can be filled again; while shown, a detaching view model also dismisses it.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.actionsheet.IActionSheet.ActionSheetItem
import com.tencent.wemeet.sdk.manager.DialogManager
import com.tencent.wemeet.sdk.security.DeviceModel
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.logFatal
import java.util.Locale

/**
 * The class listens to itself for dismissal, animation ends, view-model lifecycle events and touch
 * interception. mCenter is read in the init block to centre the action view instead of keeping it
 * at the bottom.
 */
class ActionSheet(ctx: Context, internal var mCenter: Boolean, internal var mLand: Boolean ) : Dialog(ctx, R.style.WMMenuDialogStyle), DialogInterface.OnDismissListener,
    Animation.AnimationListener, StatefulViewModel.LifecycleCallback,
    DispatchActionMoveScrollView.OnInterceptListener, IActionSheet {

    companion object {
        private const val SELECTOR_TYPE_BG = 0
        private const val SELECTOR_TYPE_BOTTOM = 1
        private const val ANIMATION_SHOW_DURATION_MS = 300L
        private const val ANIMATION_SHOW_START_MS = 300L
        private const val ANIMATION_DISMISS_DURATION_MS = 200L
        private const val TAG = "ActionSheet"
        private const val FLAG_TRANSLUCENT_STATUS = 0x04000000

        // some devices are excluded from the translucent status flag
        private fun isAnimationSupported(): Boolean {
            val manufacturer = Build.MANUFACTURER.uppercase(Locale.ROOT)
            val manufacturerModel = manufacturer + "-" + DeviceModel.getModel()
            return !manufacturer.endsWith("BBK") && manufacturerModel != "OPPO-3007"
        }

        /**
         * Moves on Y from one full height of the target below its place (1f) to its place (0f), so
         * the sheet slides up over 300 ms.
         */
        private fun buildShowAnimation(): Animation {
            val showAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f
            )
            showAnimation.isFillEnabled = true
            showAnimation.startTime = ANIMATION_SHOW_START_MS
            showAnimation.duration = ANIMATION_SHOW_DURATION_MS
            return showAnimation
        }

        /**
         * This is the reverse slide. fillAfter keeps the view at the lowered end position until
         * onAnimationEnd calls dismiss, so it does not jump back into view before the window
         * closes.
         */
        private fun buildDismissAnimation(listener: Animation.AnimationListener): Animation {
            val dismissAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f
            )
            dismissAnimation.duration = ANIMATION_DISMISS_DURATION_MS
            dismissAnimation.fillAfter = true
            dismissAnimation.setAnimationListener(listener)
            return dismissAnimation
        }
    }

    private var mMainTitle: CharSequence? = null
    private var mSecondaryTitle: CharSequence? = null
    private var mCancelText: CharSequence? = null
    private var mCancelListener: (() -> Unit)? = null
    private var mButtonsListener: ((View, Int, ActionSheetItem) -> Unit)? = null
    private var mOnDialogDismissListener: (() -> Unit)? = null
    /**
     * Set once prepareContentViews has built the rows, so later update calls add no duplicate
     * views. Only init resets it.
     */
    private var mIsReady = false
    /**
     * Created on the first add and later cleared, never nulled. An item's index here is the tag of
     * its row view and the key used in all three sparse maps.
     */
    private var mContents: ArrayList<ActionSheetItem>? = null
    private var mMVVMView: MVVMView<*>? = null

    private val mAnimationShow = buildShowAnimation()
    /**
     * Passing this makes onAnimationEnd fire for the dismiss slide, which is what finally closes
     * the dialog.
     */
    private val mAnimationDismiss = buildDismissAnimation(this)
    /**
     * Maps a row position to an image resource shown in that row's actionSheetShowIcon view.
     */
    private val mIconsMap = SparseIntArray()
    private var mLeftDrawableMap: SparseArray<TextDrawableItem>? = null
    /**
     * Maps a row position to the item applied to that row's actionSheetShowIconRight view.
     */
    private val mRightIconTextsMap = SparseArray<ActionSheetLimitFreeItem>()

    private val mDefaultDismissListener = View.OnClickListener { dismissAnimated() }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. These three views
     * must therefore stay declared above the init block that uses them.
     */
    private val mRootView: DispatchActionMoveScrollView = getLayoutInflater().inflate(
        R.layout.wm_action_sheet_base,
        null
    ) as DispatchActionMoveScrollView
    private val mActionView: RelativeLayout = mRootView.findViewById(R.id.actionSheetActionView)
    private val mContentContainer: LinearLayout = mRootView.findViewById(R.id.actionSheetContentView)

    init {
        // window can be null, and then all window styling is skipped.
        window?.let { win ->
            win.setDimAmount(0.5f)
            if (isAnimationSupported()) {
                win.addFlags(FLAG_TRANSLUCENT_STATUS)
            }
            // Android rejects a feature request made after content is added, so this must run
            // before setContentView below.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            win.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            win.setWindowAnimations(R.style.WMActionSheetAnimation)
        }
        setContentView(mRootView)
        mRootView.setOnInterceptListener(this)
        // Registering even a null listener marks the view clickable, so taps on the action view
        // are handled by it.
        mActionView.setOnClickListener(null)
        // A tap on the root's first child starts the animated dismiss.
        mRootView.getChildAt(0).setOnClickListener(mDefaultDismissListener)
        // Centering removes the bottom alignment rule from the action view and adds
        // CENTER_IN_PARENT in its place.
        if (mCenter) {
            val params: RelativeLayout.LayoutParams = mActionView.getLayoutParams() as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            mActionView.setLayoutParams(params)
        }
        // The dialog is its own dismiss listener, so every close path, animated or not, ends in
        // onDismiss.
        setOnDismissListener(this)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        // report the event's class name as Dialog
        super.dispatchPopulateAccessibilityEvent(event)
        event.setClassName(Dialog::class.java.getName())
        // The method always returns false, whatever super reported.
        return false
    }

    /**
     * The row's tag gives the index into mContents. The item's own clickListener runs only when a
     * sheet-wide mButtonsListener is set, and always after that listener. Views whose tag is not
     * an Int are ignored.
     */
    private val mDefaultClickListener = View.OnClickListener { view ->
        mButtonsListener?.let { fn ->
            val position = view.tag as? Int
            if (position != null) {
                mContents!![position].let { ops ->
                    fn.invoke(view, position, ops)
                    ops.clickListener?.invoke(view, position, ops)
                }
            }
        }
    }

    /**
     * This is null when no MVVM view is bound or when its view model is not attached. The
     * lifecycle registration helpers use it, so they do nothing in those cases.
     */
    private val viewModel: StatefulViewModel?
        get() {
            val view = mMVVMView ?: return null
            if (!view.isViewModelAttached()) return null
            return view.getViewModel()
        }

    private fun dp2px(dp: Int): Int {
        // The value is rounded to the nearest pixel. For example, density 2.75 and 14 dp give 38.5
        // + 0.5 = 39.0, which becomes 39 px.
        return (resources.displayMetrics.density * dp + 0.5).toInt()
    }

    /**
     * The map is created lazily on the first left-drawable button and then reused. init only
     * clears it.
     */
    private fun ensureLeftDrawableMap(): SparseArray<TextDrawableItem> {
        return mLeftDrawableMap
            ?: SparseArray<TextDrawableItem>().also {
                mLeftDrawableMap = it
            }
    }

    /**
     * The callback is one-shot: it is cleared after running, so a second dismissal does not call
     * it again.
     */
    private fun fireOnDialogDismiss() {
        mOnDialogDismissListener?.invoke()
        mOnDialogDismissListener = null
    }

    /**
     * Styles 2 and 3 share bold blue, and 4 and 6 share gray. Style 6 also disables the row in
     * initContent. Any unknown style falls back to black, like style 0.
     */
    private fun getActionButtonColorByType(type: Int): Int {
        return when (type) {
            0 ->
                resources.getColor(R.color.wm_action_sheet_button_black)
            1 ->
                resources.getColor(R.color.wm_action_sheet_button_red)
            2 ->
                resources.getColor(R.color.wm_action_sheet_button_blue_bold)
            3 ->
                resources.getColor(R.color.wm_action_sheet_button_blue_bold)
            4 ->
                resources.getColor(R.color.wm_action_sheet_button_gray)
            5 -> resources.getColor(R.color.wm_item_press_color)
            6 ->
                resources.getColor(R.color.wm_action_sheet_button_gray)
            else -> resources.getColor(R.color.wm_action_sheet_button_black)
        }

    }

    private fun getAnimationTarget(): View {
        return mActionView
    }

    private val resources: Resources
        get() = context.getResources()

    /**
     * SELECTOR_TYPE_BG is used for the last row or a lone row. Every other type, including unknown
     * ones, gets the bottom drawable.
     */
    private fun getSelectorByType(selectorType: Int): Drawable {
        return when (selectorType) {
            SELECTOR_TYPE_BG -> resources.getDrawable(R.drawable.wm_action_sheet_bg)
            SELECTOR_TYPE_BOTTOM -> resources.getDrawable(R.drawable.wm_actionsheet_bottom)
            else -> resources.getDrawable(R.drawable.wm_actionsheet_bottom)
        }
    }

    /**
     * initCount is 1 when a title row sits above the buttons, otherwise 0. It only affects which
     * background each row gets. Rows are added in list order after any existing title.
     */
    private fun initContent(
        contents: ArrayList<ActionSheetItem>,
        initCount: Int,
        inflater: LayoutInflater
    ) {
        var i = 0
        var mTotalCount = initCount
        mTotalCount += contents.size
        val totalCount = contents.size
        // An empty list returns here, because the do-while below would otherwise run once and
        // index an empty list.
        if (totalCount <= 0) return
        do {
            val contentView: View = inflater.inflate(R.layout.wm_action_sheet_common_button, null)
            val textView = contentView.findViewById<TextView>(R.id.actionSheetButton)!!
            val item = contents[i]

            // A positive viewId from the item becomes the view id; otherwise the row's position is
            // used. The tag always holds the position for the click listener.
            contentView.setId(if (item.viewId > 0) item.viewId else i)
            contentView.tag = i

            // setup button text
            textView.text = item.text

            // setup button left drawable
            val me = mLeftDrawableMap?.get(i, null)
            // setCompoundDrawables draws the drawable at its existing bounds, so a drawable
            // without bounds set shows nothing. With no map entry, padding is 0 and the slot is
            // cleared.
            textView.compoundDrawablePadding = me?.padding ?: 0
            textView.setCompoundDrawables(me?.drawable, null, null, null)

            // This image view gets a 15 dp right margin and is visible only when mIconsMap has an
            // entry for this position.
            val mShowRight: ImageView = contentView.findViewById(R.id.actionSheetShowIcon)
            var leftParams: RelativeLayout.LayoutParams =
                mShowRight.layoutParams as RelativeLayout.LayoutParams
            leftParams.rightMargin = DensityUtil.dpToPx(15f)
            mShowRight.layoutParams = leftParams

            val idx = mIconsMap.indexOfKey(i)
            if (idx >= 0) {
                mShowRight.visibility = View.VISIBLE
                val resId = mIconsMap.valueAt(idx)
                mShowRight.setImageResource(resId)
            } else {
                mShowRight.setImageResource(0)
                mShowRight.visibility = View.GONE
            }

            // Present entries configure the view through applyTo. Absent ones clear the image and
            // hide the view.
            val mShowRightIcon: ImageView = contentView.findViewById(R.id.actionSheetShowIconRight)
            val idxRightIcon = mRightIconTextsMap.indexOfKey(i)
            if (idxRightIcon >= 0) {
                val data = mRightIconTextsMap.valueAt(idxRightIcon)
                data?.applyTo(mShowRightIcon)
            } else {
                mShowRightIcon.setImageResource(0)
                mShowRightIcon.visibility = View.GONE
            }
            // The left icon view is always reset and hidden, and no shown path makes it visible.
            val mShowLeftIcon: ImageView = contentView.findViewById(R.id.actionSheetShowIconLeft)
            leftParams =
                mShowLeftIcon.layoutParams as RelativeLayout.LayoutParams
            leftParams.rightMargin = DensityUtil.dpToPx(5f)
            mShowLeftIcon.layoutParams = leftParams
            mShowLeftIcon.setImageDrawable(null)
            mShowLeftIcon.visibility = View.GONE

            // setup button color
            textView.setTextColor(getActionButtonColorByType(item.style))

            // setup button background
            contentView.setBackgroundDrawable(
                when {
                    // Example with no title and 3 items: both counts are 3, so row 0 and row 1 get
                    // the bottom drawable and row 2 gets the bg drawable. With a title and 1 item,
                    // the counts are 2 and 1, so row 0 matches the third case and gets bg.
                    i == 0 && mTotalCount == totalCount && mTotalCount == 1 -> getSelectorByType(
                        0
                    )
                    i == 0 && mTotalCount == totalCount -> getSelectorByType(1)
                    i == totalCount - 1 && mTotalCount > 1 -> getSelectorByType(0)
                    else -> getSelectorByType(1)
                }
            )

            contentView.setOnClickListener(mDefaultClickListener)
            // set disabled button style
            if (item.style == 6) {
                // Style 6 rows keep their click listener but are disabled, so their clicks are not
                // delivered.
                contentView.isEnabled = false
            }
            mContentContainer.addView(contentView)
        } while (++i < totalCount)
    }

    /**
     * This also counts as running when the animation has not started yet but is already attached
     * to the target. That covers the gap between startAnimation and the first frame.
     */
    private fun isAnimationRunning(animation: Animation?): Boolean {
        if (animation == null) return false
        return if (animation.hasStarted() && !animation.hasEnded()) {
            true
        } else {
            getAnimationTarget().getAnimation() === animation
        }
    }

    /**
     * setup content views
     */
    private fun prepareContentViews() {
        // Views are built only once per fill. The order is the title at index 0, then the buttons,
        // then cancel at the end.
        if (mIsReady) return
        val context = context
        val layoutInflater = layoutInflater
        var initCount = 0
        // title
        mMainTitle?.let {
            // The title row exists only when a main title was set. The empty click handler makes
            // the row absorb taps.
            val titleView: View =
                layoutInflater.inflate(R.layout.wm_action_sheet_title, null)
            titleView.setBackgroundDrawable(context.resources.getDrawable(R.drawable.wm_actionsheet_bottom_bg_normal))
            titleView.setOnClickListener {
                // ignore
            }
            titleView.findViewById<TextView>(R.id.actionSheetTitle).apply {
                visibility = View.VISIBLE
                text = mMainTitle
                contentDescription = mMainTitle
            }
            // The secondary title is shown only inside an existing title row, so it has no effect
            // without a main title.
            mSecondaryTitle?.let { content ->
                titleView.findViewById<TextView>(R.id.actionSheetSecondaryTitle).apply {
                    visibility = View.VISIBLE
                    text = content
                    contentDescription = content
                }
            }
            mContentContainer.addView(titleView, 0)
            initCount = 1
        }
        // content
        mContents?.let {
            initContent(it, initCount, layoutInflater)
        }
        // cancel button
        mCancelText?.let {
            val cancelView: View =
                layoutInflater.inflate(R.layout.wm_action_sheet_cancel_button, null)
            cancelView.findViewById<Button>(R.id.actionSheetBtnCancel).apply {
                // The sheet starts its slide-out before the cancel callback runs. The callback is
                // then cleared, so it fires at most once.
                setOnClickListener {
                    dismissAnimated()
                    mCancelListener?.invoke()
                    mCancelListener = null
                }
                text = mCancelText
                contentDescription = mCancelText
            }
            mContentContainer.addView(cancelView)
        }
        mIsReady = true
    }

    /**
     * This drops every caller-supplied callback, including those stored on the items, so no
     * callback runs after a reset or detach.
     */
    private fun removeActionSheetListeners() {
        mButtonsListener = null
        mCancelListener = null
        mOnDialogDismissListener = null
        removeItemListeners()
    }

    private fun removeItemListeners() {
        mContents?.forEach {
            it.clickListener = null
        }
    }

    /**
     * If this exact animation is already running or pending, the call returns, so repeated show or
     * dismiss calls do not restart the slide.
     */
    private fun startActionViewAnimation(animation: Animation) {
        val target = getAnimationTarget()
        if (isAnimationRunning(animation)) return
        target.clearAnimation()
        target.startAnimation(animation)
    }

    /**
     * Calls made while the dialog is hidden do nothing. Otherwise the real dismiss happens later,
     * in onAnimationEnd.
     */
    override fun dismissAnimated() {
        if (!isShowing()) return
        startActionViewAnimation(mAnimationDismiss)
    }

    /**
     * The callback must fire before init, because init nulls it. init(null) then unbinds the view,
     * unregisters from the view model and clears all content.
     */
    override fun onDismiss(dialog: DialogInterface) {
        fireOnDialogDismiss()
        init(null)
        cancelAnimations()
        DialogManager.instance.removeDialog(this)
    }

    /**
     * Returns true while either slide is running. If the bound view's view model is no longer
     * attached, it logs, closes at once without animation and returns true.
     */
    override fun onIntercept(ev: MotionEvent): Boolean {
        if (isAnimationRunning(mAnimationShow) || isAnimationRunning(mAnimationDismiss)) {
            return true
        }
        mMVVMView?.let {
            if (!it.isViewModelAttached()) {
                logFatal("dangling ActionSheet, view=${it::class.java.canonicalName}")
                dismiss()
                return true
            }
        }
        return false
    }

    override fun onAnimationRepeat(animation: Animation) {
        // ignore
    }

    override fun onAnimationStart(animation: Animation) {
        // ignore
    }

    /**
     * Only the dismiss slide closes the dialog. The end of the show slide is ignored.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation === mAnimationDismiss) {
            dismiss()
        }
    }

    override fun onCreated(vm: StatefulViewModel) {
        // ignore
    }

    override fun onAttached(vm: StatefulViewModel) {
        // ignore
    }

    /**
     * Clears the listeners and the view binding first, so nothing runs back into the detached view
     * model, then unregisters and closes. An IllegalArgumentException from dismiss is caught.
     */
    override fun onDetached(vm: StatefulViewModel) {
        removeActionSheetListeners()
        mMVVMView = null
        vm.removeLifecycleListener(this)
        try {
            dismiss()
        } catch (iae: IllegalArgumentException) {
            LogTag.DEFAULT
        }
    }

    override fun onDestroy(vm: StatefulViewModel) {
        // ignore
    }

    /**
     * Null text adds nothing and returns null, so the callers record no icon or drawable. An item
     * equal to one already present is not added again.
     */
    private fun doAddButton(
        text: CharSequence?,
        textRes: Int,
        btnStyleType: Int,
        index: Int,
        listener: ((View, Int, ActionSheetItem) -> Unit)?
    ): Int? {
        if (text == null) return null
        mContents ?: run {
            mContents = ArrayList()
        }
        val sheetItem = ActionSheetItem(text, textRes, btnStyleType, index, listener)
        if (mContents?.contains(sheetItem) == false) {
            mContents?.add(sheetItem)
        }
        // This is the index of the last item in the list. The callers use it as the map key for
        // the row just added.
        return (mContents?.size ?: 1) - 1
    }

    internal fun isDismissing() = isAnimationRunning(mAnimationDismiss)

    override fun addButtonWithLeftCompoundDrawable(
        text: CharSequence,
        drawable: Drawable?,
        padding: Int,
        btnStyleType: Int,
        index: Int,
        onClickListener: ((View, Int, ActionSheetItem) -> Unit)?
    ) {
        // The drawable and padding are stored under the new row's position and applied to the left
        // of the text in initContent.
        doAddButton(text, 0, btnStyleType, index, onClickListener)?.also { i ->
            ensureLeftDrawableMap().put(i, TextDrawableItem(drawable, padding))
        }
    }

    override fun addButtonWithIcon(
        text: CharSequence,
        res: Int,
        btnStyleType: Int,
        index: Int,
        onClickListener: ((View, Int, ActionSheetItem) -> Unit)?
    ) {
        // res is used both as the item's text resource and as the image shown in
        // actionSheetShowIcon.
        doAddButton(text, res, btnStyleType, index, onClickListener)?.also { i ->
            mIconsMap.put(i, res)
        }
    }

    /**
     * textRes is wrapped in an ActionSheetLimitFreeItem and forwarded. Because of that, one
     * resource id is both the item's resource and the key that decides whether a right-icon entry
     * is stored.
     */
    fun addButtonWithRightIcon(text: CharSequence, textRes: Int, btnStyleType: Int,
        index: Int, onClickListener: ((View, Int, ActionSheetItem) -> Unit)?) {
        addButtonWithTextInRightIcon(text,
            btnStyleType, index, ActionSheetLimitFreeItem(textRes),
            onClickListener
        )
    }

    override fun addButtonWithTextInRightIcon(
        text: CharSequence, btnStyleType: Int, index: Int,
        tag: ActionSheetLimitFreeItem, onClickListener: ((View, Int, ActionSheetItem) -> Unit)?
    ){
        mContents ?: run {
            mContents = ArrayList()
        }
        val sheetItem = ActionSheetItem(text, tag.resId, btnStyleType, index, onClickListener)
        if (mContents?.contains(sheetItem) == false) {
            mContents?.add(sheetItem)
        }
        // The right-icon entry is stored only for a positive resId. It is keyed by the current
        // last position, which is the row just added.
        if (tag.resId > 0) {
            mRightIconTextsMap.put(mContents?.size?.minus(1) ?: 0, tag)
        }
    }

    /**
     * A null argument leaves any earlier label in place. Only init clears it.
     */
    override fun addCancelButton(text: CharSequence?) {
        text?.let {
            mCancelText = it
        }
    }

    override fun setOnCancelClickListener(l: (() -> Unit)?) {
        mCancelListener = l
    }

    /**
     * Null or empty titles are ignored, so a title row is never created with empty text.
     */
    override fun setMainTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            mMainTitle = title
        }
    }

    override fun setSecondaryTitle(title: CharSequence?) {
        title?.let {
            mSecondaryTitle = it
        }
    }

    override fun setOnButtonClickListener(l: ((View, Int, ActionSheetItem) -> Unit)?) {
        mButtonsListener = l
    }

    override fun setOnDialogDismissListener(l: (() -> Unit)?) {
        mOnDialogDismissListener = l
    }

    /**
     * The instance is reset for a new fill while it stays bound to the same MVVM view.
     */
    fun reuse(): IActionSheet {
        init(mMVVMView)
        return this
    }

    /**
     * update runs even when the dialog is already showing, but mIsReady stops a second build. The
     * slide starts only on the first show.
     */
    override fun showAnimated() {
        update()
        if (isShowing()) return
        show()

        startActionViewAnimation(mAnimationShow)
    }

    /**
     * Cancelling both animations and clearing the target means a reused sheet starts with no
     * leftover lowered position from fillAfter.
     */
    private fun cancelAnimations() {
        mAnimationShow.cancel()
        mAnimationDismiss.cancel()
        getAnimationTarget().clearAnimation()
    }

    private fun addViewModelLifecycleListener() {
        viewModel?.addLifecycleListener(this)
    }

    private fun removeViewModelLifecycleListener() {
        viewModel?.removeLifecycleListener(this)
    }

    /**
     * Registration happens after super.show, so the lifecycle callbacks and the dialog registry
     * only see a showing sheet. onDismiss undoes both.
     */
    override fun show() {
        super.show()
        addViewModelLifecycleListener()
        DialogManager.instance.addDialog(this)
    }

    fun update() {
        mRootView.visibility = View.VISIBLE

        prepareContentViews()
    }

    /**
     * The old view model is unregistered before mMVVMView is replaced, so the unregister still
     * reaches the old binding.
     */
    internal fun init(view: MVVMView<*>?) {
        removeActionSheetListeners()
        removeViewModelLifecycleListener()
        mMVVMView = view
        mIsReady = false
        mMainTitle = null
        mSecondaryTitle = null
        mCancelText = null
        mIconsMap.clear()
        mLeftDrawableMap?.clear()
        mRightIconTextsMap.clear()
        mContents?.clear()
        mContentContainer.removeAllViews()
        // setActionContentView may have replaced the action view's children. Re-adding the
        // container restores the default button layout.
        mActionView.removeAllViews()
        mActionView.addView(mContentContainer)
    }

    override val activity: BaseActivity? get() {
        return context.asActivity() as BaseActivity?
    }

    /**
     * These resource-id overloads resolve the text through getText, pass the resource id as
     * textRes and use style 0.
     */
    override fun addButton(resId: Int, viewId: Int, listener: ((View, Int, ActionSheetItem) -> Unit)?) {
        addButton(resources.getText(resId), resId, 0, viewId, listener)
    }

    override fun addButton(resId: Int, viewId: Int) {
        addButton(resources.getText(resId), resId, 0, viewId)
    }

    override fun addButton(text: CharSequence?, viewId: Int, listener: ((View, Int, ActionSheetItem) -> Unit)?) {
        addButton(text, 0, 0, viewId, listener)
    }

    fun addButton(text: CharSequence?, resId: Int, btnStyleType: Int, viewId: Int) {
        addButton(text, resId, btnStyleType, viewId, null)
    }

    override fun addButton(
        text: CharSequence?,
        textRes: Int,
        btnStyleType: Int,
        index: Int,
        onClickListener: ((View, Int, ActionSheetItem) -> Unit)?
    ) {
        doAddButton(text, textRes, btnStyleType, index, onClickListener)
    }

    override fun addButton(
        textRes: Int,
        btnStyleType: Int,
        viewId: Int,
        listener: ((View, Int, ActionSheetItem) -> Unit)?
    ){
        addButton(resources.getText(textRes), textRes, btnStyleType, viewId, listener)
    }

    override fun addCancelButton(resId: Int) {
        addCancelButton(resources.getText(resId))
    }

    /**
     * A null view does nothing. Otherwise it replaces everything in the action view, including the
     * default container, until the next init. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
     */
    override fun setActionContentView(view: View?, center: Boolean, land: Boolean) {
        view ?: return
        mActionView.removeAllViews()
        if (center) {
            val params = if (land) {
                val screenWidth = resources.displayMetrics.widthPixels
                // In landscape the view fills the right half less its margins. For example, a
                // width of 2400 px at density 3 gives a 42 px margin, so the width is 1200 − 84 =
                // 1116 px.
                RelativeLayout.LayoutParams(screenWidth / 2 - dp2px(14) * 2, -2).apply {
                    leftMargin = dp2px(14)
                    rightMargin = dp2px(14)
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            } else {
                RelativeLayout.LayoutParams(-1, -2).apply {
                    leftMargin = dp2px(8)
                    rightMargin = dp2px(8)
                }
            }
            mActionView.addView(view, params)
        } else mActionView.addView(view, -1, -2)
    }

    /**
     * The pair is stored per row in mLeftDrawableMap. Equality compares the drawable with equals
     * and the padding by value.
     */
    class TextDrawableItem(val drawable: Drawable?, val padding: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextDrawableItem) return false

            if (drawable != other.drawable) return false
            if (padding != other.padding) return false

            return true
        }

        override fun hashCode(): Int {
            // A null drawable hashes to 0, so a null drawable with padding 8 gives 31 × 0 + 8 = 8.
            var result = drawable.hashCode()
            result = 31 * result + padding.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextDrawableItem(drawable=$drawable, padding=$padding)"
        }
    }
}
