/*
 * Runs the image upload on the io dispatcher from uoocDispatchers, and the result string goes to
 * onResult.
 */
package org.zennevex.compose.viewModel.mooc.exam

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

suspend fun MoocExamQuestionViewModel.uploadImage(
    imageBytes: ByteArray,
    onResult: (String) -> Unit,
) {

    withContext(uoocDispatchers.io) {
        uploadImageInner(imageBytes, onResult)

    }
}
