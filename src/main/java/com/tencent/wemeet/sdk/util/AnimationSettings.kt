/*
 * Reads the system-wide animator duration scale from global settings, and uses 1.0 when the
 * setting is absent.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import android.provider.Settings

object AnimationSettings {
    /**
     * 获取动画时长倍率，默认1.0f
     * @param context Context
     * @return Float
     */
    fun getAnimatorDurationScale(context: Context): Float {
        return Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f)
    }
}
