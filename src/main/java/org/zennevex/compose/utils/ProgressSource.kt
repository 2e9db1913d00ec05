/*
 * Forwards reads from an okio Source and reports the running byte count and the given total after
 * every read. The end-of-stream call returns -1, adds nothing and so repeats the final count.
 */
package org.zennevex.compose.utils

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class ProgressSource(
  delegate: Source,
  private val totalBytes: Long,
  private val onProgress: (bytesRead: Long, totalBytes: Long) -> Unit
) : ForwardingSource(delegate) {
  private var bytesRead: Long = 0
  
  override fun read(sink: Buffer, byteCount: Long): Long {
    val read = super.read(sink, byteCount)
    if (read != -1L) {
      bytesRead += read
    }
    onProgress(bytesRead, totalBytes)
    return read
  }
}
