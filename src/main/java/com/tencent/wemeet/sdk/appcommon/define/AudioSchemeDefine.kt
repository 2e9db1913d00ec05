/*
 * Holds one URI constant whose path, unlike most others, lacks page/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object AudioSchemeDefine {
    // 设置-> 听筒麦克风
    const val SCHEME_MODULE_AUDIO_PUSH_TO_TALK = "wemeet://module_audio_push_to_talk"
}
