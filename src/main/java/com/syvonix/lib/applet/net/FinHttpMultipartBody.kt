/*
 * Holds one named file part for a multipart body, with an optional file name.
 */
package com.syvonix.lib.applet.net

import java.io.File

class FinHttpMultipartBody(val name: String, val fileName: String?, val file: File)
