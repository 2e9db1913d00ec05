package org.zennevex.compose.viewModel.home.microCourse

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel

/**
 * 答题卡
 * */
class MicroCourseExamSheetViewModel : BasicViewModel() {
    private val scope: CoroutineScope = get()

    /**
     * This is a plain list, not state. It is filled once, when the saved state handle is injected.
     */
    val dataSource = mutableListOf<MicroCourseExamSheet>()

    var haveSubjectiveQuestionType by mutableStateOf(false)

    var isProcessing by mutableStateOf(false)

    override val title: String
        get() = "答题卡"

    val chapterName by lazy { requireString("chapterName", "") }

    val currentIndex by lazy { requireInt("currentIndex", 0) }

    val totalCount by lazy { requireInt("totalCount", 0) }

    private val examData by lazy { requireState<List<Map<String, Any>>>("__examDataId") ?: emptyList() }

    // The pages come with the route parameters, so the list is built once the handle holding them
    // is injected (not at construction, when the handle is still empty).
    override fun onSavedStateHandleReady() {
        super.onSavedStateHandleReady()
        initDataSource()
    }

    private fun initDataSource() {
        val group = mutableMapOf<String, MutableList<Map<String, Any>>>()
        examData.forEach {
            // Each map must hold a String typeName, an Int index and a Boolean isAnswered, or
            // these casts throw.
            val type = it["typeName"] as String
            // Any other type sets the flag, including 名词解释.
            if (type !in listOf("单选题", "多选题", "判断题")) {
                haveSubjectiveQuestionType = true
            }
            group.getOrPut(type) { mutableListOf() }.add(it)
        }
        // Known types come first in this order. Other types follow in first-seen order, since
        // mutableMapOf keeps insertion order. Within a type, items keep examData order.
        val typeOrder = listOf("单选题", "多选题", "判断题", "名词解释")
        typeOrder.forEach { type ->
            val list = group[type] ?: return@forEach
            dataSource.add(MicroCourseExamSheet.SheetTitle(type))
            dataSource.addAll(list.map {
                MicroCourseExamSheet.SheetItem(it["index"] as Int, it["isAnswered"] as Boolean)
            })
        }
        group.forEach { (type, list) ->
            if (type !in typeOrder) {
                dataSource.add(MicroCourseExamSheet.SheetTitle(type))
                dataSource.addAll(list.map {
                    MicroCourseExamSheet.SheetItem(it["index"] as Int, it["isAnswered"] as Boolean)
                })
            }
        }
    }
}
