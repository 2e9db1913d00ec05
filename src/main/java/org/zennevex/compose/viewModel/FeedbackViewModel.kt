/*
 * Holds the state of a feedback form and submits it. Three text fields and a media file list are
 * Compose state that a UI can bind to. submitFeedback validates the title and content on an
 * injected coroutine scope, shows a progress indicator, then passes this view model, empty image
 * and video URL lists and the form text to uploadFeedback on the IO dispatcher.
 */
package org.zennevex.compose.viewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.showToast

class FeedbackViewModel : BasicViewModel() {

    val client = get<UoocClient>()
    /**
     * submitFeedback launches its work on this Koin-provided scope rather than creating its own.
     */
    private val coroutineScope = get<CoroutineScope>()

    /**
     * Plain concatenation with no separator added, so the path must carry any slash the base URL
     * lacks.
     */
    fun feedbackUrl(path: String) = client.baseUrl + path

    override val haveStatusDivider: Boolean
        get() = true
    override val title: String
        get() = "反馈"

    val textFieldTitle: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    val textFieldContent: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    val textFieldPhone: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue())
    /**
     * Not read here; uploadFeedback receives the whole view model and can reach it.
     */
    val mediaList: SnapshotStateList<File> = mutableStateListOf<File>()

    fun submitFeedback(
        toaster: ToasterState,
        progressState: ProgressState,
        complete: () -> Unit
    ) {
        coroutineScope.launch {
            // Only emptiness is checked, so whitespace-only text passes and the phone may be
            // blank. Failing here returns before the progress indicator appears.
            if (textFieldTitle.value.text.isEmpty()) {
                toaster.showToast("请输入标题")
                return@launch
            }
            if (textFieldContent.value.text.isEmpty()) {
                toaster.showToast("请输入内容")
                return@launch
            }

            val title = textFieldTitle.value.text
            val content = textFieldContent.value.text
            val phoneNumber = textFieldPhone.value.text

            // showing
            progressState.showImmediately("正在提交")

            // Both lists start empty and go to uploadFeedback.
            val imageUrls = arrayListOf<String>()
            val videoUrls = arrayListOf<String>()

            // uploading
            withContext(uoocDispatchers.io) {
                // submitFeedback never hides the progress indicator or calls complete itself; both
                // go to uploadFeedback along with the toaster.
                uploadFeedback(
                    feedbackViewModel = this@FeedbackViewModel,
                    progressState = progressState,
                    toaster = toaster,

                    imageUrls = imageUrls,
                    videoUrls = videoUrls,

                    title = title,
                    content = content,
                    phoneNumber = phoneNumber,

                    complete = complete
                )
            }
        }
    }
}
