/*
 * Fetches one more page of keyword search results on the io dispatcher, converts each record into
 * a SearchModel with keyword-highlighted title and subtitle, and appends them to courseList. The
 * refresh state's loading flag is cleared before the response is examined, so it resets on success
 * and failure alike. On success classifyChange runs after the append; on failure the response
 * message is shown as a toast.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.fleeksoft.ksoup.Ksoup
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.utils.showToast

suspend fun MoocSearchViewModel.loadMoreCourseFilter(
    state: UltraSwipeRefreshState,
    tag: ClassifySelected.CollegeTag,
    toaster: ToasterState,
    keyword: String,
    page: Int,
) {
    val orgData = withContext(uoocDispatchers.io) {
        fetchCourseSearchPage(keyword, page)
    }
    state.setLoading(false)
    if (orgData.isSuccessFul()) {
        // Missing data yields an empty list, so nothing is appended but classifyChange still runs.
        val records = orgData.data?.data ?: emptyList()
        courseList.addAll(records.map {
            val titleHighlight = buildAnnotatedString {
                highlightForKeyword(
                    text = Ksoup.parse(it.name).text(),
                    keyword = keyword,
                    textSize = 15.sp,
                )
            }
            val contentHighlight = buildAnnotatedString {
                // Subtitle is org/user plus the title in parentheses only when its text is
                // non-empty, so parts A, B, C give "A/B(C)".
                highlightForKeyword(
                    text = "${Ksoup.parse(it.orgName).text()}/${
                        Ksoup.parse(it.uname).text()
                    }${
                        Ksoup.parse(it.title).text().takeIf { post -> post.isNotEmpty() }?.let { post -> "($post)" } ?: ""
                    }",
                    keyword = keyword,
                    textSize = 12.sp,
                )
            }
            SearchModel(
                titleText = titleHighlight,
                contentText = contentHighlight,
                studyNumber = it.studentNum,
                coverImage = it.coverImg,
                detailUrl = it.appH5Url,
                course = it,
            )
        })
        println("没 选择的分类变化 ${tag.selectedIdx.value}")
        classifyChange(toaster, state)
    } else {
        toaster.showToast(orgData.msg)
    }
}
