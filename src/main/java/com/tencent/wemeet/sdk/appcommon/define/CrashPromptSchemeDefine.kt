/*
 * Keeps a single page URI as a compile-time constant.
 */
package com.tencent.wemeet.sdk.appcommon.define

object CrashPromptSchemeDefine {
    const val SCHEME_CRASH_PROMPT = "wemeet://page/crash_prompt" // 崩溃提示页面
}
