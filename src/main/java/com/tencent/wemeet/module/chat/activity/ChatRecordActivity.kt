/*
 * Hosts the chat record screen in a layout chosen at construction, which defaults to the chat
 * record layout. It also acts as host for bottom sheet fragments by returning itself as their base
 * activity, and it only logs when a sheet detaches.
 */
package com.tencent.wemeet.module.chat.activity

import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ChatRecordActivity : BaseActivity, BaseBottomSheetFragment.BottomSheetHost {
    override val baseActivity: BaseActivity get() {
        return self()
    }

    override val layoutResId: Int get() {
        return layoutId
    }

    override fun dismissOnDetach() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onBottomSheetFragmentDetach", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * JvmOverloads also creates a no-argument constructor, which the platform needs in order to
     * create the activity.
     */
    @JvmOverloads constructor(@LayoutRes layoutId: Int = R.layout.wm_activity_chat_record) : super() {
        this.layoutId = layoutId
    }

    private val layoutId: Int

    fun self(): ChatRecordActivity {
        return this
    }
}
