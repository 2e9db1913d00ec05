/*
 * Specialises the inherited package-upgrade view for the announcement flow. It reports view model
 * type 105 and passes property 580101 data to the inherited update alert. It finishes the hosting
 * activity when a state update carries state 6. Three other alert properties are bound to empty
 * handlers, so this view shows no alert for them.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.upgrade.PackageUpgradeView

class AnnouncementUpgradeView(context: Context, attrs: AttributeSet) : PackageUpgradeView(context, attrs) {

    override val viewModelType: Int
        get() = 105

    /**
     * super runs first, so the base view has processed the new state before this override may
     * finish the activity.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        if (value.getInt("state") == 6) {
            getActivity().finish()
        }
    }

    @VMProperty(name = 580101)
    fun showUpgradeDialog(data: Variant.Map) {
        // Passes the whole map to the inherited alert builder, along with three button-visibility
        // flags and three button labels, each read by its own key.
        showPackageUpdateAlert(
            data,
            data.getBoolean("upgrade_now_show"),
            data.getBoolean("upgrade_later_show"),
            data.getBoolean("custom_show"),
            data.getString("upgrade_now_text"),
            data.getString("upgrade_later_text"),
            data.getString("custom_text"),
        )
    }

    // Intentionally does nothing in this view
    @VMProperty(name = 580006)
    fun showOriginPackageUpdateAlertByUpgradeViewModel(data: Variant.Map) {
    }

    // Intentionally does nothing in this view
    @VMProperty(name = 580005)
    fun showMandatoryPackageUpdateAlertByUpgradeViewModel(data: Variant.Map) {
    }

    // Intentionally does nothing in this view
    @VMProperty(name = 580004)
    fun showOptionalPackageUpdateAlertByUpgradeViewModel(data: Variant.Map) {
    }

}
