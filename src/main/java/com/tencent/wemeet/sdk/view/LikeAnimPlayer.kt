/*
 * PAG animation view for like effects that turns sync on at creation and logs the system animator
 * duration scale. Image layers whose key contains "avatar", ignoring case, are loaded from a file
 * path equal to the key; all other keys use the base lookup.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.pag.WemeetPAGView
import com.tencent.wemeet.sdk.util.AnimationSettings
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.jvm.JvmOverloads
import org.libpag.PAGImage

class LikeAnimPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WemeetPAGView(context, attrs, defStyleAttr) {
    companion object {
        // 是否开启日志
        private var enableLog = false

        fun setEnableLog(enableLog: Boolean) {
            LikeAnimPlayer.enableLog = enableLog
        }
    }

    init {
        setSync(true)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "AnimationScale: ${AnimationSettings.getAnimatorDurationScale(context)}",
            null, "unknown_file", "unknown_method", 0
        )
    }

    fun interface OnAnimEventListener {
        fun onAnimEvent(player: LikeAnimPlayer)
    }

    override fun getImage(key: String): PAGImage? {
        // For example, the key "/data/Avatar_1.png" matches and is loaded through
        // PAGImage.FromPath, using the key itself as the path.
        if (key.contains("avatar", true)) {
            return PAGImage.FromPath(key)
        }
        return super.getImage(key)
    }
}
