/*
 * Builds the ongoing in-meeting notification from the icon settings kept in this singleton.
 * setIconConfig writes those settings and create reads them each time it builds, so a notification
 * uses whatever configuration was set most recently. The title and tip text come from string
 * resources. The large icon is added only while the flag allows it.
 */
package com.tencent.wemeet.module.tmsdk.invite

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon

import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.InMeetingNotifier

/**
 * 会议中常驻通知配置
 */
object InMeetingNotificationBuilder : InMeetingNotifier.NotificationCreator {
    private var smallIconRes = R.mipmap.wm_notification_small_icon
    /**
     * This defaults to the app logo from the base config and is shown unless the flag is turned
     * off.
     */
    private var largeIconRes = BaseModuleConfig.appLogoRes
    private var isShowLargeIcon = true

    override fun create(context: Context, builder: Notification.Builder): Notification {
        builder.setContentTitle(context.getString(R.string.wm_in_meeting_notification_title))
            .setContentText(context.getString(R.string.wm_in_meeting_notification_click_tips))
            // 点击通知时不消失
            .setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
        val res = context.resources
        // The resource is decoded to a bitmap and wrapped in an Icon, not passed by resource id.
        builder.setSmallIcon(Icon.createWithBitmap(BitmapFactory.decodeResource(res, getSmallIconRes())))
        if (isShowLargeIcon()) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, getLargeIconRes()))
        }
        return builder.build()
    }

    /**
     * The flag is set first and then overridden, so a large icon id of 0 always disables it. For
     * example, setIconConfig(s, 0, true) leaves isShowLargeIcon false.
     */
    fun setIconConfig(smallIconRes: Int, largeIconRes: Int, isShowLargeIcon: Boolean) {
        this.isShowLargeIcon = isShowLargeIcon
        this.smallIconRes = smallIconRes
        this.largeIconRes = largeIconRes
        // 如果不传large_icon图片,则默认不显示
        if (largeIconRes == 0) this.isShowLargeIcon = false
    }

    fun getSmallIconRes(): Int = smallIconRes

    fun getLargeIconRes(): Int = largeIconRes

    fun isShowLargeIcon(): Boolean = isShowLargeIcon
}
