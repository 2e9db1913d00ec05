/*
 * Loads one micro-course chapter and exposes it as Compose state for the screen. prepare() fetches
 * the chapter on the injected scope with the io dispatcher, copies its items, then sorts its file
 * URLs into video, image and other lists. The UI reads those lists and holds per-key video
 * controllers and a fullscreen pair, which pause() and clearFocus() act on. Each successful load
 * clears the lists before refilling them.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.pref
import org.zennevex.compose.ui.home.microCourse.pauseVideoItem

class MicroCourseExamStartViewModel : BasicViewModel(){
    // 是否允许使用蜂窝网络播放视频
    var videoCellularEnabled by  pref(false,"videoCellularEnabled")
    internal val client by inject<SdykClient>()

    private val scope by inject<CoroutineScope>()
    /**
     * Read lazily from the screen's arguments on first access, so it is resolved only when first
     * used.
     */
    internal val courseId by lazy { requireInt("courseId",0) }
    internal val courseName by lazy { requireString("courseName","") }
    internal val microCourseChapterId by lazy { requireInt("microCourseChapterId",0) }
    internal val microCourseChapterName by lazy { requireString("microCourseChapterName","") }
    internal val isFinish by lazy { requireBoolean("isFinish",false) }
    // 全屏状态：(索引, 是否全屏)
    val isFullscreen= mutableStateOf(-1 to false)

    val controllers = mutableStateMapOf<Int, VideoPlayerController>()
    internal var microCourseItems = mutableStateListOf<MicroCourseChapter.MicroCourseItem>()

    var isInForeground by mutableStateOf(false)


    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getMicroCourseChapter(courseId, microCourseChapterId)
                if (response.isSuccessFul()) {
                    // Null data leaves the io block early, so the earlier items and file lists
                    // stay as they were.
                    chapter.value = response.data?:return@withContext
                    microCourseItems.clear()
                    microCourseItems.addAll(chapter.value!!.microCourseItems)
                    imageList.clear()
                    videoList.clear()
                    otherFileList.clear()


                    // 按扩展名将文件分为视频、图片和其他文件
                    chapter.value!!.fileUrls.forEach {
                        // Example: "a/b c.MP4-aliyun-x" becomes "a/b%20c.MP4", with name
                        // "b%20c.MP4" and extension "mp4", so it is a video. The list keeps the
                        // untrimmed original string, not fileUrl.
                        val fileUrl = it.substringBefore("-aliyun-").replace(" ", "%20")
                        // Empty paths and paths starting with "/" are skipped and go into no list.
                        if (fileUrl.isEmpty() || fileUrl.startsWith("/")) return@forEach
                        val fileName = fileUrl.split("/").lastOrNull() ?: return@forEach
                        val ext = fileName.substringAfterLast(".").lowercase()
                        // This tests endsWith, not equality, so any extension ending in "mp4"
                        // counts as a video.
                        if (ext.endsWith("mp4"))
                            videoList.add(it)
                        else if (ext in listOf("png", "jpg", "gif", "jpeg", "bmp"))
                            imageList.add(it)
                        else otherFileList.add(Triple(fileName.replace("%20", " "), ext, it))
                    }


                } else {
                    // A failed response is only printed, and the lists keep their previous
                    // contents.
                    println("error:${response.msg}")
                }
            }
        }
    }



    val chapter = mutableStateOf<MicroCourseChapter?>(null)

    val videoList = mutableStateListOf<String>()
    val imageList = mutableStateListOf<String>()
    /**
     * Each entry holds the display name with "%20" turned back into spaces, the lowercase
     * extension and the original URL.
     */
    val otherFileList = mutableStateListOf<Triple<String, String, String>>()

    // 标题为课程名称
    override val title get() = (courseName)

    /** Pauses every video of the chapter. */
    fun pause() {
        controllers.values.forEach { pauseVideoItem(it) }
    }

    /** No video keeps the screen: leaves fullscreen. */
    fun clearFocus() {
        // An index of -1 means no item is fullscreen.
        isFullscreen.value = -1 to false
    }
}
