/*
 * Shows a document preview on the "document" route, taking its source from DocumentViewModel. A
 * local file is previewed straight from the path in model.url. For other documents, model.file is
 * previewed once it holds a value; until then, model.downloadFile is started from a
 * LaunchedEffect. Preview failures and the download's completion lambda all go through the
 * companion helpers, which pop the navigator.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route

import java.io.File

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.utils.encode.md5
import org.zennevex.compose.viewModel.DocumentViewModel
import org.zennevex.document.DocumentPreviewer

@Route(path = "document")
class DocumentScreen : BasicScreen<DocumentViewModel>() {

    @Composable
    override fun modelContent(
        model: DocumentViewModel,
        navigator: Navigator,
        topPadding: Dp
    ) {
        Column(
            modifier = Modifier.padding(top = topPadding).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The toaster is read here because CompositionLocals can only be read during
            // composition; the preview callbacks capture this value and use it later.
            val toastState = LocalToaster.current
            // Local documents skip the download branch entirely.
            if (model.isLocalFile) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // In the local case, model.url is used as a filesystem path rather than a
                    // remote address.
                    val file = File(model.url)
                    DocumentPreviewer.previewDocument(file) { success: Boolean, message: String ->
                        handlePreviewResult(toastState, navigator, success, message)
                    }
                }
            } else {
                // A non-null file means there is already something to preview, so no download is
                // started.
                if (model.file.value != null) {
                    val curFile = model.url.md5()
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        DocumentPreviewer.previewDocument(model.file.value!!) { success: Boolean, message: String ->
                            handleLoadResult(toastState, navigator, success, message)
                        }
                    }
                } else {
                    val context = LocalContext.current
                    val progressiveLoadingDialogState = LocalProgressiveLoadingDialog.current
                    // Without a storage launcher nothing can be downloaded, so composition stops here
                    val localStorageLauncher = LocalStorageLauncher.current ?: return
                    // Keyed on Unit, so recomposition does not restart the download. It is
                    // cancelled only if this branch leaves composition.
                    LaunchedEffect(Unit) {
                        model.downloadFile(
                            context,
                            localStorageLauncher,
                            toastState,
                            progressiveLoadingDialogState
                        ) {
                            // Whenever downloadFile invokes this lambda, the screen is popped;
                            // when that happens is decided inside downloadFile.
                            popBack(navigator)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Only a failed preview acts: it shows the message and leaves the screen. A successful
         * preview does nothing here.
         */
        private fun handlePreviewResult(
            toastState: ToasterState,
            navigator: Navigator,
            success: Boolean,
            message: String,
        ) {
            if (!success) {
                toastState.showToast(message)
                popBack(navigator)
            }
        }

        /**
         * Same behaviour as handlePreviewResult, but used for the file returned by downloadFile
         * instead of a local path.
         */
        private fun handleLoadResult(
            toastState: ToasterState,
            navigator: Navigator,
            success: Boolean,
            message: String,
        ) {
            if (!success) {
                toastState.showToast(message)
                popBack(navigator)
            }
        }

        /**
         * Every exit from this screen, whether after a failure or after the download callback,
         * goes through navigator.pop().
         */
        private fun popBack(navigator: Navigator) {
            navigator.pop()
        }
    }
}
