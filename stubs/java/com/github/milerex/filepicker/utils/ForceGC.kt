// Stand-in for the file picker library's memory helper (the library is not served).
package com.github.milerex.filepicker.utils

/**
 * Asks the runtime to collect garbage now, after a download has dropped its large buffers.
 */
fun forceGC() {
    System.gc()
    System.runFinalization()
}
