/*
 * Renders one lazy-grid cell: the index picks a FileItem from items, and FileListItem draws it
 * with the shared page state, the select, long-click and check callbacks, the checked state and
 * the config.
 */
package com.github.milerex.filepicker.listpage

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.github.milerex.filepicker.FilePickerConfiguration
import com.github.milerex.filepicker.model.IFileModel

public class FileListGridItemContent(
  private val items: List<FileItem>,
  private val state: FileListPageState,
  private val onSelect: (IFileModel) -> Unit,
  private val onLongClick: () -> Unit,
  private val checked: State<Any?>,
  private val onCheck: (IFileModel) -> Unit,
  private val config: FilePickerConfiguration
) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
  public override fun invoke(
    scope: LazyGridItemScope,
    index: Int,
    composer: Composer,
    changed: Int
  ): Unit {
    val it: Any? = items[index]
    // The element must be a FileItem or the cast throws; the incoming changed value is not
    // forwarded, and 0 is passed instead.
    FileListItem(state, onSelect, onLongClick, checked, onCheck, config, it as
        FileItem, composer, 0)
  }
}
