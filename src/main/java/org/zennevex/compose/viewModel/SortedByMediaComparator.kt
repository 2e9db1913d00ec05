package org.zennevex.compose.viewModel

import java.io.File
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.getFileExtension

/**
 * Orders the feedback's media for upload: pictures first, then videos, then any other file; files
 * of one kind keep their order.
 */
internal class SortedByMediaComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = rank(a).compareTo(rank(b))

    private fun rank(file: File): Int =
        when (FileConstant.getExtensionType(".${getFileExtension(file.name).lowercase()}")) {
            FileConstant.Extension.PHOTO -> 0
            FileConstant.Extension.VIDEO -> 1
            else -> 2
        }
}
