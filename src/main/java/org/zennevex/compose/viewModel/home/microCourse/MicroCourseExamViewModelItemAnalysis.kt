/*
 * Fetches one item's analysis and, on a successful response with data, stores it under the item
 * id's string and in the item itself; failures are only printed.
 */
package org.zennevex.compose.viewModel.home.microCourse

suspend fun MicroCourseExamViewModel.loadItemAnalysis(
    chapterId: Int,
    itemId: Int,
    item: MicroCourseExamItem?,
) {
    val response = sdykClient.itemAnalysis(chapterId, itemId)
    if (response.isSuccessFul()) {
        val data = response.data ?: return
        analysisStates[itemId.toString()]?.value = data
        item?.analysis?.value = data
    } else {
        println("获取题目解析失败:" + response.msg)
    }
}
