/*
 * Asks the client to check the email, then reports on the main dispatcher whether the call
 * succeeded, whether data was true, and the message.
 */
package org.zennevex.compose.viewModel.home.mooc

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers

internal suspend fun CommonWebviewModel.checkEmail(
    onResult: (Boolean, Boolean, String) -> Unit
) {
    val response = client.checkEmail()
    withContext(uoocDispatchers.main) {
        if (response.isSuccessFul()) {
            tabViewModel.setNeedRefresh()
            // Null or false data both give false here; a refresh is requested only on success.
            onResult(true, response.data == true, response.msg)
        } else {
            onResult(false, false, response.msg)
        }
    }
}
