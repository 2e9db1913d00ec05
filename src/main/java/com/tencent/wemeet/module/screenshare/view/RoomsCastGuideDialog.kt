/*
 * Shows a bottom-sheet guide whose texts come from the fragment's arguments Bundle, and passes
 * clicks on two description rows and the confirm button to the host activity. Tapping outside the
 * sheet does not close it. onViewCreated fills the texts and sets the sheet height only when
 * arguments exist, but it attaches the three click listeners in every case. Each handler calls its
 * activity method only when the activity captured at view creation is a
 * RoomsMeetingSettingActivity; for any other host, or a null one, only the confirm button still
 * does anything, and that is to dismiss the sheet.
 */
package com.tencent.wemeet.module.screenshare.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.activity.RoomsMeetingSettingActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment.BottomSheetHost
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.Logger2

class RoomsCastGuideDialog : BottomSheetFragment() {

    private fun getRoomsArguments(): Bundle? {
        return arguments
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // Because attachToRoot is true, LayoutInflater adds the layout to a non-null container and
        // returns the container itself, not the layout's root view.
        return inflater.inflate(R.layout.wm_fragment_rooms_cast_guide, container, true)
    }

    override fun onInitView() {
        super.onInitView()
        // 禁止点击外部关闭弹窗
        val dlg = dialog ?: return
        dlg.setCanceledOnTouchOutside(false)
    }

    /**
     * This is recomputed on every read from the dimension resource; onViewCreated passes it to
     * setSheetHeight.
     */
    override val fixedHeight get() = DensityUtil.dp2px(R.dimen.wm_home_cast_fragment_height)

    override val dimAmount get() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logInfo("init")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The activity is captured once here, so the click handlers use this reference, not
        // whichever activity is current when the click happens.
        val activity = getActivity()
        // The whole block, including setSheetHeight, runs only when arguments are present;
        // otherwise the layout keeps its own texts and height. A missing key makes getString
        // return null, and the TextView then shows empty text. The !! makes a layout that lacks
        // one of these ids throw.
        getRoomsArguments()?.also { data ->
            setSheetHeight(fixedHeight)
            // 主标题
            view.findViewById<TextView>(R.id.titleDes)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringMainTitle")
            // 弹窗 - 副标题
            view.findViewById<TextView>(R.id.tvRoomsGuideSubTitleFirst)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringStepOneTitle")
            // 弹窗 - 免费
            view.findViewById<TextView>(R.id.tvRoomsGuideDesc)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringFreeTitle")
            // 弹窗 - 弹窗功能介绍
            view.findViewById<TextView>(R.id.tvRoomsGuideDesc2)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringIntroduceTitle")
            // 弹窗 - 副标题2
            view.findViewById<TextView>(R.id.tvRoomsGuideSubTitleSecond)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringStepTwoTitle")
            // 弹窗 - 图片描述
            view.findViewById<TextView>(R.id.tvImageText)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringSubTitle")
            // 弹窗 - 知道了
            view.findViewById<Button>(R.id.btvKnow)!!.text = data
                .getString("InputRoomsCodeFunctionGuideInfoFields_kStringKnowTitle")
        }
        // The listeners are attached even when there were no arguments.
        view.findViewById<TextView>(R.id.tvRoomsGuideDesc)!!.setOnClickListener {
            onGuideDescClick(activity, it)
        }
        view.findViewById<TextView>(R.id.tvRoomsGuideDesc2)!!.setOnClickListener {
            onGuideDesc2Click(activity, it)
        }
        view.findViewById<Button>(R.id.btvKnow)!!.setOnClickListener {
            onKnowClick(this, activity, it)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    // 弹窗 - 点击免费说明
    private fun onGuideDescClick(activity: FragmentActivity?, view: View) {
        if (activity is RoomsMeetingSettingActivity)
            activity.onCastTrialClicked()
    }

    // 弹窗 - 点击功能介绍
    private fun onGuideDesc2Click(activity: FragmentActivity?, view: View) {
        if (activity is RoomsMeetingSettingActivity)
            activity.onCastIntroduceClicked()
    }

    // 弹窗 - 点击知道了，关闭弹窗
    private fun onKnowClick(self: RoomsCastGuideDialog, activity: FragmentActivity?, view: View) {
        // The sheet is dismissed first, allowing state loss so that dismissal also works after the
        // activity has saved its state; only then is the activity told.
        self.dismissAllowingStateLoss()
        if (activity is RoomsMeetingSettingActivity)
            activity.onCastDismissAndFocus()
    }

    /**
     * Declares no members of its own beyond those of BottomSheetHost.
     */
    interface GuideListener : BottomSheetHost
}
