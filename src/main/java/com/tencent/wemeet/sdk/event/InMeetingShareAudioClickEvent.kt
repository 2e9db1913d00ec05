package com.tencent.wemeet.sdk.event

/** The share-audio switch was tapped during a screen share. */
class InMeetingShareAudioClickEvent
