package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine

import android.content.Context

/** Gives a local file path for an image url (for example by downloading it); "" when there is none. */
interface ImagePathResolver {
    fun resolvePath(context: Context, url: String): String
}
