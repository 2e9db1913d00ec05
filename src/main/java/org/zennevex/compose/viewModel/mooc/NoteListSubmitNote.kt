/*
 * Saves edited note content on the server, then patches the matching entry in the shared list so
 * it reflects the edit without a reload.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.utils.showToast

suspend fun NoteListViewModel.submitNote(
  data: CourseNote.Data,
  content: String,
  onSuccess: () -> Unit,
  toaster: ToasterState
) {

  val response = client.editNotes(
    id = data.id,
    content = content
  )

  if (response.isSuccessFul) {
    val index = notes.indexOfFirst { it.id == data.id }
    // A missing id skips the patch, but onSuccess still runs.
    if (index >= 0) {
      notes[index] = notes[index].copy(content = content)
    }
    onSuccess()
  } else {
    toaster.showToast(response.msg as String)
  }

}
