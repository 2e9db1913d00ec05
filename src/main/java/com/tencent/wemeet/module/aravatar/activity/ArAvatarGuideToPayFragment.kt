/*
 * Shows a bottom sheet, 312 dp tall, that guides the user to pay, and passes the route's arguments
 * to its view model. The companion is what host activities call to show or dismiss the sheet. Each
 * instance is stored under one fragment tag, so show and dismissFrom find the same sheet.
 */
package com.tencent.wemeet.module.aravatar.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.view.AvatarGuideToPayFragmentView
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.DensityUtil

class ArAvatarGuideToPayFragment : BottomSheetFragment() {

    companion object AvatarGuideToPayLauncher {
        fun show(host: BaseBottomSheetFragment.BottomSheetHost, args: Bundle?) {
            val activity = host.baseActivity
            val fragmentManager = activity.supportFragmentManager
            // Looks for an earlier instance under this tag. If its dialog is showing, the call
            // does nothing, so there are never two such sheets. If the dialog exists but is not
            // showing, it is dismissed and a new instance is made.
            val existing = fragmentManager.findFragmentByTag("dialog_avatar_guide_pay") as? BaseBottomSheetFragment
            val dialog = existing?.dialog
            if (dialog != null) {
                if (dialog.isShowing) {
                    return
                } else {
                    dialog.dismiss()
                }
            }
            // hide the topmost bottom sheet before this one is shown
            val lastSheet = activity.supportFragmentManager.fragments
                .lastOrNull { it is BaseBottomSheetFragment } as? BottomSheetFragment
            // hide, not dismiss, keeps the sheet that was on top in the fragment manager.
            lastSheet?.dialog?.hide()
            val fragment = ArAvatarGuideToPayFragment().apply {
                args?.let {
                    arguments = it
                }
            }
            with(fragmentManager.beginTransaction()) {
                add(fragment, "dialog_avatar_guide_pay")
                // Commits at once, and still works after the activity's state is saved, so the
                // fragment can be found by its tag as soon as show returns.
                commitNowAllowingStateLoss()
            }
        }

        fun dismissFrom(host: BaseBottomSheetFragment.BottomSheetHost) {
            BaseBottomSheetFragment.dismissBottomSheet("dialog_avatar_guide_pay", host)
        }
    }

    override val fixedHeight: Int get() = DensityUtil.dpToPx(312.0f)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The content is attached to the container as it is inflated.
        return inflater.inflate(R.layout.wm_fragment_avatar_guide_to_pay, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments?.toVariant()
        // Arguments are sent only when they exist and the view is of the guide-to-pay view type;
        // otherwise the sheet shows without them.
        if (args != null && view is AvatarGuideToPayFragmentView) view.sendToViewModel(args)
    }
}
