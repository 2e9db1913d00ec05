/*
 * Fetches the terms of the selected major through the view model's client. On success it rebuilds
 * the view model's term list on the main dispatcher, with TermAll first. On failure it shows the
 * response message as a toast, and only if a toaster was given.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.utils.showToast

/**
 * 获取当前专业的学期列表并更新视图模型。
 */
internal class GetMajorListBlock(
    private val viewModel: StudyDegreeViewModel,
    private val toaster: ToasterState?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns without a request when majorIndex is past the end, for example an empty
        // majorList with index 0.
        if (viewModel.majorList.size <= viewModel.majorIndex.value) return

        val result = viewModel.sdykClient.getTerms(
            viewModel.majorList[viewModel.majorIndex.value].examType,
            viewModel.majorList[viewModel.majorIndex.value].level,
            viewModel.majorList[viewModel.majorIndex.value].teachingPlanId
        )

        // The terms are replaced on the main thread, between frames, as the page reads them.
        if (result.isSuccessFul) withContext(uoocDispatchers.main) {
            viewModel.terms.clear()
            viewModel.terms.add(Terms.Term.TermAll)
            viewModel.terms.addAll(result.data?.terms ?: emptyList())
        } else {
            toaster?.showToast(result.msg)
        }
    }
}
