/*
 * Declares a view that may expose a speaker view, which takes relay index data and a current
 * speaker position.
 */
package com.tencent.wemeet.module.video.view

interface SpeakerContainerView {

    val inMeetingSpeakerView: InMeetingSpeakerView?

    interface InMeetingSpeakerView {
        fun setRelayData(indexProvider: InMeetingVideoContainer.IndexProvider)

        fun setCurrentSpeaker(position: Int)
    }
}
