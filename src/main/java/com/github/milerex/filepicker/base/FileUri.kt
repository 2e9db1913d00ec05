package com.github.milerex.filepicker.base

import android.net.Uri
import java.io.File

/** The file's address as a file:// uri. */
fun File.uri(): Uri = Uri.fromFile(this)
