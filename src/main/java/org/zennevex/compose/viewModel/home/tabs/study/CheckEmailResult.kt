/*
 * Checks the email through the client and returns success, the result (false if absent) and the
 * message.
 */
package org.zennevex.compose.viewModel.home.tabs.study

suspend fun checkEmailResult(
    viewModel: StudyMoocViewModel,
): Triple<Boolean, Boolean, String> {
    val resp = viewModel.client.checkEmail()
    return if (resp.isSuccessFul()) Triple(true, resp.data ?: false, resp.msg) else Triple(false, false, resp.msg)
}
