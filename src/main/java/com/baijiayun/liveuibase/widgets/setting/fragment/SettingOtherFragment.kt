package com.baijiayun.liveuibase.widgets.setting.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import android_serialport_api.ZXYBDeviceInfo

import com.baijiahulian.common.permission.AppPermissions
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.livecore.models.LPBleDevice
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.widgets.SettingSwitch
import com.baijiayun.liveuibase.widgets.setting.BaseSettingFragment
import com.baijiayun.liveuibase.widgets.switchCompat.MultiSwitchCompat

/**
 * 包含：蓝牙连接、蓝牙数位板、音乐模式
 *
 */
class SettingOtherFragment : BaseSettingFragment() {
    private var musicModeListener: MusicModeChangeListener? = null
    private val bluetoothRequestCode = 1001
    private val connectedDevice: ZXYBDeviceInfo?
        get() = routerViewModel.liveRoom.zxybvm.connectedDevice
    private val recentBleDevices: List<LPBleDevice>
        get() = routerViewModel.liveRoom.zxybvm.recentBleDevices

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_layout_setting_other
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        setupBluetoothView()
    }

    /**
     * 初始化蓝牙和音乐模式相关的view
     */
    @SuppressLint("MissingPermission")
    private fun setupBluetoothView() {
        `$`.clearRefCache()
        if (partnerConfig.liveEnableUseHandWritingBoard && !routerViewModel.isLiveEE) {
            setBluetoothVisibility(View.VISIBLE)

            val bleDeviceList = recentBleDevices

            if (bleDeviceList.isNotEmpty()) {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).text(bleDeviceList[0].name)
                if (connectedDevice == null) {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).textColor(R.color.base_live_bluetooth_gray)
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
                } else {
                    `$`.id(R.id.bjy_base_setting_connected_device_tv).setTextColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color))
                    `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.VISIBLE)
                }
            } else {
                `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(View.GONE)
                `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(View.GONE)
            }

            `$`.id(R.id.bjy_base_setting_connect_tv).view<View>().isSelected = true
            `$`.id(R.id.bjy_base_setting_connect_tv).enable(true)

            `$`.id(R.id.bjy_base_setting_connect_tv).clicked { v: View? ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    //蓝牙权限动态申请
                    val defaultAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
                    defaultAdapter?.run {
                        if (!isEnabled) {
                            //未开启的话请求打开蓝牙
                            AppPermissions.newPermissions(activity).request(Manifest.permission.BLUETOOTH_CONNECT)
                                    .subscribe { aBoolean: Boolean ->
                                        if (aBoolean) {
                                            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                            startActivityForResult(enableBtIntent, bluetoothRequestCode)
                                        }
                                    }
                        } else {
                            showBleDialog()
                        }
                    }

                } else {
                    showBleDialog()
                }
            }
        } else {
            setBluetoothVisibility(View.GONE)
        }

        setMusicModeVisibility(View.VISIBLE)

        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(View.GONE)
        (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(isMusicModeOn)
        (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setOnCheckedChangeListener(MultiSwitchCompat.OnCheckedChangeListener { v, checkedId ->
            if (isMusicModeOn && checkedId == 0 || !isMusicModeOn && checkedId == 1) {
                return@OnCheckedChangeListener
            }
            if (!checkClickable(requireContext().getString(R.string.bjy_base_frequent_music_mode))) {
                (`$`.id(R.id.bjy_base_setting_music_mode_switch).view() as SettingSwitch).setCheckedStatus(isMusicModeOn, false)
                return@OnCheckedChangeListener
            }
            changeMusicMode(checkedId == 0)
            musicModeListener?.onMusicModeChange(isMusicModeOn)
        })
    }

    override fun dispose() {
        musicModeListener = null
    }

    private fun setMusicModeVisibility(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_music_mode_text).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_debug_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_music_mode_switch).visibility(curVisible)
    }

    private fun setBluetoothVisibility(curVisible: Int) {
        `$`.id(R.id.bjy_base_setting_connected_device_tv).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_connected_checkbox).visibility(curVisible)
        `$`.id(R.id.bjy_base_setting_bluetooth_text).visibility(if (isPortrait) View.GONE else curVisible)
        `$`.id(R.id.bjy_base_setting_connect_tv).visibility(if (isPortrait) View.GONE else curVisible)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == bluetoothRequestCode) {
            showBleDialog()
        }
    }

    fun setMusicModeChangeListener(musicModeChangeListener: MusicModeChangeListener) {
        musicModeListener = musicModeChangeListener
    }

    interface MusicModeChangeListener {
        fun onMusicModeChange(isOpen: Boolean)
    }
}
