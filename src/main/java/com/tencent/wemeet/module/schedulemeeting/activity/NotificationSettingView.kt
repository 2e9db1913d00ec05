/*
 * A bottom-anchored, transparent panel asks the user about notification settings and is driven by
 * a view model through the VMProperty-annotated callbacks. onFinishInflate creates the view
 * binding, sends clicks from the three close buttons and the background image to onClick, and sets
 * up the hosting activity's window. onUiDataUpdate reads a Variant.Map to choose the image, which
 * close button shows and whether a countdown label appears, storing buttonLocation and
 * countdownEnabled for onTimeTick. Every callback touches the lateinit binding, so it throws
 * UninitializedPropertyAccessException if a callback arrives before inflation finishes.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.NotificationSettingBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "schedule_meeting")
class NotificationSettingView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    View.OnClickListener, MVVMStatefulView {

    /**
     * Set by onUiDataUpdate and read by onTimeTick; until the first update it stays false, so
     * ticks change nothing.
     */
    private var countdownEnabled = false
    /**
     * Chooses the close-button layout (1, 2 or 3) and which countdown label onTimeTick writes to.
     */
    private var buttonLocation = 1
    private var countdownTime = 0

    private lateinit var binding: NotificationSettingBinding

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata(176607141)

    // Shows the hosting activity as a transparent, full-screen panel anchored at the bottom
    private fun configureWindow() {
        activity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setGravity(Gravity.BOTTOM)
            val layoutParams = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
                alpha = 1f
                // A zero dim keeps whatever is behind the transparent window from being darkened.
                dimAmount = 0f
            }
            // Assigning the modified attributes back through the setter is what makes the window
            // apply the new size, alpha and dim.
            attributes = layoutParams
            // A touch outside the window finishes the hosting activity.
            activity.setFinishOnTouchOutside(true)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * All three close buttons report the same action code and then finish the activity; tapping
     * the background image reports a different code and leaves the activity open.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnClose -> {
                viewModel.handle(910502)
                activity.finish()
            }
            R.id.btnCloseType2 -> {
                viewModel.handle(910502)
                activity.finish()
            }
            R.id.btnCloseType3 -> {
                viewModel.handle(910502)
                activity.finish()
            }
            R.id.ivBackground -> {
                viewModel.handle(1005294)
            }
            else -> {

            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding can only be made here, after the child views exist; everything else in the
        // class relies on it.
        binding = NotificationSettingBinding.bind(this)
        binding.btnClose.setOnThrottleClickListener(this)
        binding.btnCloseType2.setOnThrottleClickListener(this)
        binding.btnCloseType3.setOnThrottleClickListener(this)
        binding.ivBackground.setOnThrottleClickListener(this)
        // The window is set up last, once the listeners are attached, using the activity that
        // hosts this view.
        configureWindow()
    }

    @VMProperty(name = 153095)
    fun openSetting(open: Boolean) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "[notification_setting]: open=$open",
            null, "unknown_file", "unknown_method", 0
        )
        // A false value only logs; the panel stays open.
        if (!open) return
        val activity = activity
        NotificationHelper.openNotificationSettings(activity)
        // The activity is finished right after the settings screen is requested, so returning
        // lands on the previous screen.
        activity.finish()
    }

    @VMProperty(name = 157155)
    fun onUiDataUpdate(data: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[notification_setting_update]: data=$data",
            null, "unknown_file", "unknown_method", 0
        )
        val imagePath =
            data.getString("NotificationSettingUiDataFields_kStringImagePath")
        val type = data.getInteger("NotificationSettingUiDataFields_kIntegerType").toInt()
        // Type 0 shows no image and no first close button, and the panel background becomes
        // transparent (color 0).
        if (type == 0){
            binding.btnClose.visibility = View.GONE
            binding.ivBackground.visibility = View.GONE
            binding.notificationView.setBackgroundColor(0)
        }
        // Only type 1 with an image file present on disk updates the image, buttons and countdown;
        // for example, type 1 with a missing file leaves all visibility and stored state from the
        // previous update.
        if (type == 1 && BitmapFileUtil.isExistingFile(imagePath)) {
            val isGif =
                data.getBoolean("NotificationSettingUiDataFields_kBooleanIsGif")
            // Both branches pass the same file URI to the same loader; only the log message
            // differs.
            if (isGif) {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "[notification_setting_update]: image isGif",
                    null, "unknown_file", "unknown_method", 0
                )

                ImageLoaderHolder.defaultInstance.loadImage(
                    context,
                    "file://$imagePath",
                    ImageViewTarget2(binding.ivBackground, 0)
                )

            } else {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "[notification_setting_update]: image is not Gif",
                    null, "unknown_file", "unknown_method", 0
                )
                ImageLoaderHolder.defaultInstance.loadImage(
                    context, "file://$imagePath", ImageViewTarget2(binding.ivBackground, 0)
                )
            }
            buttonLocation =
                data.getInteger("NotificationSettingUiDataFields_kIntegerButtonLocation").toInt()
            countdownEnabled =
                data.getBoolean("NotificationSettingUiDataFields_kBooleanIsCountdown")
            if (countdownEnabled) {
                countdownTime =
                    data.getInteger("NotificationSettingUiDataFields_kIntegerCountdownTime")
                        .toInt()
            }
            // Layouts 1 and 2 share tvCountDownTime, and layout 3 uses tvCountDownTimeType2.
            when (buttonLocation) {
                // Each branch shows one close button and hides the other two; a buttonLocation
                // outside 1 to 3 matches no branch and leaves the earlier visibilities in place.
                1 -> {
                    binding.btnClose.visibility = VISIBLE
                    binding.btnCloseType2.visibility = GONE
                    binding.btnCloseType3.visibility = GONE
                    if (countdownEnabled) {
                        binding.tvCountDownTime.visibility = VISIBLE
                        binding.tvCountDownTimeType2.visibility = GONE
                    } else {
                        binding.tvCountDownTime.visibility = GONE
                        binding.tvCountDownTimeType2.visibility = GONE
                    }
                }
                2 -> {
                    binding.btnCloseType2.visibility = VISIBLE
                    binding.btnClose.visibility = GONE
                    binding.btnCloseType3.visibility = GONE
                    if (countdownEnabled) {
                        binding.tvCountDownTime.visibility = VISIBLE
                        binding.tvCountDownTimeType2.visibility = GONE
                    } else {
                        binding.tvCountDownTime.visibility = GONE
                        binding.tvCountDownTimeType2.visibility = GONE
                    }
                }
                3 -> {
                    binding.btnCloseType3.visibility = VISIBLE
                    binding.btnClose.visibility = GONE
                    binding.btnCloseType2.visibility = GONE
                    if (countdownEnabled) {
                        binding.tvCountDownTime.visibility = GONE
                        binding.tvCountDownTimeType2.visibility = VISIBLE
                    } else {
                        binding.tvCountDownTime.visibility = GONE
                        binding.tvCountDownTimeType2.visibility = GONE
                    }
                }
            }
        }
    }

    /**
     * The label text is built by string interpolation instead of a string resource, hence the lint
     * suppression.
     */
    @SuppressLint("SetTextI18n")
    @VMProperty(name = 643318)
    fun onTimeTick(timeRemaining: Int) {
        // The label shows the count followed by "S", so 5 becomes "5S"; it goes to tvCountDownTime
        // for locations 1 and 2, to tvCountDownTimeType2 for 3, and nowhere when the countdown is
        // off.
        if (countdownEnabled && (buttonLocation == 1 || buttonLocation == 2)) {
            binding.tvCountDownTime.text = "${timeRemaining}S"
        } else if (countdownEnabled && buttonLocation == 3) {
            binding.tvCountDownTimeType2.text = "${timeRemaining}S"
        }
    }
}
