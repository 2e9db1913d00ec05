package com.tencent.wemeet.module.account.modules

import android.app.Activity
import com.tencent.wemeet.module.account.activity.AccountInfoActivity
import com.tencent.wemeet.module.account.activity.AppAboutActivity
import com.tencent.wemeet.module.account.activity.ProfileActivity
import com.tencent.wemeet.module.account.activity.ProfileAuthenticationActivity
import com.tencent.wemeet.module.account.activity.ProfileEmailActivity
import com.tencent.wemeet.module.account.activity.ProfileEmailAuthenticationActivity
import com.tencent.wemeet.module.account.activity.ProfileNickNameActivity
import com.tencent.wemeet.module.account.activity.ProfileRebindWeChatActivity
import com.tencent.wemeet.module.account.activity.ProfileUnbindWeChatActivity
import com.tencent.wemeet.module.account.activity.ProfileVerifyWeChatResultActivity
import com.tencent.wemeet.module.account.activity.ShortProfileActivity
import com.tencent.wemeet.module.account.activity.UploadLogActivity
import com.tencent.wemeet.module.account.activity.businesscard.BusinessCardEditActivity
import com.tencent.wemeet.module.account.activity.businesscard.BusinessCardListActivity
import com.tencent.wemeet.module.account.view.BusinessCardDetailDialog
import com.tencent.wemeet.module.account.view.JoinMeetingBusinessCardDialog
import com.tencent.wemeet.module.account.view.businesscard.BusinessCardSwitchDialog
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.sdk.appcommon.modularization.RouterActivityTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentTarget
import com.tencent.wemeet.sdk.appcommon.modularization.RouterMapping
import com.tencent.wemeet.sdk.appcommon.modularization.RouterTarget

/**
 * Initializing this object evaluates every entry, including Class.forName for JoinActivity. That
 * class must be loadable at that point, or initialization throws ClassNotFoundException; the cast
 * to Class<out Activity> is unchecked.
 */
object AccountRouterMapping : RouterMapping() {
    override val SCHEME_MAP: Map<String, RouterTarget> = mapOf(
            "wemeet://page/profile" to RouterActivityTarget(ProfileActivity::class.java),
            "wemeet://page/profile/aboutus" to RouterActivityTarget(AppAboutActivity::class.java),
            "wemeet://page/profile/business_card_list" to RouterActivityTarget(BusinessCardListActivity::class.java),
            "wemeet://page/profile/business_card_switch" to RouterFragmentTarget(BaseModuleConfig.inMeetingActivityClass, BusinessCardSwitchDialog::class.java),
            "wemeet://page/profile/business_card_edit" to RouterActivityTarget(BusinessCardEditActivity::class.java),
            "wemeet://page/inmeeting/business_card_detail" to RouterFragmentTarget(BaseModuleConfig.inMeetingActivityClass,BusinessCardDetailDialog::class.java),
            "wemeet://page/premeeting/join/business_card_choose" to RouterFragmentTarget(Class.forName("com.tencent.wemeet.module.joinmeeting.activity.JoinActivity") as Class<out Activity>,JoinMeetingBusinessCardDialog::class.java),
            "wemeet://page/inmeeting/business_card_choose" to RouterFragmentTarget(BaseModuleConfig.inMeetingActivityClass,JoinMeetingBusinessCardDialog::class.java),
            "wemeet://page/profile/nickname" to RouterActivityTarget(ProfileNickNameActivity::class.java),
            "wemeet://page/profile/email" to RouterActivityTarget(ProfileEmailActivity::class.java),
            "wemeet://page/profile/unbind_wechat" to RouterActivityTarget(ProfileUnbindWeChatActivity::class.java),
            "wemeet://page/profile/short_profile" to RouterActivityTarget(ShortProfileActivity::class.java),
            "wemeet://page/profile/authentication" to RouterActivityTarget(ProfileAuthenticationActivity::class.java),
            "wemeet://page/profile/email_authentication" to RouterActivityTarget(ProfileEmailAuthenticationActivity::class.java),
            "wemeet://page/pay_info" to RouterActivityTarget(AccountInfoActivity::class.java),
            "wemeet://page/upload_log" to RouterActivityTarget(UploadLogActivity::class.java),
            "wemeet://page/profile/rebind_wechat" to RouterActivityTarget(ProfileRebindWeChatActivity::class.java),
            "wemeet://page/profile/verify_wechat_result" to RouterActivityTarget(ProfileVerifyWeChatResultActivity::class.java)
    )
}
