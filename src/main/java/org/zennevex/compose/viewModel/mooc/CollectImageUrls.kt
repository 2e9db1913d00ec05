/*
 * Uploads the view model's current images and appends the returned URLs to the caller's list, in
 * file order.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState

internal suspend fun MoocBridgeDiscussViewModel.collectImageUrls(
    progressState: ProgressState,
    toaster: ToasterState,
    imageUrls: MutableList<String>
) {
    val files = images
    if (files.isEmpty()) return
    // There is one deferred per file, indexed like the files, and each upload settles its own slot
    // with a URL or null.
    val results = MutableList(files.size) { CompletableDeferred<String?>() }
    files.forEachIndexed { index, file ->
        withContext(uoocDispatchers.unconfined) {
            uploadImageCompleter(progressState, index, file, this@collectImageUrls, results[index], toaster)
        }
    }
    for (deferred in results) {
        val url = deferred.await()
        // Failed or empty results are dropped, so the list can end up shorter than the files.
        if (!url.isNullOrEmpty()) {
            imageUrls.add(url)
        }
    }
}
