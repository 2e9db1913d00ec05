/*
 * Ignores the emitted Boolean and, on every emission, reapplies the speaker view's computed layout
 * params to its left-bottom extension view, if that view exists.
 */
package com.tencent.wemeet.module.video.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * 大画面左下角扩展区域的显示监听
 *
 * @property speakerView 作用的通话画面
 */
class LeftBottomExtensionCollector(
    private val speakerView: InMeetingVideosSpeakerView
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        speakerView.mLeftBottomExtensionView?.layoutParams = speakerView.getLeftBottomExtensionLayoutParams()
    }
}
