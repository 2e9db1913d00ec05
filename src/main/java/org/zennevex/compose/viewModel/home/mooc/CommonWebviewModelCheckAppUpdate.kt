package org.zennevex.compose.viewModel.home.mooc

import android.content.Context

import com.dokar.sonner.ToasterState

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.UpdateResp

internal suspend fun CommonWebviewModel.checkAppUpdate(
    onResult: (UpdateResp?) -> Unit,
    context: Context,
    state: ToasterState
) {
    // Runs on the caller's dispatcher; only the result handling is moved to the main dispatcher.
    val response = client.checkUpdate()
    withContext(uoocDispatchers.main) {
        // Data, success flag and message all go to resolveUpdate, which decides what
        // reaches onResult.
        onResult(
            resolveUpdate(response.data, response.isSuccessFul(), response.msg, context, state)
        )
    }
}
