/*
 * Builds a FileNameByTaskId from two values. invoke forwards to create, which uses named
 * arguments, so the mapping stays correct even if the data class reorders its properties.
 */
package org.zennevex.compose.core.database

internal class FileNameByTaskIdFactory : (String, Long) -> FileNameByTaskId {
    fun create(
        fileName: String,
        totalSize: Long
    ): FileNameByTaskId = FileNameByTaskId(
        fileName = fileName,
        totalSize = totalSize
    )

    override fun invoke(fileName: String, totalSize: Long): FileNameByTaskId =
        create(fileName, totalSize)

    companion object {
        val instance: FileNameByTaskIdFactory = FileNameByTaskIdFactory()
    }
}
