/*
 * Draws the note at a given list position through NoteItem, handing the navigator along so the
 * item can use it.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.CourseNote
import org.zennevex.compose.utils.Navigator

@Composable
private fun NoteListScreen.IndexedNoteItem(
    items: List<CourseNote.Data>,
    navigator: Navigator,
    scope: LazyItemScope,
    index: Int
) {
    // items[index] throws for an index outside the list, so callers must pass a valid position.
    val item: CourseNote.Data = items[index]
    NoteItem(data = item, navigator = navigator)
}
