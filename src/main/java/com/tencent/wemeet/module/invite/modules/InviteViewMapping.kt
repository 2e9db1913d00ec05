/*
 * Maps layout ids, built from "extension:invite..." strings, to this module's layout resources.
 * The same singleton also listens on the default EventBus for the events that show or dismiss the
 * country PSTN list dialog. Registration happens in init, so events are delivered only after the
 * object has first been touched.
 */
package com.tencent.wemeet.module.invite.modules

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.dialog.PstnListDialog
import com.tencent.wemeet.sdk.appcommon.modularization.LayoutId
import com.tencent.wemeet.sdk.appcommon.modularization.ViewMapping
import com.tencent.wemeet.sdk.event.LaunchParamsEvent
import com.tencent.wemeet.sdk.event.TargetEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * InviteModule 中自定义view的标识与实际资源文件的映射表
 */
internal object InviteViewMapping : ViewMapping() {

    /**
     * Each LayoutId key built from its string maps to exactly one layout resource.
     */
    private val layoutIdMap = mapOf(
        LayoutId.of("extension:invite") to R.layout.wm_invite_icon_view,
        LayoutId.of("extension:invite.setting_wework_schedule") to R.layout.wm_invite_setting_wework_schedule,
        LayoutId.of("extension:invite.setting_internal_schedule") to R.layout.wm_invite_setting_internal_schedule,
        LayoutId.of("extension:invite.setting_internal_meeting_info") to R.layout.wm_invite_internal_meeting_info,
        LayoutId.of("extension:invite.setting_wework_meeting_info") to R.layout.wm_invite_setting_wework_meeting_info,
    )
    override val viewMapping: Map<LayoutId, Int> get() = layoutIdMap

    /**
     * The subscription lasts as long as the singleton; nothing in this object unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the dialog is dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissCountryPSTNList(event: TargetEvent) {
        PstnListDialog.dismissPstnList(event.target)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowCountryPSTNList(event: LaunchParamsEvent) {
        // Passes the event's target and launch params straight on to PstnListDialog.tryShow, which
        // decides whether to show the list.
        PstnListDialog.tryShow(event.target, event.params)
    }
}
