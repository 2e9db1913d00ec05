package com.syvonix.lib.applet.modules.ext

import java.io.File
import java.io.FileFilter

/** The files in this folder and its sub-folders that [filter] accepts; empty when it is no folder. */
fun File.collectFiles(filter: FileFilter): List<File> =
    walkTopDown().filter { it.isFile && filter.accept(it) }.toList()

/** Deletes each file of the list; no list deletes nothing. */
fun List<File>?.deleteFiles() {
    this?.forEach { it.delete() }
}

/** This number, or [default] when there is none. */
fun <T : Number> T?.orDefault(default: T): T = this ?: default
