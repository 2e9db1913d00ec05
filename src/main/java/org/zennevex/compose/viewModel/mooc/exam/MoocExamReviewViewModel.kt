/*
 * Adds nothing to BasicViewModel, because the class declares no members.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.component.BasicViewModel

class MoocExamReviewViewModel : BasicViewModel() {

}
