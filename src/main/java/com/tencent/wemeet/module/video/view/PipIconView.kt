/*
 * Turns the current meeting screen into picture-in-picture mode when this layout is tapped. The
 * throttled click handler runs in a main-thread coroutine and works through a fixed order of
 * checks. It first checks the picture-in-picture app-op, then overlay permission when the
 * controller requires it, then rotates to portrait, and only then asks the controller to enter
 * picture-in-picture. A failed permission check sends the user to the controller's settings or
 * permission request and ends the attempt, and a failed entry is reported back to the view model.
 * The label text is pushed in by the view model through a bound property.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Process
import android.provider.Settings
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.asActivity
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.video.binding.PipIconBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingController
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@WemeetModule(name = "video")
class PipIconView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle), MVVMStatefulView {

    private lateinit var binding: PipIconBinding

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFinishInflate() {
        super.onFinishInflate()
        // onIconTextChanged reads this lateinit binding, so it must not run before this
        // assignment; reading it earlier throws.
        binding = PipIconBinding.bind(this)

        setOnThrottleClickListener {
            MainImmediateScope().launch {
                // The cast assumes the view's context is an InMeetingController; any other host
                // context throws ClassCastException inside the coroutine.
                val controller = (context as InMeetingController).pipController
                getViewModel().handle(155079)

                // When picture-in-picture is not allowed, the flow opens its settings and stops
                // without retrying, so the user has to tap again once it is granted.
                if (!isPipOpAllowed()) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "no pip permission", null, "unknown_file", "unknown_method", 0)
                    controller.openPipSettings()
                    return@launch
                }

                if (controller.getOverlayRequired() && !Settings.canDrawOverlays(context.applicationContext)) {
                    // 先要请求悬浮窗权限
                    controller.requestOverlayPermission()
                    return@launch
                }

                // Landscape is first switched to portrait. The one-second suspension lets the
                // rotation start before enterPipMode runs. If asActivity returns null, the
                // orientation is left unchanged but the delay still happens.
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "force portrait", null, "unknown_file", "unknown_method", 0)
                    context.asActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    delay(1000)
                }

                val succ = controller.enterPipMode()
                if (!succ) {
                    getViewModel().handle(578570)
                }

                LoggerHolder.log(6, LogTag.DEFAULT.name, "enterPIP sucess=$succ", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    @VMProperty(name = 518483)
    fun onIconTextChanged(text: String) {
        binding.text.setText(text)
    }

    private fun isPipOpAllowed(): Boolean {
        // checkOpNoThrow returns a mode instead of throwing, and only MODE_ALLOWED passes, so
        // MODE_DEFAULT or MODE_IGNORED both give false.
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
            Process.myUid(), AppContextHolder.application.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(186810193)
    }
}
