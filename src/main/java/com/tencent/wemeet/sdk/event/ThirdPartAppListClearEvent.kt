package com.tencent.wemeet.sdk.event

/**
 * The third-party app list of the meeting was cleared; the toolbar empties that grid of its sheet.
 */
class ThirdPartAppListClearEvent
