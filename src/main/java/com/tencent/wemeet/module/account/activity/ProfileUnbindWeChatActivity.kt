/*
 * Only supplies the unbind layout resource to BaseActivity and adds no behaviour of its own.
 */
package com.tencent.wemeet.module.account.activity

import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.sdk.base.BaseActivity

class ProfileUnbindWeChatActivity : BaseActivity() {

    override val layoutResId: Int get() = R.layout.wm_activity_unbind_wechat
}
