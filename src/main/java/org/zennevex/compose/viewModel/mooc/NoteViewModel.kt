/*
 * Backs a note-writing screen by holding the editable text and posting it through the client with
 * the course and catalog ids. submit rejects empty text with a toast, then runs the request in the
 * injected scope on the IO dispatcher and either calls onSuccess or shows the server message.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.showToast

class NoteViewModel : BasicViewModel() {

  val textContentField = mutableStateOf(TextFieldValue(""))

  val scope: CoroutineScope = get()

  val client: UoocClient = get()

  /**
   * Lazy, so requireInt runs on first access rather than at construction.
   */
  val cid by lazy { requireInt("cid") }

  val catalogId by lazy { requireInt("catalogId") }


  override val title: String
    get() = "记笔记"

  fun submit(toaster: ToasterState, onSuccess: () -> Unit) {

    if (textContentField.value.text.isEmpty()) {
      toaster.showToast("请输入内容")
      return
    }

    scope.launch {
      // onSuccess and the error toast also run on the IO dispatcher, since both are called inside
      // this block.
      withContext(uoocDispatchers.io) {
        val result = client.addNote(cid, catalogId, textContentField.value.text)

        if (result.isSuccessFul) {
          onSuccess()
        } else {
          toaster.showToast(result.msg as String)
        }
      }
    }
  }

}
