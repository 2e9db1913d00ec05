/*
 * Maps the module's router schemes to the screens that handle them: two open activities, and two
 * open the guide-to-pay sheet inside an activity.
 */
package com.tencent.wemeet.module.aravatar.modules

import com.tencent.wemeet.module.aravatar.activity.ArAvatarActivity
import com.tencent.wemeet.module.aravatar.activity.ArAvatarCreateFaceActivity
import com.tencent.wemeet.module.aravatar.activity.ArAvatarGuideToPayFragment
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

object ArAvatarRouterMapping : RouterMapping() {

    /**
     * Both guide-pay schemes open the same fragment. Each one is tied to its own host activity,
     * and that activity's navigateFragment and showFragment check for the matching scheme.
     */
    override val SCHEME_MAP = mapOf<String, RouterTarget>(
        "wemeet://page/ar_avatar_setting" to RouterActivityTarget(ArAvatarActivity::class.java),
        "wemeet://page/ar_avatar_create_face" to RouterActivityTarget(ArAvatarCreateFaceActivity::class.java),
        "wemeet://page/ar_avatar_guide_pay" to RouterFragmentTarget(ArAvatarActivity::class.java, ArAvatarGuideToPayFragment::class.java),
        "wemeet://page/ar_create_avatar_guide_pay" to RouterFragmentTarget(ArAvatarCreateFaceActivity::class.java, ArAvatarGuideToPayFragment::class.java)
    )

    /**
     * Needs an exact match of the whole string. Any other path, or one with extra query text,
     * gives null.
     */
    override fun getRouterTarget(path: String): RouterTarget? {
        return SCHEME_MAP[path]
    }
}
