/*
 * Exposes device controls (screen brightness, media volume, status and navigation bar height,
 * status bar visibility and the auto-rotate setting) as static methods that Java can call through
 * @JvmStatic. Most methods pass the call straight to PLVControlUtils, PLVScreenUtils or BarUtils.
 * Only the auto-rotate check and the transparent status bar are done here, by reading a system
 * setting and by changing window flags. Brightness and volume use a 0-100 scale. The object holds
 * no state, so its calls can come in any order.
 */
package net.torlevo.android.player.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.annotation.IntRange
import androidx.annotation.Px

import com.pelrinex.foundationsdk.utils.PLVControlUtils
import com.pelrinex.foundationsdk.utils.PLVScreenUtils
import com.pelrinex.thirdpart.blankj.utilcode.util.BarUtils

/**
 * 设备管理
 *
 * 用于管理设备状态，如设置亮度、音量、状态栏显示隐藏等
 */
object PLVDeviceManager {

    /**
     * 获取当前屏幕亮度
     *
     * @param activity 当前 Activity
     * @return 亮度值，范围 0-100
     */
    @JvmStatic
    @IntRange(from = 0, to = 100)
    fun getBrightness(activity: Activity): Int = PLVControlUtils.getBrightness(activity)

    /**
     * 获取导航栏高度
     *
     * @return 导航栏高度，单位为像素
     */
    @JvmStatic
    @Px
    fun getNavigationBarHeight(): Int = BarUtils.getNavBarHeight()

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，单位为像素
     */
    @JvmStatic
    @Px
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    /**
     * 获取当前音量
     *
     * @param context 上下文
     * @return 音量值，范围 0-100
     */
    @JvmStatic
    @IntRange(from = 0, to = 100)
    fun getVolume(context: Context): Int = PLVControlUtils.getVolume(context)

    /**
     * 隐藏状态栏
     *
     * @param activity 当前 Activity
     */
    @JvmStatic
    fun hideStatusBar(activity: Activity) = PLVScreenUtils.hideStatusBar(activity)

    /**
     * 检查屏幕自动旋转是否开启
     *
     * @return 是否开启自动旋转
     */
    @JvmStatic
    fun isAutoRotateEnable(context: Context): Boolean {
        // If the setting is missing, the default of 0 is used, so the check reports auto-rotate as
        // off.
        val rotate = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
        // Only a value of exactly 1 counts as on, so 0 or any other stored value returns false.
        return rotate == 1
    }

    /**
     * 设置屏幕亮度
     *
     * @param activity 当前 Activity
     * @param brightness 亮度值，范围 0-100
     */
    @JvmStatic
    fun setBrightness(activity: Activity, @IntRange(from = 0, to = 100) brightness: Int) =
        PLVControlUtils.setBrightness(activity, brightness)

    /**
     * 设置透明状态栏
     */
    @JvmStatic
    fun setTransparentStatusBar(window: Window) {
        val decorView = window.decorView
        // This assignment replaces the decor view's existing flags instead of adding to them. With
        // these two flags, the content lays out behind the status bar.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // The window must draw the system bar backgrounds itself, or the statusBarColor below has
        // no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // A transparent bar lets the content that was laid out under it show through.
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置音量
     *
     * @param context 上下文
     * @param volume 音量值，范围 0-100
     */
    @JvmStatic
    fun setVolume(context: Context, @IntRange(from = 0, to = 100) volume: Int) =
        PLVControlUtils.setVolume(context, volume)

    /**
     * 显示状态栏
     *
     * @param activity 当前 Activity
     */
    @JvmStatic
    fun showStatusBar(activity: Activity) = PLVScreenUtils.showStatusBar(activity)
}
