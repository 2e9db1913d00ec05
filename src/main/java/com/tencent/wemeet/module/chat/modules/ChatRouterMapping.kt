/*
 * Maps chat deep-link routes to the activities, or to the in-meeting fragment, that open them, and
 * relays two in-meeting EventBus events to UserListChattingFragment. The router reads SCHEME_MAP
 * from the single ROUTER_MAPPING instance. The companion builds that instance first, then the map,
 * then registers the instance with the default EventBus. Events therefore reach it only after the
 * companion has been initialized.
 */
package com.tencent.wemeet.module.chat.modules

import android.app.Activity
import com.tencent.wemeet.module.chat.activity.ChatFilePreviewActivity
import com.tencent.wemeet.module.chat.activity.ChatRecordActivity
import com.tencent.wemeet.module.chat.activity.ChatRecordDownloadActivity
import com.tencent.wemeet.module.chat.activity.ChattingSettingActivity
import com.tencent.wemeet.module.chat.activity.NoticeActivity
import com.tencent.wemeet.module.chat.activity.UserListChattingFragment
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget
import com.tencent.wemeet.sdk.meeting.inmeeting.ConfigHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.ShowUserChatEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatRouterMapping private constructor() : RouterMapping() {

    companion object {

        @JvmStatic
        val ROUTER_MAPPING: ChatRouterMapping = ChatRouterMapping()

        /**
         * Built once during companion init. Class.forName loads the in-meeting activity by name at
         * that point and throws ClassNotFoundException if the class is absent, which makes the
         * whole companion fail to initialize.
         */
        private val schemeMap: Map<String, RouterTarget> = mapOf(
            "wemeet://page/meeting_notice" to RouterActivityTarget(NoticeActivity::class.java),
            "wemeet://page/inmeeting/chat" to RouterFragmentTarget(
                Class.forName("com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity") as Class<out Activity>,
                UserListChattingFragment::class.java
            ),
            "wemeet://page/inmeeting/setting/chat" to RouterActivityTarget(
                ChattingSettingActivity::class.java
            ),
            "wemeet://page/chatrecord" to RouterActivityTarget(ChatRecordActivity::class.java),
            "wemeet://page/chat_file_preview" to RouterActivityTarget(ChatFilePreviewActivity::class.java),
            "wemeet://page/chatrecord/chat_file_download" to RouterActivityTarget(
                ChatRecordDownloadActivity::class.java
            )
        )

        init {
            // Receives the in-meeting user list events handled below
            EventBus.getDefault().register(ROUTER_MAPPING)
        }
    }

    override val SCHEME_MAP: Map<String, RouterTarget>
        get() = schemeMap

    /**
     * ThreadMode.MAIN delivers on the main thread, so both fragment calls run on the UI thread
     * whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissUserList(event: ConfigHolder) {
        UserListChattingFragment.postChattingDialog(event.config)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowUserChat(event: ShowUserChatEvent) {
        UserListChattingFragment.showChattingDialog(event.host, event.params)
    }
}
