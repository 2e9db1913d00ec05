/*
 * Shows the course progress and score by sharing the progress state of the course page's
 * MoocIndexViewModel. That model is found through ViewModelStateManager with the
 * "__rootModelStateId" argument. When no such model is found, this model keeps its own state and
 * fetches the progress itself.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.zennevex.compose.component.BasicStatelessViewModel
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.models.CourseProgress
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

/**
 * 课程首页“成绩”页：展示课程首页已加载的课程进度与成绩
 */
class MoocScoreViewModel : BasicStatelessViewModel() {
    private val client: UoocClient = get()

    val cid: Int by lazy { requireInt("cid") }

    private var rootModel: MoocIndexViewModel? = null

    /** 与课程首页共用的进度数据；拿不到课程首页时自行加载 */
    val data: MutableState<CourseProgress?> by lazy {
        // Chosen once, on first access: if the root model is found only later, data still points
        // to this model's own state.
        getRootModel()?.progressData ?: mutableStateOf<CourseProgress?>(null)
    }

    override val title: String
        get() = "成绩"

    private fun getRootModel(): MoocIndexViewModel? {
        rootModel?.let { return it }
        // A missing argument becomes null instead of throwing, and a blank id is treated the same
        // as a missing one.
        val stateId = runCatching { requireString("__rootModelStateId") }.getOrNull()
        if (stateId.isNullOrBlank()) return null
        // A failed lookup stores null, so the next call tries the lookup again.
        rootModel = ViewModelStateManager.getStateSync<MoocIndexViewModel>(stateId)
        return rootModel
    }

    override fun prepare() {
        super.prepare()
        val root = getRootModel()
        viewModelScope.launch {
            // With a root model, the progress is loaded by the root and read through the shared
            // state. Without one, the result is written into this model's own state, and only when
            // the call succeeds.
            if (root != null) {
                root.loadCourseProgress()
            } else {
                val response = client.getCourseProgress(cid)
                if (response.isSuccessFul()) data.value = response.data
            }
        }
    }
}
