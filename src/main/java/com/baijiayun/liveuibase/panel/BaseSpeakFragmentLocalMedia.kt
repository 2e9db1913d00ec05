package com.baijiayun.liveuibase.panel

// This device's camera and microphone as the speakers' panel is asked to turn them on or off:
// the recorder is switched, then the local item follows.

internal fun BaseSpeakFragment.attachLocalVideo() {
    routerViewModel.liveRoom.recorder.attachVideo()
    notifyLocalPlayableChange(true)
}

internal fun BaseSpeakFragment.detachLocalVideo() {
    routerViewModel.liveRoom.recorder.detachVideo()
    notifyLocalPlayableChange(false)
}

internal fun BaseSpeakFragment.attachLocalAudio() {
    val recorder = routerViewModel.liveRoom.recorder
    recorder.attachAudio()
    notifyLocalPlayableChange(recorder.isVideoAttached, true)
}

internal fun BaseSpeakFragment.attachLocalAVideo() {
    val recorder = routerViewModel.liveRoom.recorder
    recorder.attachVideo()
    recorder.attachAudio()
    notifyLocalPlayableChange(true, true)
}

internal fun BaseSpeakFragment.detachLocalAVideo() {
    val recorder = routerViewModel.liveRoom.recorder
    recorder.detachVideo()
    recorder.detachAudio()
    notifyLocalPlayableChange(false, false)
}
