/*
 * Picks one DeviceStrategy, tablet or phone, from the app context's screen size class, and hands
 * that same instance to every caller of getStrategy.
 */
package com.tencent.wemeet.module.aravatar.view

import android.content.res.Configuration
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 判断设备类型
 */
object AvatarDeviceHelper {

    /**
     * The infix and binds tighter than >=, so screenLayout is masked down to its size class first;
     * large and xlarge screens count as tablets.
     */
    private val isTablet: Boolean
        get() = AppContextHolder.instance.appContext.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Set once, when the object is first used, and not reassigned afterwards.
     */
    private var strategy: DeviceStrategy = if (isTablet) TabletDeviceStrategy() else PhoneDeviceStrategy()

    fun getStrategy(): DeviceStrategy {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "the Device is: $strategy", null, "unknown_file", "unknown_method", 0)
        return strategy
    }

}
