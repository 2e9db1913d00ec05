package org.zennevex.compose.data.repository

import android.content.Context
import org.zennevex.compose.models.Info

/**
 * 用户登录后初始化应用状态
 *
 * 此函数初始化下载管理器
 *
 * @param context 用于初始化组件的Android上下文
 * @param info 当前登录用户的信息
 */
internal suspend fun UoocRepositoryImpl.initLoggedState(context: Context, info: Info) {
    // 初始化下载管理器
    baijiaLive.initDownloadManager(context, info.id.toString())
}
