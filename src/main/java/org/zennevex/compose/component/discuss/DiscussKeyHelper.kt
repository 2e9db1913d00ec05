/*
 * Builds the string keys for lazy list items: each key starts with a fixed kind prefix, followed
 * by ids and, for posts and bubbles, the creation time.
 */
package org.zennevex.compose.component.discuss

/**
 * LazyColumn item key 生成器
 * 根据 type 生成唯一的 key
 */
object DiscussKeyHelper {

    fun discussItemKey(tid: Int, courseId: Int): String = "discuss_${tid}_$courseId"

    fun chatBubbleKey(pid: Int, createTime: String): String = "ask_${pid}_$createTime"

    /**
     * Only the first 10 characters of the name are used, so index 2 with "Mathematics101" gives
     * "category_2_Mathematic".
     */
    fun categoryKey(index: Int, name: String): String =
        "category_${index}_${name.take(10)}"

    fun postKey(pid: Int, createTime: String): String = "post_${pid}_$createTime"

    fun subPostKey(pid: Int, createTime: String): String = "post_sub_${pid}_$createTime"

    fun expandButtonKey(pid: Int): String = "post_expand_$pid"

    /**
     * With type "post" and id 5 this gives "post_divider_5".
     */
    fun dividerKey(relatedId: Int, type: String = ""): String =
        if (type.isNotEmpty()) "${type}_divider_$relatedId" else "divider_$relatedId"
}
