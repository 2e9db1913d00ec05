package com.github.milerex.filepicker.listpage

import com.github.milerex.filepicker.model.IFileModel

/**
 * One row (or grid cell) of the picker's file list: the entry it shows.
 */
class FileItem(val model: IFileModel)
