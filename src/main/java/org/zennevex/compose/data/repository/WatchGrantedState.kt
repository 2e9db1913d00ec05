package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.base.AppDelegate

/**
 * 监听 repository 的授权状态
 * 已授权 -> initApplet 预初始化
 */
suspend fun watchGrantedState(
    repository: UoocRepositoryImpl,
    appDelegate: AppDelegate,
    context: Context
) =
    repository
        .grantedState()
        .distinctUntilChanged()
        .collect(
            GrantListener(
                repository = repository,
                appDelegate = appDelegate,
                context = context
            )
        )
