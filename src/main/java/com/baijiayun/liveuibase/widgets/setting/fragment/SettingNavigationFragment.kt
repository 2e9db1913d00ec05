package com.baijiayun.liveuibase.widgets.setting.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.baijiayun.liveuiee.setting.Navigation2OtherFragmentListener
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment

class SettingNavigationFragment(private val listener: Navigation2OtherFragmentListener) : BaseSettingFragment() {
    override fun getLayoutId() = R.layout.fragment_setting_navigation
    private var selectedView: TextView? = null
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        `$`.id(R.id.bjy_base_setting_type_camera).clicked {
            listener.toCamera()
            updateSelection(it as TextView)
        }

        `$`.id(R.id.bjy_base_setting_type_mic).clicked {
            listener.toMic()
            updateSelection(it as TextView)
        }

        `$`.id(R.id.bjy_base_setting_type_room_control).clicked {
            listener.toRoomControl()
            updateSelection(it as TextView)
        }

        `$`.id(R.id.bjy_base_setting_type_ppt).clicked {
            listener.toCoursewareRelated()
            updateSelection(it as TextView)
        }

        `$`.id(R.id.bjy_base_setting_type_beauty).clicked {
            listener.toRoomBeauty()
            updateSelection(it as TextView)
        }

        `$`.id(R.id.bjy_base_setting_type_other).clicked {
            listener.toOther()
            updateSelection(it as TextView)
        }

        updateBeautyVisibility()

        if (!routerViewModel.liveRoom.partnerConfig.liveEnableUseHandWritingBoard) {
            `$`.id(R.id.bjy_base_setting_type_other).visibility(View.GONE)
        }

        if (routerViewModel.liveRoom.roomInfo.roomType == LPConstants.LPRoomType.NewSmallGroup) {
            `$`.id(R.id.bjy_base_setting_type_mic).visibility(View.GONE)
            if (!routerViewModel.liveRoom.isTeacherOrAssistant && !routerViewModel.liveRoom.partnerConfig.enableHideOtherStudentVideo) {
                `$`.id(R.id.bjy_base_setting_type_room_control).visibility(View.GONE)
            }
        }

        //横屏时默认进入摄像头页面
        if (!isPortrait) {
            listener.toCamera()
            updateSelection(`$`.id(R.id.bjy_base_setting_type_camera).view() as TextView)
        }
    }

    private fun updateSelection(view: TextView) {
        if (!isPortrait) {
            selectedView?.run {
                if (this !== view) {
                    setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color))
                    isSelected = false
                }
            }
            view.setTextColor(Color.WHITE)
            view.isSelected = true
            selectedView = view
        }
    }

    override fun dispose() {}

    private fun updateBeautyVisibility() {
        if (webrtcType >= 3) {
            `$`.id(R.id.bjy_base_setting_type_beauty).visible()
        } else {
            `$`.id(R.id.bjy_base_setting_type_beauty).gone()
        }
    }
}
