/*
 * Holds the state for a credit-course list screen: a fixed list of attribute filters, a category
 * list that prepare fetches, and the loaded courses. refreshCourseFilter clears the courses and
 * reloads them for the current selections, and loadMoreCourseFilter appends the next page. Both
 * read categorySelectedIndex into classify and courseSelectedIndex into classifyCourse. Both
 * report progress through the swipe-refresh state they are given. Requests run on the io
 * dispatcher inside an injected scope, and both methods share one job handle.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.king.ultraswiperefresh.UltraSwipeRefreshState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CreditCategory
import org.zennevex.compose.models.CreditCourse
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.printlnFix

class CreditCourseViewModel : BasicViewModel() {

    override val title: String = "学分课"
    private val scope: CoroutineScope = get()
    /**
     * A refresh cancels whatever this holds, so a pending refresh or page load is dropped before a
     * new refresh starts.
     */
    private var refreshJob: Job? = null
    private val client: UoocClient = get()

    val classifyCourse = mutableStateListOf<CreditCategory.CourseCategory>()

    /**
     * Pairs of display label and the attribute value sent to listCourse; categorySelectedIndex
     * indexes this list directly.
     */
    val classify = mutableStateListOf(
        "全部课程" to "",
        "MOOC学分课" to "MOOC",
        "SPOC学分课" to "SPOC",
        "公开课" to "MOOC-ALL"
    )
    val courses = mutableStateListOf<CreditCourse.CreditCourseData>()

    val isShowing = mutableStateOf(false)
    val classifySelectedIndex = mutableStateOf(-1)

    /**
     * Index into classify; the default 0 selects the entry whose attribute is empty.
     */
    val categorySelectedIndex = mutableStateOf(0)
    /**
     * Index into classifyCourse; an index outside that list falls back to listing without a
     * category.
     */
    val courseSelectedIndex = mutableStateOf(0)

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val category = client.category()
                if (category.isSuccessFul) {
                    // Cleared only after a successful response, so repeated calls don't duplicate
                    // categories and a failure keeps the old list.
                    classifyCourse.clear()
                    val courseCategory = category.data?.courseCategory ?: emptyList()
                    classifyCourse.addAll(courseCategory)
                }
            }
        }
    }

    fun refreshCourseFilter(refreshState: UltraSwipeRefreshState?) {
        refreshState?.isRefreshing = true
        refreshJob?.cancel()
        val name = classify[categorySelectedIndex.value].second
        // Until the categories from prepare arrive, the list is asked for with the client's
        // default category.
        val id = classifyCourse.getOrNull(courseSelectedIndex.value)
        // Cleared before the request so the list is empty while loading, and it stays empty if the
        // response fails.
        courses.clear()
        printlnFix("搞什么啊?? refreshCourseFilter category:$name course:${id?.id}")
        refreshJob = scope.launch {
            withContext(uoocDispatchers.io) {
                // page and page size keep their defaults
                val fetchFilterCourseData = if (id == null) client.listCourse(attribute = name) else client.listCourse(s = id.id.toString(), attribute = name)
                // Reset before the success check, so the indicator also stops on an unsuccessful
                // response.
                refreshState?.isRefreshing = false
                if (fetchFilterCourseData.isSuccessFul) {
                    courses.addAll(fetchFilterCourseData.data?.data ?: emptyList())
                }
            }
        }
    }

    fun loadMoreCourseFilter(refreshState: UltraSwipeRefreshState) {
        // pages hold 15 courses; a partial page means there is nothing more to load
        if (courses.isEmpty() || courses.size % 15 != 0) {
            return
        }
        // For example, 30 loaded courses give 30 / 15 + 1 = page 3.
        val currentPage = courses.size / 15 + 1
        // Skips the call while a page load is already running.
        if (refreshState.isLoading) {
            return
        }
        println("加载更多 currentPage:$currentPage")
        refreshState.isLoading = true
        val name = classify[categorySelectedIndex.value].second
        val id = classifyCourse.getOrNull(courseSelectedIndex.value)
        refreshJob = scope.launch {
            withContext(uoocDispatchers.io) {
                val fetchFilterCourseData = if (id == null) client.listCourse(currentPage, attribute = name) else client.listCourse(currentPage, s = id.id.toString(), attribute = name)
                refreshState.isLoading = false
                if (fetchFilterCourseData.isSuccessFul) {
                    courses.addAll(fetchFilterCourseData.data?.data ?: emptyList())
                }
            }
        }
        // Also clears the loading flag when the job is cancelled or ends early, which can leave
        // the reset inside the block unreached.
        refreshJob?.invokeOnCompletion { refreshState.isLoading = false }
    }


}
