/*
 * Loads the detail entries of one micro course, taken from the view model's state, into an
 * observable list for the UI. prepare fetches them on the IO dispatcher through the injected
 * client and replaces the list on success. recycle empties the list again.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.MicroCourse
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.MicroCourseDetail
import org.zennevex.compose.network.client.SdykClient

class MicroCourseDetailViewModel : BasicViewModel() {


    private val scope: CoroutineScope = get()
    private val client: SdykClient = get()


    /**
     * The course is resolved on first read; if requireState yields null, requireNotNull throws
     * IllegalArgumentException, so course must not be read before that state is set.
     */
    private val courseLazy = lazy {
        requireNotNull(requireState<MicroCourse>()) { "MicroCourse is required" }
    }

    val course: MicroCourse
        get() = courseLazy.value

    val dataSource: SnapshotStateList<MicroCourseDetail> = mutableStateListOf<MicroCourseDetail>()

    val chapters: SnapshotStateList<MicroCourseChapter> = mutableStateListOf<MicroCourseChapter>()

    override val title: String
        get() = "微课详情"

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getMicroCourseDetail(course.id)
                if (response.isSuccessFul) {
                    // A successful response with null data clears the list instead of keeping old
                    // entries; on failure the list keeps what it held.
                    val data = response.data ?: emptyList()
                    dataSource.clear()
                    dataSource.addAll(data)
                    println("微课详情获取成功: ${data.size}个")
                } else {
                    println("微课详情获取失败: ${response.msg}")
                }
            }
        }
    }

    override fun recycle() {
        super.recycle()
        dataSource.clear()
    }
}
