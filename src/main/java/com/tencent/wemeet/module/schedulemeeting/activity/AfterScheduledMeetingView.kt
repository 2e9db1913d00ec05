/*
 * Shows a dialog-style page after a meeting is scheduled, with an image banner, page dots, one of
 * three close buttons and an optional countdown label, all driven by a view model. The view model
 * pushes data through the VMProperty methods: onUiDataUpdate sets the mode, button layout and
 * countdown flag; setPathList fills the banner; onTimeTick refreshes the countdown text. The mode
 * stored in type gates setPathList, so the banner fills only while type is 1. Its default is 1,
 * and a later UI update can switch it to 0. onFinishInflate binds the views, wires the banner
 * listeners and close buttons, and styles the host window. A close click reports the current page
 * to the view model as a 1-based number.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.AfterScheduledMeetingBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.widget.PageIndicatorData
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "schedule_meeting")
class AfterScheduledMeetingView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs),MVVMStatefulView, View.OnClickListener {

    /**
     * TYPE_PARAMS_CALLBACK and TYPE_COUNTDOWN_LEFT share the value 1 but are compared against
     * different fields, type and buttonLocation, so they never clash.
     */
    companion object {
        private const val TYPE_TEXT_CALLBACK = 0
        private const val TYPE_PARAMS_CALLBACK = 1
        private const val TYPE_COUNTDOWN_LEFT = 1
        private const val TYPE_COUNTDOWN_RIGHT = 2
        private const val TYPE_COUNTDOWN_TOP= 3
    }

    internal lateinit var binding: AfterScheduledMeetingBinding
    /**
     * Starts as TYPE_PARAMS_CALLBACK, so a path list that arrives before any UI data is still
     * shown in the banner.
     */
    private var type: Int = TYPE_PARAMS_CALLBACK

    private var isCountdown = false

    /**
     * Only values 1 to 3 select a layout in onUiDataUpdate; any other value leaves every close
     * button and countdown label as it was.
     */
    private var buttonLocation: Int = TYPE_COUNTDOWN_LEFT

    private var countdownTime: Int = 0

    var openUrl: String? = null

    /**
     * Zero-based index of the banner page; isLastPage and onClick both read it.
     */
    var currentPage: Int = 0
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(436956271)
    }

    /**
     * A count of 0 or 1 hides the dots instead of updating them, so a single banner page shows no
     * indicator.
     */
    internal fun updatePageIndicator(index: Int, count: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "AfterScheduledMeetingView , current=${index}|count=${count}", null, "unknown_file", "unknown_method", 0)
        if (count > 1) {
            binding.pageDotView.onPageChanged(PageIndicatorData(count, index))
        } else {
            binding.pageDotView.visibility = View.GONE
        }
    }

    /**
     * Makes the host activity's window fill the screen, with a transparent background and status
     * bar and no dimming, and lets a touch outside the content finish the activity.
     */
    private fun setupWindow() {
        val activity = activity
        val win = activity.window
        // 允许绘制系统栏背景
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // 设置状态栏颜色
        win.statusBarColor = Color.TRANSPARENT
        // 设置窗口底部对齐
        win.setGravity(Gravity.BOTTOM)
        val lp = win.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 高度
        lp.alpha = 1.0f // 透明度
        lp.dimAmount = 0.0f // 黑暗度
        win.attributes = lp
        activity.setFinishOnTouchOutside(true)
        win.setBackgroundDrawableResource(android.R.color.transparent)
    }
    /**
     * With 3 banner items, only currentPage 2 returns true; with no adapter or an empty list,
     * totalPages is 0 and the result is always false.
     */
    internal fun isLastPage(): Boolean {
        // 检查当前页是否是最后一页
        val totalPages = binding.rvAdvertisementList.adapter?.itemCount?:0
        return totalPages > 0 && currentPage == totalPages - 1
    }
    @SuppressLint("SetTextI18n")
    @VMProperty(name = 269962)
    fun onTimeTick(timeRemaining:Int){
        // The left and right layouts share tvCountDownTime and the top layout uses
        // tvCountDownTimeType2; a tick of 5 shows "5S". When isCountdown is false, ticks are
        // ignored.
        if(isCountdown&& (buttonLocation== TYPE_COUNTDOWN_LEFT||buttonLocation== TYPE_COUNTDOWN_RIGHT)) {
            binding.tvCountDownTime.text = "${timeRemaining}S"
        } else if (isCountdown&& buttonLocation== TYPE_COUNTDOWN_TOP) {
            binding.tvCountDownTimeType2.text = "${timeRemaining}S"
        }
    }

    @VMProperty(name = 687644)
    fun onUiDataUpdate(data: Variant.Map) {
        // Only modes 0 and 1 change the layout. Mode 0 hides the banner and close button and
        // clears the background. The open URL below is read in every mode.
        type = data.getInt("AfterScheduleDialogUiDataFields_kIntegerType")
        if (type == TYPE_TEXT_CALLBACK) {
            binding.llAdvertisement. visibility = View.GONE
            binding.btnClose. visibility = View.GONE
            binding.meetingView.setBackgroundColor(Color.TRANSPARENT)
        }
        if (type == TYPE_PARAMS_CALLBACK) {
            // In mode 1, each of the three locations shows exactly one close button and hides the
            // other two. A countdown label is shown only when isCountdown is true, and it is the
            // one onTimeTick writes for that location.
            buttonLocation = data.getInteger("AfterScheduleDialogUiDataFields_kIntegerButtonLocation").toInt()
            isCountdown= data.getBoolean("AfterScheduleDialogUiDataFields_kBooleanIsCountdown")

            if(isCountdown){
                // The countdown length is read only when the countdown is on; otherwise the
                // earlier value is kept.
                countdownTime = data.getInteger("AfterScheduleDialogUiDataFields_kIntegerCountdownTime").toInt()
            }
            when (buttonLocation) {
                TYPE_COUNTDOWN_LEFT -> {
                    binding.btnClose. visibility = View.VISIBLE
                    binding.btnCloseType2. visibility = View.GONE
                    binding.btnCloseType3. visibility = View.GONE
                    if (isCountdown) {
                        binding.tvCountDownTime. visibility = View.VISIBLE
                        binding.tvCountDownTimeType2. visibility = View.GONE
                    } else {
                        binding.tvCountDownTime. visibility = View.GONE
                        binding.tvCountDownTimeType2. visibility = View.GONE
                    }
                }

                TYPE_COUNTDOWN_RIGHT -> {
                    binding.btnCloseType2. visibility = View.VISIBLE
                    binding.btnClose. visibility = View.GONE
                    binding.btnCloseType3. visibility = View.GONE
                    if (isCountdown) {
                        binding.tvCountDownTime. visibility = View.VISIBLE
                        binding.tvCountDownTimeType2. visibility = View.GONE
                    } else {
                        binding.tvCountDownTime. visibility = View.GONE
                        binding.tvCountDownTimeType2. visibility = View.GONE
                    }
                }

                TYPE_COUNTDOWN_TOP -> {
                    binding.btnCloseType3. visibility = View.VISIBLE
                    binding.btnClose. visibility = View.GONE
                    binding.btnCloseType2. visibility = View.GONE
                    if (isCountdown) {
                        binding.tvCountDownTimeType2. visibility = View.VISIBLE
                        binding.tvCountDownTime. visibility = View.GONE
                    } else {
                        binding.tvCountDownTime. visibility = View.GONE
                        binding.tvCountDownTimeType2. visibility = View.GONE
                    }
                }
            }
        }
        openUrl = data.getString("AfterScheduleDialogUiDataFields_kStringOpenUrl")
    }

    @VMProperty(name = 372520)
    fun setPathList(data: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$data", null, "unknown_file", "unknown_method", 0)

        // Outside mode 1 the list is only logged. In mode 1, each entry is reduced to a map
        // holding only the background image as "path" and the "isGif" flag, in the incoming order.
        if (type == TYPE_PARAMS_CALLBACK) {
            val bannerList = mutableListOf<Variant.Map>()
            for (item in data) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "$item", null, "unknown_file", "unknown_method", 0)
                val imageUrlInfos = item.asMap()
                val pages = Variant.ofMap(
                    "path" to imageUrlInfos.getString("AfterScheduleDialogImageUrlListFields_kStringImageUrlInfoBackgroundUrl"),
                    "isGif" to imageUrlInfos.getBoolean("AfterScheduleDialogImageUrlListFields_kBooleanImageUrlInfoIsGif"),
                )
                bannerList.add(pages)
            }
            binding.rvAdvertisementList.updateItems(ArrayList(bannerList))
            // The indicator starts at page 0 because updateItems gives the banner a fresh list; it is
            // sized from the incoming list, which has one entry per banner page.
            updatePageIndicator(0, data.sizeDeprecated())
        }
    }
    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // Returns early when the starting intent has no extras; otherwise the extras are only
        // logged.
        val params = activity.intent?.extras?.let { it.toVariant() } ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "params:$params", null, "unknown_file", "unknown_method", 0)
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so any method above that touches it throws if it is called before
        // this assignment.
        binding = AfterScheduledMeetingBinding.bind(this)
        binding.pageDotView.apply {
            setCurrentPageDrawable(R.drawable.wm_bg_indicator_after_schedule_meeting_use_state)
            setOtherPageDrawable(R.drawable.wm_bg_indicator_after_schedule_meeting_un_use_state)
        }
        // The banner's page-change and item-click listeners are given relay objects that each
        // receive this view.
        binding.rvAdvertisementList.mPageChangeListener =
            PageChangeRelay(
                this
            )
        binding.rvAdvertisementList.mItemCLickListener =
            ItemClickRelay(this)
        // All three close buttons share this view as their click handler, with the same throttle
        // value of 1000, so they all end in onClick.
        binding.btnClose.setOnThrottleClickListener(this, 1000)
        binding.btnCloseType2.setOnThrottleClickListener(this, 1000)
        binding.btnCloseType3.setOnThrottleClickListener(this, 1000)
        // Runs last, after the views are bound and wired.
        setupWindow()

    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.btnClose,R.id.btnCloseType2,R.id.btnCloseType3-> {
                // The page number is sent as a 1-based string, so a close on the first page
                // (currentPage 0) sends "1".
                viewModel.handle(804422, Variant.ofMap("page_number" to "${currentPage + 1}"))
            }
        }

    }
    override fun onStateChange(value: Variant.Map) {
        // Beyond the superclass handling, a state change is only logged here.
        super.onStateChange(value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "AfterScheduledMeetingView, state=$value", null, "unknown_file", "unknown_method", 0)
    }
}
