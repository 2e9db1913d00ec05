/*
 * Loads one chapter study record by its id and pairs each question from the passed-in item list
 * with its matching result. The request runs inside scope.launch under
 * withContext(uoocDispatchers.io). A successful response sets studyResult and rebuilds formatList.
 * A failed one only logs, so studyResult stays null.
 */
package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.models.sdyk.StudyRecordResult
import org.zennevex.compose.network.client.SdykClient

/**
 * 练习答题卡展示页
 * */
class MicroCourseExamResultViewModel : BasicViewModel() {
    /**
     * 做题结果
     * */
    val studyResult = mutableStateOf<StudyRecordResult?>(null)
    /**
     * Each entry is (item id, item, result), kept in dataSource order; items with no matching
     * result are left out.
     */
    val formatList = mutableStateListOf<Triple<Int, MicroCourseChapter.MicroCourseItem, StudyRecordResult.ItemStudyRecordResult>>()

    /**
     * 课程信息
     * */
    val courseId by lazy { requireInt("courseId") }
    val courseName by lazy { requireString("courseName") }

    /**
     * 微课资料信息
     * */
    val microCourseChapterId by lazy { requireInt("microCourseChapterId") }
    val microCourseChapterName by lazy { requireString("microCourseChapterName") }

    /**
     * 微课测验传入的做题记录ID
     * */
    val microCourseChapterStudyRecordId by lazy { requireString("microCourseChapterStudyRecordId") }

    /**
     * 题目信息
     * */
    val dataSource by lazy {
        val list = requireState<List<MicroCourseChapter.MicroCourseItem>>()
        println("🔍 MicroCourseExamResultViewModel: 获取到dataSource状态，数量=${list?.size ?: 0}")
        // A missing state gives an empty list, which leaves formatList empty even after a
        // successful load.
        list ?: emptyList()
    }

    private val scope: CoroutineScope = get()
    private val client: SdykClient = get()

    override val title: String
        get() = courseName

    override val topBarColor: Color
        get() = Color.Transparent

    override fun prepare() {
        // Once a record is loaded, later calls do nothing; after a failure studyResult is still
        // null, so the next call requests again.
        if (studyResult.value != null) return
        scope.launch {
            withContext(uoocDispatchers.io) {
                val resp = client.getChapterStudyRecord(microCourseChapterStudyRecordId)
                if (resp.isSuccessFul()) {
                    resp.data?.let {
                        println("获取答题卡成功:$it")
                        studyResult.value = it
                        // Cleared first so a repeated load never duplicates entries.
                        formatList.clear()
                        // For example, item ids [3, 5, 8] with results only for 3 and 8 give
                        // entries for 3 and 8.
                        dataSource.forEach { item ->
                            val result = it.itemStudyRecordResults.find { result ->
                                result.microCourseItemId == item.id
                            }
                            // find keeps only the first result per item id.
                            if (result != null) {
                                formatList.add(Triple(item.id, item, result))
                            }
                        }
                    }
                } else {
                    println("获取答题卡失败:${resp.msg}")
                }
            }
        }
    }
}
