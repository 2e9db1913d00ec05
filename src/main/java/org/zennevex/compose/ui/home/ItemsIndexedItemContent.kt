/*
 * Renders one lazy list row by taking the element at the given index as a task and drawing it
 * through the screen with the navigator.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import org.zennevex.compose.models.TodoTask
import org.zennevex.compose.utils.Navigator

/**
 * itemsIndexed 的列表项内容：按下标取出任务并显示
 */
class ItemsIndexedItemContent(
    private val items: List<Any?>,
    private val screen: TaskScreen,
    private val navigator: Navigator
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        screen.TaskItem(items[index] as TodoTask, navigator)
    }
}
