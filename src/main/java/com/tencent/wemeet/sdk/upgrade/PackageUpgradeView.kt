/*
 * Shows the package-upgrade dialog for a view bound to a view model. The three VMProperty methods
 * receive alert data from the view model and all pass it to showPackageUpdateAlert with the
 * upgrade-now and upgrade-later labels. Their optional flag decides whether the later button
 * appears, so the mandatory and origin alerts offer only upgrade-now. showPackageUpdateAlert
 * replaces any dialog already showing and copies the map. It wires each button to report the
 * choice to the view model and close the dialog. When the host activity is an
 * AnnouncementActivity, closing the dialog also finishes that activity.
 */
package com.tencent.wemeet.sdk.upgrade

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.premeeting.home.AnnouncementActivity
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.view.DimenUtils

open class PackageUpgradeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {

    override val viewModelType = 6

    @VMProperty(name = 580005)
    fun showMandatoryPackageUpdateAlert(data: Variant.Map) {
        showUpdateAlert(data, false)
    }

    @VMProperty(name = 580004)
    fun showOptionalPackageUpdateAlert(data: Variant.Map) {
        showUpdateAlert(data, true)
    }

    @VMProperty(name = 580006)
    fun showOriginPackageUpdateAlert(data: Variant.Map) {
        showUpdateAlert(data, optional = false)
    }

    private fun showUpdateAlert(map: Variant.Map, optional: Boolean) {
        showPackageUpdateAlert(map, true, optional, false,
                resources.getString(R.string.wm_profile_upgrade_now),
                resources.getString(R.string.wm_profile_upgrade_later),
                ""
        )
    }

    /**
     * Holds the most recent dialog so that a new alert can replace one already on screen.
     */
    private var dialog: WmDialog? = null

    fun showPackageUpdateAlert(
            map: Variant.Map?,
            showPositive: Boolean,
            showNegative: Boolean,
            showNeutral: Boolean,
            positive: String,
            negative: String,
            neutral: String,
    ) {
        // With new data, the old dialog's dismiss listener is removed before dismissing, so
        // replacing it does not finish an AnnouncementActivity host. With a null map the listener
        // is kept, so the call only closes the dialog, possibly finishes that host, and then
        // returns without showing anything.
        if (dialog?.isShowing == true) {
            if (map != null) dialog?.setOnDismissListener(null)
            dialog?.dismiss()
        }
        // The button callbacks below read from this copy rather than from the caller's map.
        val dialogData = map?.copy()
        if (dialogData == null) {
            return
        }
        dialog = WmDialog(activity).apply {
            title(dialogData.getString("display_version"))
            content(dialogData.getString("features_description"), contentGravity = Gravity.START)
            // For upgrade_policy 4 the upgrade button opens package_url in a browser. If a top
            // activity exists, it then finishes that activity's task affinity and sends event 9 to
            // the app view model. For any other policy it passes the dialog data to this view's
            // model as event 2 and closes the dialog.
            if (showPositive) {
                positiveBtn(positive) { _, _ ->
                    if (dialogData.getInt("upgrade_policy") == 4) {
                        // jump to browser
                        val packageUrl = dialogData.getString("package_url")
                        val uri = Uri.parse(packageUrl)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        this@PackageUpgradeView.activity.startActivity(intent)
                        val topActivity = AppContextHolder.getTopActivity()
                        if (topActivity != null) {
                            ActivityCompat.finishAffinity(topActivity)
                            val appViewModel = BaseModuleConfig.appVm() as StatefulViewModel
                            appViewModel.handle(9)
                        }
                    } else {
                        this@PackageUpgradeView.viewModel.handle(2, dialogData)
                        this@apply.dismiss()
                        if (this@PackageUpgradeView.activity is AnnouncementActivity) {
                            this@PackageUpgradeView.activity.finish()
                        }
                    }
                }
            }

            // Through showUpdateAlert this button appears only for optional alerts. It reports the
            // deferral to the view model as event 4.
            if (showNegative) {
                negativeBtn(negative) { _, _ ->
                    this@PackageUpgradeView.viewModel.handle(4)
                    this@apply.dismiss()
                    if (this@PackageUpgradeView.activity is AnnouncementActivity) {
                        this@PackageUpgradeView.activity.finish()
                    }
                }
            }

            // Through showUpdateAlert this is always false, since the neutral label there is
            // empty.
            if (showNeutral) {
                neutralBtn(neutral) { _, _ ->
                    this@PackageUpgradeView.viewModel.handle(5)
                    this@apply.dismiss()
                    if (this@PackageUpgradeView.activity is AnnouncementActivity) {
                        this@PackageUpgradeView.activity.finish()
                    }
                }
            }

            // Runs on every dismissal of this dialog, including the dismiss() calls in the button
            // handlers, unless a later alert has cleared it.
            setOnDismissListener {
                if (this@PackageUpgradeView.activity is AnnouncementActivity) {
                    this@PackageUpgradeView.activity.finish()
                }
            }
            // Returning true for the back key consumes it, so back never closes the dialog. Other
            // keys are not consumed.
            setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
            show()
        }
    }

}
