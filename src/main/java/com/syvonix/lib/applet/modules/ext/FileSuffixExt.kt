package com.syvonix.lib.applet.modules.ext

import java.io.File

/** The file's suffix with its dot (".png"); "" when the name has none. */
fun File.extension(): String = name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
