package org.zennevex.compose.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.AutoPrepareEffect
import org.zennevex.compose.component.BasicTab
import org.zennevex.compose.models.TodoTask
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_task
import org.zennevex.compose.resources.ic_task_selected
import org.zennevex.compose.resources.task_tab
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabIndexManager
import org.zennevex.compose.utils.TabOptions
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.TaskViewModel

/**
 * 任务 (task_tab): the user's open tasks (tests not yet handed in, live classes) from
 * TaskViewModel.todoTaskList, one card each.
 */
@Route(path = "task_tab")
class TaskScreen : BasicTab<TaskViewModel>() {

    private fun getTaskTabIndex() = TabIndexManager.getIndexByPath("task_tab")

    override fun prepare(model: TaskViewModel, navigator: Navigator) {
        // The index must be assigned before super.prepare, like the other tabs.
        model.index = getTaskTabIndex()
        super.prepare(model, navigator)
    }

    @Composable
    override fun modelOption(model: TaskViewModel, navigator: Navigator): TabOptions {
        // Local copy of "this tab is selected", remembered across recompositions; only the
        // collector below writes it.
        var selected by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // distinctUntilChanged lets the flag be written only when selection moves onto or off
            // this tab. Selection passing between two other tabs leaves it alone.
            snapshotFlow { model.rootModel.selected == model.index }.distinctUntilChanged().collect {
                selected = it
            }
        }
        return TabOptions(
            index = model.index.toUShort(),
            title = stringResource(Res.string.task_tab),
            icon = painterResourceMtf(if (selected) Res.drawable.ic_task_selected else Res.drawable.ic_task),
        )
    }

    @Composable
    override fun modelContent(model: TaskViewModel, navigator: Navigator, bottomInset: Dp) {
        AutoPrepareEffect(model) {
            println("dispose TaskScreen")
        }
        // The list is reloaded each time this tab is selected again.
        LaunchedEffect(Unit) {
            // This collects the raw selected index, not a Boolean. The first emission is the
            // current value, so prepare runs at once if this tab is already selected when
            // composed. After that it runs only when selection changes to this index. With index
            // 2, the values 2, 0, 2 call prepare twice, and a repeated 2 is filtered out.
            snapshotFlow { model.rootModel.selected }.distinctUntilChanged().collect {
                if (it == model.index) model.prepare()
            }
        }
        Column(
            Modifier.fillMaxSize().background(Color(0xFFF7F7F7)).padding(top = getPlatform().tabBarHeight)
        ) {
            Text(
                text = stringResource(Res.string.task_tab),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 12.dp),
                color = Color(0xFF333333),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
            // return@Column leaves only the Column's content lambda, so the title stays above the
            // empty message and no list is built.
            if (model.todoTaskList.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(text = "暂无待办任务", color = Color(0xFF91969F), fontSize = 14.sp)
                }
                return@Column
            }
            val items = model.todoTaskList
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The key joins type, id and position, so two entries with the same type and id
                // still get distinct keys, for example "test-12-0" and "test-12-1". Because
                // position is part of the key, inserting an entry shifts the keys of every card
                // after it.
                itemsIndexed(items, key = { index, item -> "${item.type}-${item.id}-$index" }) { _, item ->
                    TaskItem(item, navigator)
                }
                item(content = TaskScreenComposables.taskHeightSpacerContent)
            }
        }
    }

    /**
     * One task: course, task name, its kind and cycle as tags, and the time it is open. A live
     * class task joins the class on click.
     */
    @Composable
    fun TaskItem(task: TodoTask, navigator: Navigator) {
        val context = LocalContext.current
        val toaster = LocalToaster.current
        Column(
            Modifier.fillMaxWidth().wrapContentHeight()
                .background(Color.White, RoundedCornerShape(8.dp))
                .rippleClickable {
                    // A liveId of 0 marks a task with no live class, and the click then does
                    // nothing. The call is also skipped while model is null.
                    if (task.liveId != 0) {
                        model?.jumpToTorlevoLive(context, toaster, task.liveId, task.courseName)
                    }
                }
                .padding(15.dp)
        ) {
            Text(
                text = task.taskName,
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Blank tags are dropped. For example, type "exam" with an empty cycleName gives
                // just ["考试"], and the spacer call below runs only between tags, never before the
                // first.
                val tags = listOf(typeName(task.type), task.cycleName).filter { it.isNotBlank() }
                tags.forEachIndexed { index, tag ->
                    if (index > 0) TaskScreenComposables.taskWidthSpacerContent(tag)
                    Text(
                        text = tag,
                        modifier = Modifier.background(Color(0x1A006FFF), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = Color(0xFF006FFF),
                        fontSize = 11.sp
                    )
                }
            }
            Spacer(Modifier.height(8.dp))
            Text(text = task.courseName, color = Color(0xFF666666), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The time line appears if either end is set. With only startTime set, the text ends
            // in "至 " followed by nothing.
            if (task.startTime.isNotBlank() || task.endTime.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(text = "${task.startTime} 至 ${task.endTime}", color = Color(0xFF91969F), fontSize = 12.sp)
            }
        }
    }

    companion object {
        /** Writes a page's selected flag (the collectors of the tab selection use it). */
        fun setStateFlag(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        /**
         * Unknown types are shown as their raw string. An empty type maps to an empty tag, which
         * the isNotBlank filter in TaskItem then removes.
         */
        fun typeName(type: String): String = when (type) {
            "test" -> "测验"
            "exam" -> "考试"
            "live" -> "直播"
            else -> type
        }
    }
}
