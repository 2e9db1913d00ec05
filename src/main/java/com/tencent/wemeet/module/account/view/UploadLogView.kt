/*
 * Drives a log-upload screen whose layout follows a numeric state pushed by the view model.
 * onStateChange reconfigures the views once each time a state is entered and afterwards only
 * refreshes live progress. The last state is kept in currentState so the bottom buttons can choose
 * which event to send. Three Calendar fields hold the user's chosen day and hour window:
 * updateTimeRange fills them from state data given in seconds, the pickers change them, and
 * onSubmitClick folds them into a start/end pair in seconds. Properties bound by id set the title
 * and share icon and start log sharing.
 */
package com.tencent.wemeet.module.account.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.ktextensions.addSoftInputKeyboardListener
import com.tencent.wemeet.module.account.activity.AppAboutActivity
import com.tencent.wemeet.module.account.binding.UploadLogBinding
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.wheel.builder.TimePickerBuilder
import com.tencent.wemeet.sdk.meeting.inmeeting.exported.InMeetingFileOpener
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.box.WMTextField
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

@WemeetModule(name = "account")
class UploadLogView : ConstraintLayout, MVVMView<StatefulViewModel> {

    /**
     * Created while the view is constructed, so the binding is ready before onFinishInflate wires
     * its children.
     */
    internal val binding = UploadLogBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts at 1, which no branch of onStateChange handles, so the first pushed state from 2 to 5
     * always runs its one-time setup. The bottom buttons also read it to pick their event.
     */
    private var currentState: Int = 1

    // 开始日期
    internal var startDateCalendar: Calendar = getDayCalendarWithOffset(0)

    // 开始时间
    internal var startTimeCalendar: Calendar = getDayCalendarWithOffset(0)

    // 结束时间
    internal var endTimeCalendar: Calendar = getDayCalendarWithOffset(0)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context, attr, defStyleAttr
    )

    override val viewModelType: Int get() = 990736948

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.uploadLogHeaderView.setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back)
        binding.uploadLogHeaderView.setLeftClickListener { onCloseClick() }
        binding.uploadLogHeaderView.setRightImage(
            true,
            com.tencent.wemeet.module.account.R.drawable.wm_icon_share_normal
        )
        binding.uploadLogHeaderView.setRightClickListener { onShareClick() }
        binding.btnUploadLogStart.setOnClickListener { onSubmitClick() }
        binding.btnUploadLogNegative.setOnClickListener { onSecondaryButtonClick() }
        binding.btnUploadLogPositive.setOnClickListener { onPrimaryButtonClick() }
        binding.tpUploadLogDate.setOnClickListener { onDateClick() }
        binding.tpUploadLogStartTime.setOnClickListener { onStartTimeClick() }
        binding.tpUploadLogEndTime.setOnClickListener { onEndTimeClick() }
        // When the description passes the limit set in state 2, the view model is notified;
        // nothing is handled locally.
        binding.etUploadLogDesc.onTextLimitExceededListener = object : WMTextField.OnTextLimitExceededListener {
            override fun invoke(original: CharSequence, cropped: CharSequence) = onQuestionLimitExceeded()
        }
        (getActivity() as AppCompatActivity).addSoftInputKeyboardListener(SoftKeyboardListener(this))
    }

    override fun onStateChange(value: StatefulData) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "new state: ${value.state}", null, "unknown_file", "unknown_method", 0)
        super.onStateChange(value)
        // Each branch below reads only the keys with its own state's prefix.
        val map = value.data.asMap()
        when (value.state) {
            // 上传编辑状态
            2 -> {
                // Setup runs only when the state is entered. Re-running it on a repeated push
                // would call updateTimeRange again and overwrite the date, times and description
                // limit the user may have changed.
                if (currentState != value.state) {
                    binding.groupUploadEdit.visibility = View.VISIBLE
                    binding.groupUploading.visibility = View.GONE
                    binding.tvUploadLogProgress.visibility = View.GONE
                    binding.uploadLogProgressIcon.visibility = View.GONE
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.uploadLogHeaderView.setRightImageVisible(false)
                    binding.tpUploadLogDate.tableTitleText = map["ActiveUploadLogStateEditingFields_kStringEditingInfoDateLabel"].asString()
                    binding.tpUploadLogStartTime.tableTitleText = map["ActiveUploadLogStateEditingFields_kStringEditingInfoStartLabel"].asString()
                    binding.tpUploadLogEndTime.tableTitleText = map["ActiveUploadLogStateEditingFields_kStringEditingInfoEndLabel"].asString()
                    binding.tvUploadLogDescTitle.text =
                        map["ActiveUploadLogStateEditingFields_kStringEditingInfoQuestionLabel"].asString()
                    // State data carries seconds; multiplying by 1000L turns them into the
                    // milliseconds Calendar expects, for example 3600 s becomes 3600000 ms.
                    // onSubmitClick divides by 1000 on the way back.
                    updateTimeRange(
                        map["ActiveUploadLogStateEditingFields_kIntegerEditingInfoStartTime"].asInteger() * 1000L,
                        map["ActiveUploadLogStateEditingFields_kIntegerEditingInfoEndTime"].asInteger() * 1000L
                    )
                    binding.tvUploadLogoDesc.text =
                        map["ActiveUploadLogStateEditingFields_kStringEditingInfoWording"].asString()
                    binding.etUploadLogDesc.hintText =
                        map["ActiveUploadLogStateEditingFields_kStringEditingInfoQuestionWording"].asString()
                    // The description limit comes from state data, and passing it triggers
                    // onQuestionLimitExceeded.
                    binding.etUploadLogDesc.maxTextLength =
                        map["ActiveUploadLogStateEditingFields_kIntegerEditingInfoQuestionCharLimit"].asInt()
                    binding.btnUploadLogStart.text =
                        map["ActiveUploadLogStateEditingFields_kStringEditingInfoUploadBtn"].asString()
                }
            }

            // 上传中状态
            3 -> {
                // One-time layout for uploading: only the cancel-side button is shown. The
                // progress fields below the check are refreshed on every push.
                if (currentState != value.state) {
                    binding.groupUploadEdit.visibility = View.GONE
                    binding.groupUploading.visibility = View.VISIBLE
                    binding.uploadLogProgressBar.progressDrawable =
                        ResourcesCompat.getDrawable(
                            resources,
                            com.tencent.wemeet.module.account.R.drawable.wm_account_progress_bar_log_uploading,
                            context.theme
                        )
                    binding.tvUploadLogProgress.visibility = View.VISIBLE
                    binding.tvUploadLogProgressStatus.visibility = View.VISIBLE
                    binding.uploadLogProgressIcon.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE
                    binding.btnUploadLogPositive.visibility = View.GONE
                    binding.btnUploadLogNegative.visibility = View.VISIBLE
                    binding.tvUploadStatus.text =
                        map["ActiveUploadLogStateUploadingFields_kStringUploadingInfoWording"].asString()
                    binding.btnUploadLogNegative.text =
                        map["ActiveUploadLogStateUploadingFields_kStringUploadingInfoCancelBtn"].asString()
                }
                // This sits outside the entry check, so each repeated state-3 push moves the bar.
                // The double rounds to the nearest Int (42.5 becomes 43); a NaN here would make
                // roundToInt throw.
                val progress =
                    map["ActiveUploadLogStateUploadingFields_kDoubleUploadingInfoProgress"].asDouble()
                        .roundToInt()
                binding.uploadLogProgressBar.progress = progress
                binding.tvUploadLogProgress.text =
                    map["ActiveUploadLogStateUploadingFields_kStringUploadingInfoProgressText"].asString()
                binding.tvUploadLogProgressStatus.text =
                    map["ActiveUploadLogStateUploadingFields_kStringUploadingInfoProgressWording"].asString()
            }

            // 上传失败状态
            4 -> {
                // Failure reuses the progress area with the failure drawable and icon, and shows
                // both buttons: primary for re-upload and secondary for cancel.
                if (currentState != value.state) {
                    binding.groupUploadEdit.visibility = View.GONE
                    binding.groupUploading.visibility = View.VISIBLE
                    binding.uploadLogProgressBar.progressDrawable =
                        ResourcesCompat.getDrawable(
                            resources,
                            com.tencent.wemeet.module.account.R.drawable.wm_account_progress_bar_log_upload_fail,
                            context.theme
                        )
                    binding.tvUploadLogProgress.visibility = View.GONE
                    binding.tvUploadLogProgressStatus.visibility = View.GONE
                    binding.uploadLogProgressIcon.visibility = View.VISIBLE
                    binding.uploadLogProgressIcon.setImageResource(com.tencent.wemeet.module.account.R.drawable.wm_account_log_upload_fail)
                    binding.bottomLayout.visibility = View.GONE
                    binding.btnUploadLogPositive.visibility = View.VISIBLE
                    binding.btnUploadLogNegative.visibility = View.VISIBLE
                    binding.tvUploadStatus.text =
                        map["ActiveUploadLogStateFailedFields_kStringFailedInfoWording"].asString()
                    // Unlike state 3, the failure progress is read only once, on entry.
                    binding.uploadLogProgressBar.progress =
                        map["ActiveUploadLogStateFailedFields_kDoubleFailedInfoProgress"].asDouble()
                            .roundToInt()
                    binding.tvUploadLogProgress.text =
                        map["ActiveUploadLogStateFailedFields_kStringFailedInfoProgressText"].asString()
                    binding.btnUploadLogPositive.text =
                        map["ActiveUploadLogStateFailedFields_kStringFailedInfoReuploadBtn"].asString()
                    binding.btnUploadLogNegative.text =
                        map["ActiveUploadLogStateFailedFields_kStringFailedInfoCancelBtn"].asString()
                }
            }

            // 上传成功状态
            5 -> {
                // Success forces the bar to 100, enables the header share image, and leaves only
                // the primary (copy) button visible.
                if (currentState != value.state) {
                    binding.groupUploadEdit.visibility = View.GONE
                    binding.groupUploading.visibility = View.VISIBLE
                    binding.uploadLogHeaderView.setRightEnable(true)
                    binding.uploadLogProgressBar.progressDrawable =
                        ResourcesCompat.getDrawable(
                            resources,
                            com.tencent.wemeet.module.account.R.drawable.wm_account_progress_bar_log_upload_ok,
                            context.theme
                        )
                    binding.tvUploadLogProgress.visibility = View.GONE
                    binding.tvUploadLogProgressStatus.visibility = View.VISIBLE
                    binding.uploadLogProgressIcon.visibility = View.VISIBLE
                    binding.uploadLogProgressIcon.setImageResource(com.tencent.wemeet.module.account.R.drawable.wm_account_log_upload_success)
                    binding.bottomLayout.visibility = View.GONE
                    binding.uploadLogProgressBar.progress = 100
                    binding.btnUploadLogPositive.visibility = View.VISIBLE
                    binding.btnUploadLogNegative.visibility = View.GONE
                    binding.tvUploadStatus.text =
                        map["ActiveUploadLogStateSucFields_kStringSucInfoWording"].asString()
                    binding.tvUploadLogProgressStatus.text =
                        map["ActiveUploadLogStateSucFields_kStringSucInfoUniid"].asString()
                    binding.btnUploadLogPositive.text =
                        map["ActiveUploadLogStateSucFields_kStringSucInfoCopyBtn"].asString()
                }
            }

            // 关闭
            6 -> {
                // Finishes the hosting activity; currentState is still updated below.
                getActivity().finish()
            }
        }
        // Recorded after the branch so the entry checks above compare against the previous state.
        currentState = value.state
    }

    /**
     * Sends the same event as the header close image, so back and close take one path through the
     * view model.
     */
    fun onBackPressed() {
        getViewModel().handle(469142)
    }

    private fun onCloseClick() {
        getViewModel().handle(469142)
    }

    private fun onShareClick() {
        getViewModel().handle(800709)
    }

    // 点击次按钮（取消）
    private fun onSecondaryButtonClick() {
        // Clicks in any state other than 3 or 4 send nothing.
        when (currentState) {
            // 上传中状态
            3 -> {
                getViewModel().handle(1001807)
            }
            // 上传失败状态
            4 -> {
                getViewModel().handle(786288)
            }
        }
    }

    // 点击主按钮（重新上传/复制）
    private fun onPrimaryButtonClick() {
        // Clicks in any state other than 4 or 5 send nothing.
        when (currentState) {
            // 上传失败状态
            4 -> {
                getViewModel().handle(840300)
            }
            // 上传成功状态
            5 -> {
                getViewModel().handle(513023)
            }
        }
    }

    private fun onSubmitClick() {
        KeyboardHelper.hideKeyboard(getActivity())

        // These locals shadow the fields with the same names; the fields are reached through this.
        val startTimeCalendar: Calendar
        val endTimeCalendar: Calendar

        startTimeCalendar = Calendar.getInstance()
        endTimeCalendar = Calendar.getInstance()

        // Joins the picked day with the picked hour. Date, minutes and smaller fields come from
        // startDateCalendar, which is midnight after updateTimeRange; only HOUR_OF_DAY comes from
        // the start-time field.
        startTimeCalendar.timeInMillis = this.startDateCalendar.timeInMillis
        startTimeCalendar.set(Calendar.HOUR_OF_DAY, this.startTimeCalendar.get(Calendar.HOUR_OF_DAY))
        // The end keeps the window's length, not its own date. For example, start field 09:00 and
        // end field 11:00 differ by 7200000 ms, so end becomes the joined start plus 2 h on the
        // picked day, even if the time fields lie on another day.
        endTimeCalendar.timeInMillis = startTimeCalendar.timeInMillis + (this.endTimeCalendar.timeInMillis - this.startTimeCalendar.timeInMillis)

        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "submit start time: ${startTimeCalendar.time}, end time: ${endTimeCalendar.time}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )

        // Times go to the view model in whole seconds, since integer division drops milliseconds.
        // The description is sent alongside them.
        getViewModel().handle(
            694037,
            Variant.ofMap(
                mapOf(
                    "ActiveUploadLogClickUploadOnStateEditingFields_kIntegerUploadInfoStartTime" to startTimeCalendar.timeInMillis / 1000L,
                    "ActiveUploadLogClickUploadOnStateEditingFields_kIntegerUploadInfoEndTime" to endTimeCalendar.timeInMillis / 1000L,
                    "ActiveUploadLogClickUploadOnStateEditingFields_kStringUploadInfoDescription" to binding.etUploadLogDesc.text.toString()
                )
            )
        )
    }

    /**
     * Loads the window from milliseconds. The date field is truncated to midnight of the start's
     * day, the time fields keep exact instants, and the three rows show the results. A window from
     * 22:00 to midnight of the next day reads 22:00 and 24:00.
     */
    private fun updateTimeRange(startTime: Long, endTime: Long) {
        startDateCalendar.timeInMillis = startTime
        // startOfDay mutates startDateCalendar in place, so its return value is not needed.
        startOfDay(startDateCalendar)

        startTimeCalendar.timeInMillis = startTime
        endTimeCalendar.timeInMillis = endTime

        binding.tpUploadLogDate.descText = formatDate(startDateCalendar.time)
        binding.tpUploadLogStartTime.descText = formatTime(startTimeCalendar.time)
        binding.tpUploadLogEndTime.descText = formatEndTime(endTimeCalendar.time)
    }

    private fun onDateClick() {
        KeyboardHelper.hideKeyboardFromView(this)
        onDatePicked()
    }

    private fun onStartTimeClick() {
        KeyboardHelper.hideKeyboardFromView(this)
        // Passes today's 22:00 (midnight plus 79200000 ms) to the start-time listener.
        onStartTimePicked(getDayCalendarWithOffset(79200000L).time)
    }

    private fun onEndTimeClick() {
        KeyboardHelper.hideKeyboardFromView(this)
        onEndTimePicked(
            Calendar.getInstance().let {
                // The picker opens one hour (3600000 ms) before the stored end, and
                // formatHourLabel shows each hour plus one. So an end of 24:00 opens on hour 23,
                // labelled "24".
                it.timeInMillis = endTimeCalendar.timeInMillis - 3600000
                it
            }
        )
    }

    private fun onQuestionLimitExceeded() {
        getViewModel().handle(374407)
    }


    /**
     * 时间选择器，选择日期
     */
    private fun onDatePicked() {
        // Selectable days run from 10 days back (864000000 ms before today's midnight) to today's
        // midnight, with the current pick preselected.
        TimePickerBuilder(context, DatePickedListener(this))
            .setCyclic(false)
            .setDate(startDateCalendar)
            .setRangeDate(
                getDayCalendarWithOffset(-864000000L),
                getDayCalendarWithOffset(0)
            )
            .setTitleText(binding.tpUploadLogDate.tableTitleText.toString())
            .setDecorView(this)
            .build(UploadLogTimerPicker::class.java)
            .show(binding.tpUploadLogDate)
    }

    /**
     * 时间选择器，选择开始时间
     */
    private fun onStartTimePicked(startTime: Date) {
        // Only the fourth type flag is set, and it carries the ":00" label, so the wheel offers
        // whole hours. It opens at the stored start time.
        TimePickerBuilder(context, StartTimePickedListener(startTime, this))
            .setType(booleanArrayOf(false, false, false, true, false, false, false))
            .setLabel(null, null, null, ":00", null, null)
            .setCyclic(false)
            .setDate(startTimeCalendar)
            .setTitleText(binding.tpUploadLogStartTime.tableTitleText.toString())
            .setDecorView(this)
            .build(UploadLogTimerPicker::class.java)
            .show(binding.tpUploadLogStartTime)
    }

    /**
     * 时间选择器，选择结束时间
     */
    private fun onEndTimePicked(endTime: Calendar) {
        // Same hour wheel as the start picker, except items are relabelled by formatHourLabel. The
        // listener gets the same one-hour offset that onEndTimeClick subtracts.
        TimePickerBuilder(context, EndTimePickedListener(3600000, this))
            .setType(booleanArrayOf(false, false, false, true, false, false, false))
            .setItemFormatter { option -> formatHourLabel(option) }
            .setLabel(null, null, null, ":00", null, null)
            .setCyclic(false)
            .setDate(endTime)
            .setTitleText(binding.tpUploadLogEndTime.tableTitleText.toString())
            .setDecorView(this)
            .build(UploadLogTimerPicker::class.java)
            .show(binding.tpUploadLogEndTime)
    }

    /**
     * 格式化日期
     */
    internal fun formatDate(date: Date): String {
        // The year, month and day unit words come from app string resources and sit after each
        // number, with spaces between the parts.
        val year = AppContextHolder.getAppContext().getString(R.string.wm_date_year)
        val month = AppContextHolder.getAppContext().getString(R.string.wm_date_month)
        val day = AppContextHolder.getAppContext().getString(R.string.wm_date_day)
        return SimpleDateFormat("yyyy$year MM$month dd$day", Locale.CHINESE).format(date)
    }

    /**
     * 格式化时间，二十四小时制
     */
    internal fun formatTime(date: Date): String {
        // HH gives 24-hour values from 00 to 23.
        return SimpleDateFormat("HH:mm", Locale.CHINESE).format(date)
    }

    internal fun formatEndTime(date: Date): String {
        val time = formatTime(date)
        // HH never yields 24, so a window ending exactly at midnight would read 00:00; it is shown
        // as 24:00 instead to mark the end of the day.
        return if (time == "00:00") "24:00" else time
    }

    /**
     * 获取0点
     */
    internal fun startOfDay(calendar: Calendar): Calendar {
        // Mutates the passed calendar in place and returns the same instance, so calls can be
        // chained.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    // 获取当天0点加上偏移量的日历数据
    private fun getDayCalendarWithOffset(offset: Long): Calendar {
        val calendar = startOfDay(Calendar.getInstance())
        // The offset is added in raw milliseconds, so negative values go back in time. For
        // example, -864000000 goes back 10 days.
        calendar.timeInMillis += offset
        return calendar
    }

    private fun formatHourLabel(option: Any?): String? {
        return if (option is Int) {
            // An Int item of 23 gives "24" and 0 gives "01"; any non-Int item returns null.
            String.format(Locale.getDefault(), "%02d", option + 1)
        } else {
            null
        }
    }

    @VMProperty(name = 182560)
    fun onBindShareButton(`val`: Boolean) {
        // Shows or hides the header share image, whatever state the screen is in.
        binding.uploadLogHeaderView.setRightImageVisible(`val`)
    }

    @VMProperty(name = 636965)
    fun onBindShareLog(`val`: String) {
        // Each value pushed for this property starts a share attempt.
        shareLog(context, `val`)
    }

    @VMProperty(name = 483315)
    fun onBindTitle(`val`: String) {
        // The header's middle text follows this property.
        binding.uploadLogHeaderView.setMiddleText(`val`)
    }

    private fun shareLog(context: Context, url: String) {
        (context as? AppAboutActivity)?.dismissLoading()

        // An empty url shows the failure toast and stops.
        if (url.isEmpty()) {
            WmToast.makeText(context, R.string.wm_profile_about_share_log_fail).show()
            return
        }

        // A context that is not an Activity shares nothing and shows no message.
        if (context is Activity) {
            InMeetingFileOpener.shareFile(context, url)
        }
    }
}
