/*
 * Suspending handler bound to one FileItem; each call passes that item's model to onSelect without
 * ever suspending.
 */
package com.github.milerex.filepicker.listpage

import com.github.milerex.filepicker.model.IFileModel
import kotlinx.coroutines.CoroutineScope

class ItemContentClick4(
  private val onSelect: (IFileModel) -> Unit,
  private val item: FileItem
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    onSelect(item.model)
  }
}
