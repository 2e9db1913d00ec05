/*
 * Holds a chosen image file and whether it exceeded the 10 MB limit.
 */
package com.syvonix.lib.applet.modules.feedback.image

import java.io.File

data class ImageChooseFile(val file: File, val isOver: Boolean)
