package com.tencent.wemeet.sdk.meeting.inmeeting

import android.view.View

/**
 * Actions the in-meeting screen needs from its view layer: layout, picture-in-picture, waiting
 * room and toolbar control.
 */
interface InMeetingView2 {
    val whiteBoardContentView: View
    val shareView: View
    val toolbarView: View

    fun hideControls()

    val isInPip: Boolean

    fun enterPip()

    fun exitPip()

    fun showLoading()

    fun showWaitingRoom()

    fun hideWaitingRoom()

    fun onEnterRoom()

    fun onLeaveRoom()


    fun refreshLayout()

    /** The bullet input opened over the meeting; the layout is redone as when it closes. */
    fun onInputShown() = refreshLayout()

    val pipController: PIPController
    val isLandscape: Boolean

    fun setCameraEnabled(enabled: Boolean)

    fun setBarVisibility(barVisibility: Int)

    companion object {
        // Intent or bundle keys for whether to join and whether to go to the waiting room. They
        // are exposed through getters so callers never use the string literals.
        private const val NEED_JOIN_KEY = "need_join"
        private const val WAITING_ROOM_KEY = "is_to_waiting_room"
        private const val UPDATE_MEETING_CODE_KEY = "update_meeting_code"

        val needJoinKey: String
            get() = NEED_JOIN_KEY

        val waitingRoomKey: String
            get() = WAITING_ROOM_KEY

        // Whether a new intent may replace the meeting code shown; true unless the sender says no.
        val keyUpdateMeetingCode: String
            get() = UPDATE_MEETING_CODE_KEY
    }

    fun setLayoutMode(mode: Int)
}

/**
 * The name the in-meeting views use for the screen they sit in (they cast their activity to it).
 */
typealias InMeetingController = InMeetingView2
