package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable
import org.zennevex.compose.models.NoProguard

/** The files of one scheduled lesson. */
@Serializable
data class CourseMaterial(
    val files: List<File> = emptyList(),
) : NoProguard {
    @Serializable
    data class File(
        val fid: String = "",
        val name: String = "",
        val url: String = "",
    ) : NoProguard
}
