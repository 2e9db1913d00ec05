/*
 * Saves the paper through the client. If buildCommitJson returns null, nothing is sent, and the
 * message prints only on success.
 */
package org.zennevex.compose.viewModel.mooc.exam

suspend fun savePaperSafely(viewModel: MoocExamQuestionViewModel) {
    viewModel.apply {
        client.paperSave(cid, tid, buildCommitJson() ?: return).also {
            if (!it.isSuccessFul()) return@also
            println(it.msg)
        }
    }
}
