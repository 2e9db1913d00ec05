package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseSearchInputView
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class WebinarSearchInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSearchInputView(context, attrs, defStyleAttr) {

    override fun onActionChanged(action: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, action.toString(), null, "unknown_file", "unknown_method", 0)
        // Action 2 runs the go action; action 6 finishes the search and also clears the text,
        // reports the clear and hides the keyboard. Other actions are only logged.
        when (action) {
            2 -> {
                handleGoAction()
            }
            6 -> {
                handleDoneAction()
                setSearchNull()
                onSearchCleared()
                KeyboardHelper.hide(this)
            }
        }
    }

    override fun applyConfig(variant: Variant) {
        super.applyConfig(variant)
        // The hint and input limit come from the config map keys on every config change, after the
        // base config is applied.
        variant.asMap().apply {
            val hint = getString("WebinarMembersSearchUiDataFields_kStringEditDefaultText")
            val limit = getInt("WebinarMembersSearchUiDataFields_kIntegerEditInputLimit")
            setSearchHintText(hint)
            setMaxLength(limit)
        }
    }
}
