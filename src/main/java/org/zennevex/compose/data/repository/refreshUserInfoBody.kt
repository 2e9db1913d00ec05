/*
 * Reloads the user info for the stored session, reporting progress through onStatus and calling
 * onDone on each exit path.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun refreshUserInfoBody(
    onStatus: (String) -> Unit,
    repo: UoocRepositoryImpl,
    onDone: () -> Unit
) {
    try {
        onStatus("开始查询session数据")
        val resp = repo.getSession()
        if (resp == null) {
            onStatus("查询不到session数据")
            onDone()
            return
        }
        // This value is captured before the update, so the follow-up sync runs only when no info
        // was loaded before.
        val previous = repo.info().value
        onStatus("开始更新用户数据")
        val client = repo.getUoocClient()
        val response = client.getUserInfo(resp)
        if (!response.isSuccessFul()) {
            onStatus("查询不到用户数据")
            onDone()
            return
        }

        // A successful response without data ends without any status message.
        val data = response.data ?: run {
            onDone()
            return
        }

        repo.info().value = data
        onDone()

        // The sync is launched on the repository scope, so this call doesn't wait for it.
        if (previous == null) {
            repo.coroutineScope.launch {
                syncUserInfoOnIo(repo)
            }
        }
    } catch (e: CancellationException) {
        onDone()
        throw e
    } catch (e: Exception) {
        onStatus("错误:${e.message}")
        onDone()
    }
}
