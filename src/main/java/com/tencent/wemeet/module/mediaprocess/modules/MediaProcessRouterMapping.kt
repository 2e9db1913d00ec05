package com.tencent.wemeet.module.mediaprocess.modules

import com.tencent.wemeet.module.mediaprocess.activity.PreviewScheduledBackgroundActivity
import com.tencent.wemeet.module.mediaprocess.activity.ScheduleMeetingVirtualBgSettingActivity
import com.tencent.wemeet.module.mediaprocess.activity.UserFaceBeautyActivity
import com.tencent.wemeet.module.mediaprocess.activity.UserFaceWebActivity
import com.tencent.wemeet.module.mediaprocess.activity.UserSettingVirtualbackground
import com.tencent.wemeet.module.mediaprocess.view.PendantPayGuideFragment
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object MediaProcessRouterMapping : RouterMapping() {
    /**
     * Keys must match the URI string exactly, and a new page needs its own entry here. If a key
     * appears twice, mapOf keeps the later entry. UserFaceBeautyActivity is the target of two
     * entries, once on its own and once as the host of the pay guide fragment.
     */
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
        "wemeet://page/inmeeting/setting/backgroundblur" to RouterActivityTarget(
            UserSettingVirtualbackground::class.java
        ),
        "wemeet://page/inmeeting/setting/facebeauty" to RouterActivityTarget(
            UserFaceBeautyActivity::class.java
        ),
        "wemeet://page/virtualbg_preview" to RouterActivityTarget(
            PreviewScheduledBackgroundActivity::class.java
        ),
        "wemeet://page/inmeeting/setting/facebeauty_web" to RouterActivityTarget(
            UserFaceWebActivity::class.java
        ),
        "wemeet://page/schedule_meeting_virtual_bkg_setting" to RouterActivityTarget(
            ScheduleMeetingVirtualBgSettingActivity::class.java
        ),
        "wemeet://page/inmeeting/setting/facebeauty/pendant_pay_guide" to RouterFragmentTarget(
            UserFaceBeautyActivity::class.java,
            PendantPayGuideFragment::class.java
        ),
    )
}
