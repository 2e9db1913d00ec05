package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.localNavigatorController
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel

@Route(path = "mooc_exam_start")
class MoocExamStartScreen : BasicScreen<MoocExamStartViewModel>() {
	
	@Composable
	override fun modelContent(model: MoocExamStartViewModel, navigator: Navigator, scale: Dp) {
		val controller = localNavigatorController.current
		
		val list = remember { model.list }
		
		// 只有在考试未完成时才收集Flow数据
		if (!model.isFinished) {
			// 在LaunchedEffect中处理异步数据加载
			LaunchedEffect(Unit) {
				// Runs once per composition entry; distinctUntilChanged skips re-emitting the same
				// exam, and filterNotNull waits for the first load.
				snapshotFlow { model.data.value }
					.distinctUntilChanged()
					.filterNotNull()
					.map { it }
					.collect { exam ->
						
						// 生成题型统计数据
						model.list.clear()
						val questionTypes = listOf(
							"单选题" to exam.singleChoiceQuestion,
							"多选题" to exam.multipleChoiceQuestion,
							"填空题" to exam.fillInQuestion,
							"名词解释题" to exam.explanation,
							"问答题" to exam.questionAnswer,
							"论述题" to exam.discussion,
							"判断题" to exam.judgment,
							"综合题" to exam.comprehensive
						)
						model.list.addAll(questionTypes)
					}
			}
		}
		
		val loading = remember {
			mutableStateOf("")
		}
		
		// A finished exam shows viewScore instead of data, matching the skipped collection above,
		// so list stays as the model already holds it.
		ExamStartPanel(
			loading = loading,
			list = list,
			exam = if (model.isFinished) model.viewScore else model.data,
			cid = model.cid,
			tid = model.tid,
			finish = model.isFinished,
			navigator = controller,
			scale = scale,
			tag = model.tag
		)
	}
}
