package com.tencent.wemeet.sdk.event

/** Asks the screen-share icon to stop the user's own screen share. */
class CloseSelfScreenShareEvent
