/*
 * An activity that only supplies its layout, which is the chat settings layout unless a layout id
 * is passed to the constructor.
 */
package com.tencent.wemeet.module.chat.activity

import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.BaseActivity

class ChattingSettingActivity @JvmOverloads constructor(private val layoutId: Int = R.layout.wm_settings_activity_chat) :
    BaseActivity() {

    override val layoutResId: Int
        get() = this.layoutId
}
