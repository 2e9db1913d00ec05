package com.syvonix.lib.applet.video.processing.output

import java.io.File

/** A finished video compression: the file written. */
class VideoOutput(val file: File)
