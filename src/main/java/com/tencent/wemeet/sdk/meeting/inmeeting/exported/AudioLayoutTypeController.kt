package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.provider.FlowProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * 提供在会音频布局类型的 [StateFlow]，未确定布局时为 null
 */
class AudioLayoutTypeController(private val stateFlow: StateFlow<Int?>) : FlowProvider<Int?> {

    /**
     * Returns the wrapped flow itself, so callers see its live value.
     */
    override fun stateFlow(): StateFlow<Int?> = stateFlow

}
