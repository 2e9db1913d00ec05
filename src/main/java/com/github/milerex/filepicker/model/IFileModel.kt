package com.github.milerex.filepicker.model

import java.io.File

/**
 * One entry of the file picker: a file or a folder of the device's storage.
 */
interface IFileModel {
    val name: String
    val path: String
    val size: Long
    val isDirectory: Boolean
    val lastModified: Long
}

/** An entry read from a [File]. */
data class FileModel(
    override val name: String,
    override val path: String,
    override val size: Long,
    override val isDirectory: Boolean,
    override val lastModified: Long,
) : IFileModel {
    constructor(file: File) : this(file.name, file.absolutePath, if (file.isDirectory) 0L else file.length(), file.isDirectory, file.lastModified())
}
