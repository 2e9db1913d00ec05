/*
 * Hosts the rooms meeting settings in a window whose layout extends under a transparent status
 * bar, and opens two routed pages as bottom sheet dialogs. For the introduce and guide schemes,
 * navigateFragment adds the target fragment tagged with its scheme after hiding the top sheet's
 * dialog. Other schemes get only the base handling. The three onCast methods log and forward to
 * the RoomsMeetingSettingView in the layout.
 */
package com.tencent.wemeet.module.screenshare.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.view.RoomsCastGuideDialog
import com.tencent.wemeet.module.screenshare.view.RoomsMeetingSettingView
import com.tencent.wemeet.module.screenshare.view.ScreenShareCallback
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.appcommon.mvvm.component.MVVMDialogFragment
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RoomsMeetingSettingActivity(@LayoutRes private val layoutRes: Int) :
    BaseActivity(), RoomsCastGuideDialog.GuideListener, ScreenShareCallback {

    @JvmOverloads
    constructor() : this(R.layout.wm_activity_rooms_meeting_setting)

    /**
     * The declared exceptions can come from creating the target fragment through newInstance.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun navigateFragment(params: RouterFragmentParams) {
        super.navigateFragment(params)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "push ===> ${params.scheme}", null, "unknown_file", "unknown_method", 0)
        // Both branches do the same steps; the scheme string is also the fragment tag used for the
        // duplicate check.
        when (params.scheme) {
            "wemeet://page/rooms_function_introduced" -> {
                val scheme = params.scheme
                val fragmentManager: FragmentManager = this.supportFragmentManager
                val existingDialog: Dialog? =
                    (fragmentManager.findFragmentByTag(scheme) as? BaseBottomSheetFragment)?.dialog
                // If a sheet with this tag is already showing, nothing new is added; an existing
                // dialog that is not showing is dismissed before the new one is added.
                if (existingDialog != null) {
                    if (existingDialog.isShowing) {
                        return
                    }
                    existingDialog.dismiss()
                }
                // hide the dialog of the topmost sheet before adding the new one
                val topFragment: Fragment? = this.supportFragmentManager.fragments
                    .lastOrNull { it is BaseBottomSheetFragment }
                (topFragment as? BottomSheetFragment)?.dialog?.hide()
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                // The target class is created through its no-arg constructor and cast to
                // BottomSheetFragment; a target of another type throws ClassCastException.
                val fragment: MVVMDialogFragment =
                    params.target.fragment.newInstance() as BottomSheetFragment
                fragment.arguments = params.params
                // commitNowAllowingStateLoss adds the fragment at once and does not throw after
                // state was saved, so a later findFragmentByTag with this scheme finds it
                // immediately.
                transaction.add(fragment, scheme).commitNowAllowingStateLoss()
            }
            "wemeet://page/rooms_function_guide" -> {
                val scheme = params.scheme
                val fragmentManager: FragmentManager = this.supportFragmentManager
                val existingDialog: Dialog? =
                    (fragmentManager.findFragmentByTag(scheme) as? BaseBottomSheetFragment)?.dialog
                // Same steps as the introduce branch above.
                if (existingDialog != null) {
                    if (existingDialog.isShowing) {
                        return
                    }
                    existingDialog.dismiss()
                }
                // hide the dialog of the topmost sheet before adding the new one
                val topFragment: Fragment? = this.supportFragmentManager.fragments
                    .lastOrNull { it is BaseBottomSheetFragment }
                (topFragment as? BottomSheetFragment)?.dialog?.hide()
                val transaction: FragmentTransaction = fragmentManager.beginTransaction()
                val fragment: MVVMDialogFragment =
                    params.target.fragment.newInstance() as BottomSheetFragment
                fragment.arguments = params.params
                transaction.add(fragment, scheme).commitNowAllowingStateLoss()
            }
        }
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Lets the content lay out behind the status bar, which is then made transparent.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setStatusBarColor(android.R.color.transparent)
    }

    override val layoutResId: Int get() {
        return layoutRes
    }

    /**
     * Supplies this activity itself.
     */
    override val baseActivity: BaseActivity get() {
        return asActivity()
    }

    fun asActivity(): RoomsMeetingSettingActivity {
        return this
    }

    fun onCastTrialClicked() {
        Logger2.logInfo("cast trial click")
        // If the layout has no roomsMeetingSettingView, only the log line runs; the two methods
        // below behave the same way.
        findViewById<RoomsMeetingSettingView>(R.id.roomsMeetingSettingView)?.openCastGuideLink()
    }

    fun onCastIntroduceClicked() {
        Logger2.logInfo("cast introduce click")
        findViewById<RoomsMeetingSettingView>(R.id.roomsMeetingSettingView)?.openRoomsGuide()
    }

    fun onCastDismissAndFocus() {
        Logger2.logInfo("cast dismiss and request focus")
        findViewById<RoomsMeetingSettingView>(R.id.roomsMeetingSettingView)?.requestCodeFocusDelayed()
    }
}
