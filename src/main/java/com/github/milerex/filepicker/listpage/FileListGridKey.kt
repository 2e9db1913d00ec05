/*
 * Builds each grid key by passing the index and its FileItem to the supplied key function.
 */
package com.github.milerex.filepicker.listpage

public class FileListGridKey(
  private val key: (index: Int, FileItem) -> Any,
  private val items: List<FileItem>
) : (Int) -> Any {
  public override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
