/*
 * Hosts the schedule-meeting screen by binding a ScheduleRefactorView from its layout and sending
 * host callbacks to that view or to registered observers. Creation and activity results are passed
 * to the observer lists, while bottom-sheet cancel and select events become variants dispatched to
 * the view. Bubble calls and back presses are also handed to the view first. Most overrides read
 * mViewSchedule, so they depend on initView having run during onLayoutCreated.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.modules.navigate
import com.tencent.wemeet.module.schedulemeeting.view.ScheduleRefactorView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.giftcard.GiftCardHelper
import com.tencent.wemeet.sdk.giftcard.GiftCardHelper.GiftCardHost
import com.tencent.wemeet.sdk.util.ActivityObserverHost
import com.tencent.wemeet.sdk.util.ActivityResultObserverHost
import com.tencent.wemeet.sdk.util.BubbleView

/**
 * 预约会议页面
 */
class ScheduleActivity : BaseActivity(),
    BottomSheetHost,
    GiftCardHost,
    ActivityObserverHost,
    ActivityResultObserverHost,
    BubbleView{

    companion object{

    }
    override val layoutResId: Int get() = R.layout.wm_activity_schedule_refactor

    /**
     * Assigned only in initView; reading it before onLayoutCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewSchedule:ScheduleRefactorView

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // The view is bound before observers are notified, so observers reacting to creation can
        // already reach it.
        initView(savedInstanceState)
        getActivityObservers().forEach {
            it.onActivityCreated(savedInstanceState)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getActivityResultObservers().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onListUpdate(variantList: Variant.List) {
    }

    override fun onCancel() {
        // A cancel is signalled to the view as a null variant, which sets it apart from a
        // selection.
        mViewSchedule.dispatchVariant(Variant.CREATOR.NULLPTR)
    }

    override fun onShow() {
    }

    override fun onSelect(module: String, action: Variant) {
        // Only the module name is wrapped and dispatched; the action argument is not forwarded.
        mViewSchedule.dispatchVariant(Variant.CREATOR.ofString(module).variant)
    }

    fun handleGiftCard(variantList: Variant.List, action: Variant) {
        GiftCardHelper.handle(this, variantList, action)
    }

    fun initView(savedInstanceState: Bundle?) {
        mViewSchedule = findViewById(R.id.viewScheduleRefactor)
        window.statusBarColor = Color.WHITE
    }

    override val baseActivity: BaseActivity get() = this

    override fun onBackPressed() {
        // When the view consumes the back press, no navigation or exit happens.
        if(mViewSchedule.handleBackPressed()) {
            return
        }
        // When allowed, this first opens the schedule-select page, then falls through so the
        // screen still exits.
        if (mViewSchedule.canGoBackScheduleActivity) {
            navigate(this, "wemeet://page/premeeting/schedule_select", Bundle())
        }
        mViewSchedule.requestExit()
    }

    /**
     * 隐藏软键盘
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only on a touch down over the activity, and only if some view
        // holds focus; the event still reaches the base handler.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                currentFocus?.windowToken?.let {
                    imm.hideSoftInputFromWindow(
                        it,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun setBubbleText(triggerView: View, text: String) {
        mViewSchedule.showBubble(triggerView, text)
    }

    override fun setBubbleImgs(imgsPath: Int) {
       mViewSchedule.setBubbleImgs(imgsPath)
    }

    override fun setDismissListener(dismissListener: () -> Unit) {
        mViewSchedule.setDismissListener(dismissListener)
    }
}
