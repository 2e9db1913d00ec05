/*
 * Renders one assessment row by passing the screen's model, the navigator and the item at that
 * index to renderAssessmentItem.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.utils.Navigator

class AssessItemRowContent(private val items: List<*>,
                           private val screen: MoocAassessScreen,
                           private val navigator: Navigator
) {
    @Composable
    fun invoke(scope: LazyItemScope, item: Int): Unit {
        // A null item returns early, so that row draws nothing.
        screen.renderAssessmentItem(screen.model, navigator, items[item] ?: return)
    }
}
