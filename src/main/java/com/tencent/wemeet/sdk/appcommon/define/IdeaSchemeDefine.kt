/*
 * Two page URIs for meeting suggestions, both directly under page/.
 */
package com.tencent.wemeet.sdk.appcommon.define

object IdeaSchemeDefine {
    const val SCHEME_MEETING_IDEA = "wemeet://page/meeting_idea" // 全局建议反馈界面
    const val SCHEME_MEETING_IDEA_LIST = "wemeet://page/meeting_idea_list" // 会议建议列表
}
