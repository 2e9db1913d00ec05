package com.tencent.wemeet.sdk.event

/**
 * Cloud recording asks the in-meeting screen to leave immersive mode; the toolbar closes its
 * sheet on it.
 */
class CloudRecordLeaveImmersiveModeEvent
