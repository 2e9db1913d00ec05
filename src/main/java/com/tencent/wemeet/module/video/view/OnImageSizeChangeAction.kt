/*
 * Callback that recomputes the speaker view's main video layout when run.
 */
package com.tencent.wemeet.module.video.view

internal class OnImageSizeChangeAction(private val view: InMeetingVideosSpeakerView) : () -> Unit {

    override fun invoke() {
        view.adaptMainVideoImageToWidget()
    }
}
