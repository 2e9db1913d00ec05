/*
 * Finds the last entry whose time is at or before currentTime; times 0, 10, 20 with 15 give 1.
 */
package com.baijiayun.videoplayer.ui.utils

import com.baijiayun.videoplayer.bean.TripartiteScreen

// 未找到时返回0
internal fun List<TripartiteScreen.ContentBean>.findIndexWithTimes(currentTime: Int): Int {
    val reversedIndex = reversed().indexOfFirst { currentTime >= it.time }
    return size - 1 - if (reversedIndex == -1) size - 1 else reversedIndex
}
