package com.github.milerex.filepicker.listpage

public class FileListLazyContentType(
  private val items: List<FileItem>
) : (Int) -> Any? {
  /**
   * Reading items[index] still throws when index is out of range.
   */
  public override fun invoke(index: Int): Any? {
    // The item is only read; no content type is given.
    val it: Any? = items[index]
    return null
  }
}
