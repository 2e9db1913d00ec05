package org.zennevex.compose.viewModel

import androidx.compose.ui.graphics.Color
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.ProgressState

/**
 * 相册/相机 (gallery): pictures or videos picked from the device, or one taken with the camera,
 * handed back to the page that opened it as a GalleryResult of file paths.
 * Parameters: "galleryType" (CAMERA, COMMON, IMAGE or VIDEO; IMAGE when absent) and "maxSelect".
 */
class GalleryViewModel : BasicViewModel() {

    enum class GalleryType {
        CAMERA,
        COMMON,
        IMAGE,
        VIDEO,
    }

    internal val scope: CoroutineScope by lazy { get<CoroutineScope>() }

    val galleryType: GalleryType by lazy {
        GalleryType.entries.firstOrNull { it.name == requireString("galleryType", GalleryType.IMAGE.name) } ?: GalleryType.IMAGE
    }

    /** How many assets may be picked; at least one. */
    val maxCount: Int by lazy { (requireString("maxSelect", "9").toIntOrNull() ?: 9).coerceAtLeast(1) }

    override val title: String
        get() = if (galleryType == GalleryType.CAMERA) "拍照" else "相册"

    /** The picker draws its own bar. */
    override val hasTopBar: Boolean
        get() = galleryType == GalleryType.CAMERA

    override val topBarColor: Color
        get() = Color.Black

    override val titleColor: Color
        get() = Color.White

    override val tintColor: Color
        get() = Color.White

    /** Publishes the picked files' paths to the page waiting for this gallery's result. */
    suspend fun processFiles(files: List<File>, state: ProgressState) {
        runProcessFiles(state, files, this)
    }
}
