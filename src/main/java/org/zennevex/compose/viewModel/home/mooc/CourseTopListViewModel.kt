/*
 * Holds screen state for a hot-course list. The courses passed in through requireState are copied
 * once into an observable list that the UI reads, and the opacity of the white top bar follows
 * alpha.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.models.MoocIndex

class CourseTopListViewModel : BasicViewModel() {
    override fun prepare() {
        // The empty check stops repeated prepare calls from adding the courses twice.
        if (courseItems.isEmpty()) {
            courseItems.addAll(courses)
            println("热门课程列表初始化: ${courses.size}个")
        }
    }

    override val title: String
        get() = "热门推荐"

    override val topBarColor: Color
        get() = Color.White.copy(alpha = alpha)

    var alpha by mutableStateOf(0.0f)

    val courseList: SnapshotStateList<MoocIndex.RecommendHot>
        get() = courseItems

    /**
     * The state is read on first access and then cached. A missing state gives an empty list, so
     * prepare then adds nothing.
     */
    private val coursesLazy = lazy {
        requireState<List<MoocIndex.RecommendHot>>() ?: emptyList()
    }

    val courses: List<MoocIndex.RecommendHot> by coursesLazy

    private val courseItems =
        mutableStateListOf<MoocIndex.RecommendHot>()
}
