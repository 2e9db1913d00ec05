/*
 * Shows a bottom-sheet notice with a title, an image caption and a jump button, all taken from the
 * fragment's arguments. Tapping outside does not close it. Pressing the button dismisses the sheet
 * and, if the host is a RoomsMeetingSettingActivity, asks it to dismiss and focus.
 */
package com.tencent.wemeet.module.screenshare.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.activity.RoomsMeetingSettingActivity
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetFragment
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.Logger2

class RoomsIntroduceDialog : BottomSheetFragment() {

    private fun getRoomsArguments(): Bundle? {
        return arguments
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // With attachToRoot true and a non-null container, the returned view is the container, not
        // the inflated layout root.
        return inflater.inflate(R.layout.wm_fragment_rooms_cast_introduce, container, true)
    }

    override fun onInitView() {
        super.onInitView()
        // 禁止点击外部关闭弹窗
        val dlg = dialog ?: return
        dlg.setCanceledOnTouchOutside(false)
    }

    override val fixedHeight get() = DensityUtil.dp2px(R.dimen.wm_home_cast_fragment_height)

    override val dimAmount get() = 0.5f

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logInfo("init")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The height and texts are set only when arguments exist; a missing key leaves that text
        // empty.
        getRoomsArguments()?.also { data ->
            setSheetHeight(fixedHeight)
            // 主标题
            view.findViewById<TextView>(R.id.titleDesNew)!!.text = data
                .getString("InputRoomsCodeNewGuideTipsFields_kStringMainTitle")
            // 弹窗 - 图片描述
            view.findViewById<TextView>(R.id.tvImageTextNew)!!.text = data
                .getString("InputRoomsCodeNewGuideTipsFields_kStringSubTitle")
            // 弹窗 - 跳转按钮
            view.findViewById<Button>(R.id.btvJump)!!.text = data
                .getString("InputRoomsCodeNewGuideTipsFields_kStringJumpButtonTitle")
        }
        // 弹窗 - 点击跳转按钮
        view.findViewById<Button>(R.id.btvJump)!!.setOnClickListener {
            // The click listener is attached whether or not arguments were present.
            onJumpClick(this, it)
        }
        super.onViewCreated(view, savedInstanceState)
    }

    // 弹窗 - 点击跳转按钮，关闭弹窗
    private fun onJumpClick(self: RoomsIntroduceDialog, view: View) {
        self.dismissAllowingStateLoss()
        // The activity is read at click time, after the dismiss request; if it is null or of
        // another type, the host gets no callback.
        val activity = self.activity
        if (activity is RoomsMeetingSettingActivity)
            activity.onCastDismissAndFocus()
    }
}
