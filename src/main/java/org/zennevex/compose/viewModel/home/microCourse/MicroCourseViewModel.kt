/*
 * Holds the micro-course list for the screen. The courses are read once from requireState, falling
 * back to an empty list, and the lazy value is cached after that first read. prepare copies them
 * into an observable list only while that list is still empty.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.collections.emptyList
import kotlin.Lazy
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.models.sdyk.MicroCourse

class MicroCourseViewModel : BasicViewModel() {

    private val lazyCourses: Lazy<List<MicroCourse>> = lazy {
        requireState<List<MicroCourse>>() ?: emptyList()
    }

    fun getLazyCourses(): List<MicroCourse> {
        return lazyCourses.value
    }

    val courses: SnapshotStateList<MicroCourse> = mutableStateListOf<MicroCourse>()

    /**
     * The isEmpty guard keeps repeated prepare calls from adding the same courses twice.
     */
    override fun prepare() {
        if (courses.isEmpty()) {
            courses.addAll(getLazyCourses())
            println("微课列表初始化: ${getLazyCourses().size}个")
        }
    }


    override val title: String
        get() = "微课"

    override val haveStatusDivider: Boolean
        get() = true

}
