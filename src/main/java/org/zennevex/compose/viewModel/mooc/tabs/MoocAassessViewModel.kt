/*
 * Drives the course assessment page at two depths. Depth 0 shows the exam, homework and test
 * lists, and any greater depth shows the course's assessment criteria. The depth picks the top-bar
 * settings and title and also picks prepare's branch. prepare reads the depth stored by
 * injectScreen, so a call before injectScreen takes the depth-0 branch.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.get
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.CourseRule
import org.zennevex.compose.network.client.UoocClient

@StabilityInferred(parameters = 0)
class MoocAassessViewModel : BasicStatelessViewModel() {
    /**
     * Both are resolved from Koin when the view model is built; scope hosts every launch in
     * prepare.
     */
    private val scope: CoroutineScope = get()
    internal val client: UoocClient = get()

    /**
     * Held in Compose state so the top-bar getters below recompute when injectScreen changes it.
     */
    private var depth: Int by mutableStateOf(0)
    /**
     * Resolved once, on first read, from requireInt("cid"). Here only the criteria branch reads
     * it.
     */
    val cid: Int by lazy { requireInt("cid") }
    /**
     * Wraps a Lazy so requireState runs only when the rule is first read. A successful load
     * replaces the Lazy with one that already holds the fetched course.
     */
    val courseRule = mutableStateOf(lazy<CourseRule.Course?> { requireState<CourseRule.Course>() })
    val assess = mutableStateOf<AassessItem?>(null)

    val courseRuleLoading = mutableStateOf(false)
    val courseRuleError = mutableStateOf<String?>(null)

    override val hasTopBar: Boolean
        get() = when (depth) {
            0 -> super.hasTopBar
            else -> true
        }

    override val showingTitle: Boolean
        get() = when (depth) {
            0 -> super.showingTitle
            else -> true
        }

    override val title: String
        get() = when (depth) {
            0 -> "考核"
            else -> "考核标准"
        }

    override val topBarColor: Color
        get() = when (depth) {
            0 -> super.topBarColor
            else -> Color.White
        }

    override fun <T : BasicViewModel> injectScreen(
        screen: BasicScreen<T>,
        scope: CoroutineScope,
        depth: Int,
    ) {
        this.depth = depth
    }

    /**
     * Prepared on every entry of the page, so the lists show a paper committed meanwhile; the
     * criteria page (depth > 0) returns early once its rule is loaded.
     */
    override fun shouldRePrepare(): Boolean = true

    override fun prepare() {
        if (depth > 0) {
            // 加载考核标准数据
            if (courseRule.value.value != null) {
                println(" 考核标准数据已存在，跳过加载")
                return
            }
            println(" 开始加载考核标准数据，cid=$cid")
            // Loading is set and any old error cleared before the launch, so a retry never shows
            // the previous error beside the spinner.
            courseRuleLoading.value = true
            courseRuleError.value = null
            // The states are written on the main thread: a write from another thread while the
            // list reads them could leave it showing the empty state.
            scope.launch {
                withContext(uoocDispatchers.main) {
                    try {
                        // Only the request runs on io; the response is handled back on main.
                        val response = withContext(uoocDispatchers.io) { client.courseRule(cid) }
                        courseRuleLoading.value = false
                        if (response.isSuccessFul) {
                            val course = response.data?.course
                            // A successful response without a course still counts as a failure and
                            // sets "数据为空".
                            if (course != null) {
                                courseRule.value = lazy { course }
                                println(" 考核标准数据加载成功")
                            } else {
                                courseRuleError.value = "数据为空"
                                println("❌ 考核标准数据为空")
                            }
                        } else {
                            // The server's message is shown when present, otherwise a fixed
                            // fallback text.
                            courseRuleError.value = response.msg ?: "加载失败"
                            println("❌ 考核标准加载失败: ${response.msg}")
                        }
                    } catch (e: Exception) {
                        courseRuleLoading.value = false
                        courseRuleError.value = "网络错误: ${e.message}"
                        println("❌ 考核标准加载异常: ${e.message}")
                    }
                }
            }
        } else {
            // 加载考核数据：考试、作业、测验三个列表合并后一起写入 assess
            scope.launch {
                withContext(uoocDispatchers.main) {
                    prepareFlows()
                }
            }
        }
    }

    companion object {
        /**
         * Returns the current rule object through the Lazy, triggering requireState if nothing has
         * been loaded yet.
         */
        fun MoocAassessViewModel.copy(): CourseRule.Course? = courseRule.value.value
    }
}
