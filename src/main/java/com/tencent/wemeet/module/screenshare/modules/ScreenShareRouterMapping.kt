package com.tencent.wemeet.module.screenshare.modules

import com.tencent.wemeet.module.screenshare.activity.CooperationSettingActivity
import com.tencent.wemeet.module.screenshare.activity.RoomsMeetingSettingActivity
import com.tencent.wemeet.module.screenshare.activity.ScreenShareWaterMarkActivity
import com.tencent.wemeet.module.screenshare.view.RoomsCastGuideDialog
import com.tencent.wemeet.module.screenshare.view.RoomsIntroduceDialog
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object ScreenShareRouterMapping : RouterMapping() {
    /**
     * Each URI must be unique, because `mapOf` keeps only the last value for a repeated key and
     * the earlier target would be replaced. Lookups match the whole string, so a URI that differs
     * only in case or a trailing slash is a different key.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/watermark" to RouterActivityTarget(
            ScreenShareWaterMarkActivity::class.java
        ),
        "wemeet://page/inmeeting/cooperationSetting" to RouterActivityTarget(
            CooperationSettingActivity::class.java
        ),
        "wemeet://page/rooms_meeting_setting" to RouterActivityTarget(
            RoomsMeetingSettingActivity::class.java
        ),
        "wemeet://page/rooms_function_guide" to RouterFragmentTarget(
            RoomsMeetingSettingActivity::class.java,
            RoomsCastGuideDialog::class.java
        ),
        "wemeet://page/rooms_function_introduced" to RouterFragmentTarget(
            RoomsMeetingSettingActivity::class.java,
            RoomsIntroduceDialog::class.java
        ),
    )

}
