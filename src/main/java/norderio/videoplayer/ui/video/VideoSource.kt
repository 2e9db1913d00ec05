package norderio.videoplayer.ui.video

/**
 * The media a player plays: a network address or a file on the device.
 */
sealed class VideoSource {
    /** What the player opens: the address, or the file's path. */
    abstract val uri: String

    data class Url(val url: String) : VideoSource() {
        override val uri: String get() = url
    }

    data class File(val file: java.io.File) : VideoSource() {
        override val uri: String get() = file.path
    }
}
