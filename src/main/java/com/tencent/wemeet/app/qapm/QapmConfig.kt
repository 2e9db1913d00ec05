package com.tencent.wemeet.app.qapm

import android.content.Context

// QAPM monitoring entry points; they do nothing in this build.
object QapmConfig {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: QapmConfig get() = this


    /**
     * Preference keys for the monitoring switches; the values are kept even though nothing reads
     * them in this build.
     */
    val enableQapmKey = "enable_qapm"
    val looperKey = "enable_qapm_model_looper"
    val dropFrameKey = "enable_qapm_model_drop_frame"
    val memoryCeiling = "enable_qapm_model_memory_ceiling"

    /**
     * Every setter and hook below is empty, so the key constants are never consumed here.
     */
    fun configure(context: Context, versionName: String) {

    }

    fun setEnableKey(key: String) {

    }

    fun setOtherKey(key: String) {

    }

    fun setLooperKey(key: String) {

    }

    fun setDropFrameKey(key: String) {

    }

    fun setMemoryKey(key: String) {

    }

    fun setupContext(context: Context) {

    }

    fun setMeetingCode(meetingCode: String) {

    }

}
