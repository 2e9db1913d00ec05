/*
 * Registers the mooc_exam_review route to a BasicScreen over MoocExamReviewViewModel whose
 * modelContent body is empty, so this screen adds no content of its own.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamReviewViewModel

@Route(path = "mooc_exam_review")
class MoocExamReviewScreen : BasicScreen<MoocExamReviewViewModel>() {
	
	@Composable
	override fun modelContent(model: MoocExamReviewViewModel, navigator: Navigator, scale: Dp) {
	}
}
