package org.zennevex.compose.component.discuss

//region Content Type 常量
/**
 * 讨论列表项类型常量
 */
object DiscussContentType {
    const val DISCUSS_ITEM = "discuss_item"
    const val DIVIDER = "divider"
    const val SPACER = "spacer"
    const val THREAD_HEADER = "thread_header" // 讨论详情 - 楼主信息
    const val CHAT_BUBBLE = "chat_bubble"     // 讨论详情 - 提问气泡
    const val CATEGORY_HEADER = "category_header" // 讨论列表 - 版块标题
    const val POST_MAIN = "post_main"         // 讨论详情 - 主回复
    const val POST_SUB = "post_sub"           // 讨论详情 - 楼中楼
    const val EXPAND_BUTTON = "expand_button" // 讨论详情 - 展开按钮
}
//endregion
