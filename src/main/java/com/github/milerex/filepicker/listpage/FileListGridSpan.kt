/*
 * Works out each grid cell's span by handing the span scope, the index and the FileItem at that
 * index to the supplied span function.
 */
package com.github.milerex.filepicker.listpage

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

public class FileListGridSpan(
  private val span: (LazyGridItemSpanScope, Int, FileItem) -> GridItemSpan,
  private val items: List<FileItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
  public override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
    // The index must lie within items, or the lookup throws.
    return span(scope, index, items[index])
  }
}
