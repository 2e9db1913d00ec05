package com.tencent.wemeet.sdk.meeting.inmeeting.exported

import com.tencent.wemeet.sdk.provider.FlowProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * 提供在会画中画状态的 [StateFlow]
 */
class PipModeStatusController(private val stateFlow: StateFlow<Boolean>) : FlowProvider<Boolean> {

    /**
     * Returns the wrapped flow itself, so callers see its live value.
     */
    override fun stateFlow(): StateFlow<Boolean> = stateFlow

}
