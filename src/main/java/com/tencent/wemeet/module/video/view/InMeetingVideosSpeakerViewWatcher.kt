/*
 * Feeds each Boolean state from the provider's flow into a collector bound to the speaker view.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.provider.FlowProvider

class InMeetingVideosSpeakerViewWatcher(private val vm: FlowProvider<Boolean>, private val view: InMeetingVideosSpeakerView) {

    /**
     * Suspends while collecting, so it needs a coroutine.
     */
    suspend fun watch() {
        vm.stateFlow().collect(LeftBottomExtensionCollector(view))
    }
}
