/*
 * Renders one row of a lazy download-detail list. It takes the task at the given index and wraps
 * its DownloadDetailTaskItem in a swipeable view that reveals a delete button behind it. It also
 * passes the item the task's position in the view model's downloading list. One remembered dp
 * state sets both the swipe view's height and width, and the same state object is handed to the
 * task item.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.DeleteButton
import org.zennevex.compose.ui.view.swipeableview.SwipeAbleItemView
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.DownloadDetailViewModel

class DownloadDetailItemContent(
    private val items: List<DownloadRepository.TaskWithChunks>,
    private val viewModel: DownloadDetailViewModel,
    private val toasterState: ToasterState,
    private val navigator: Navigator,
    private val scope: CoroutineScope,
    private val context: Context,
    private val progressState: ProgressState,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val task = items[index]
        // Kept across recompositions of this row and shared by reference as height, width and item
        // argument, so all three read the same value.
        val anchorState = remember {
            mutableStateOf(60.dp)
        }
        // indexOf compares by equals and yields -1 when the task is not in downloadingList, so the
        // item receives -1 for tasks that are not downloading.
        val currentTaskState = viewModel.downloadingList.indexOf(task)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            SwipeAbleItemView(
                background = { DeleteButton() },
                height = anchorState,
                width = anchorState,
                onClick = remember(viewModel, task) { DeleteTaskAction(viewModel, task) },
                threshold = 0.3f,
                content = {
                    DownloadDetailTaskItem(
                        viewModel,
                        task,
                        toasterState,
                        navigator,
                        scope,
                        context,
                        progressState,
                        anchorState,
                        currentTaskState
                    ).renderTaskItem()
                }
            )
        }
    }
}
