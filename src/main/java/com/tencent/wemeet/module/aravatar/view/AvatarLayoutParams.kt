/*
 * Holds a list's side margin in pixels and its items per row.
 */
package com.tencent.wemeet.module.aravatar.view

data class AvatarLayoutParams(
    /** RecyclerView水平方向margin的宽度*/
    var horizontalMargin: Int,
    /** RecyclerView行方向展示的的个数*/
    var rowNum: Int
)
