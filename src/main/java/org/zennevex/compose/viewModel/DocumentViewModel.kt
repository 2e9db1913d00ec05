/*
 * Backs a document screen by reading the url and isLocalFile arguments lazily and downloading the
 * url through the shared downloadFileImpl helper. The resulting File is kept in observable state,
 * and on failure the screen-supplied close callback runs instead.
 */
package org.zennevex.compose.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.network.client.downloadFileImpl
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.StorageLauncher

class DocumentViewModel : BasicViewModel() {
    private val scope: CoroutineScope = get()
    private val client: UoocClient = get()
    override val title: String get() = "文档"
    /**
     * Lazy, so the argument is looked up only on first access, not when the view model is built.
     */
    internal val url: String by lazy { requireString("url") }
    internal val isLocalFile: Boolean by lazy { requireBoolean("isLocalFile", false) }

    /**
     * Stays null until a download completes, and observers recompose when it is set.
     */
    val file: MutableState<File?> = mutableStateOf(null)

    override fun prepare() {
        super.prepare()
    }

    fun downloadFile(
        context: Context,
        launcher: StorageLauncher,
        toaster: ToasterState,
        progressive: ProgressState,
        closeCallback: () -> Unit
    ) {
        // The trailing lambda receives the downloaded File.
        downloadFileImpl(
            client,
            context = context,
            scope = scope,
            launcher = launcher,
            url = url,
            toaster = toaster,
            ignoreConfirm = false,
            progressState = progressive,
            onFailed = {
                closeCallback()
            }
        ) { file.value = it }
    }
}
