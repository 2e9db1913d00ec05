/*
 * Shows the download tasks as a row of category tabs above a pager, and adds a manage mode for
 * choosing and deleting tasks. On first composition the pager jumps to the page whose category
 * equals model.downloadCategory. From then on, model.categorySelected decides which category
 * model.downloadFlow is started for. Each pager page draws the rows of model.downloadingList. The
 * view model holds the shared state: isManageMode, selectedItems (row indices) and
 * categorySelected. The header action switches manage mode, and the bottom bar reads and changes
 * the selection.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.view.tabs.UoocTabs
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.DownloadDetailViewModel

@Route(path = "download_detail")
class DownloadDetailScreen : BasicScreen<DownloadDetailViewModel>() {
    @Composable
    override fun actions(
        actionScope: RowScope,
        model: DownloadDetailViewModel,
        navigator: Navigator
    ) {
        // The action shows only while downloadingList has items. When the list empties, the button
        // hides, but isManageMode keeps its last value.
        actionScope.AnimatedVisibility(
            visible = model.downloadingList.isNotEmpty(),
        ) {
            // The label reads "完成" (done) while managing and "管理" (manage) otherwise.
            val text = if (model.isManageMode) {
                "完成"
            } else {
                "管理"
            }
            // Inside AnimatedVisibility the receiver is an animation scope rather than RowScope,
            // so with(actionScope) is needed to reach align(CenterVertically).
            Text(
                text = text,
                modifier = with(actionScope) { Modifier.align(Alignment.CenterVertically) }.rippleClickable(enabled = model.downloadingList.isNotEmpty()) {
                    model.isManageMode = !model.isManageMode
                    // The selection is cleared on both entering and leaving manage mode, so a new
                    // session never starts with stale indices.
                    model.selectedItems.clear()
                },
                color = Color(0xFF171A3B),
                fontSize = 14.sp
            )
        }
    }

    @Composable
    override fun modelContent(model: DownloadDetailViewModel, navigator: Navigator, topPadding: Dp) {
        val pagerState = rememberComposePagerState()
        // Keyed on Unit, so this runs once per composition of this screen. Example: with
        // categoryList [A, B, C] and downloadCategory B, it awaits the scroll to page 1 and then
        // sets categorySelected to 1. With no match nothing moves. With several matches each
        // scroll runs in turn and the last one wins.
        LaunchedEffect(Unit) {
            model.categoryList.forEachIndexed { index, category ->
                if (category == model.downloadCategory) {
                    pagerState.animateScrollToPage(index)
                    model.categorySelected.value = index
                }
            }
        }
        // A tab tap moves the pager; the page shown becomes the selected category, whose files the
        // DisposableEffect below collects.
        LaunchedEffect(pagerState) {
            syncCategory(pagerState, model)
        }
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 13.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The tabs share pagerState with the pager below. disablePointerInput is given
                // isManageMode, which ties tab input to manage mode while a selection is active.
                UoocTabs(
                    modifier = Modifier.fillMaxWidth().height(40.dp),
                    state = pagerState,
                    list = model.categoryList.toList(),
                    disablePointerInput = model.isManageMode,
                    unselectedTextSize = 16.sp,
                    selectedTextSize = 16.sp,
                    unselectedColor = Color(0xFF91969F),
                    selectedColor = Color(0xFF006FFF),
                    contentPadding = PaddingValues(start = 15.dp, top = 8.dp, end = 15.dp, bottom = 8.dp),
                    indicator = {
                        Spacer(
                            modifier = Modifier
                                .size(8.dp, 3.dp)
                                .align(Alignment.BottomCenter)
                                .background(
                                    Color(0xFF006FFF),
                                    CircleShape
                                )
                        )
                    }
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
            // weight(1f) gives the list all height left over after the tabs and the optional
            // bottom bar, so that bar stays pinned at the bottom.
            Column(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // This scope is tied to this composition. Work launched in it for the flow or the
                // rows is cancelled when the screen leaves composition.
                val taskFlowScope = rememberCoroutineScope()
                val taskFlowState = remember { mutableStateOf<Any?>(null) }
                // Keyed on the selected index. When it changes, onDispose runs for the old key
                // first and resets the state, then downloadFlow is called for the new category
                // with the same scope.
                DisposableEffect(model.categorySelected.value) {
                    taskFlowState.value = model.downloadFlow(
                        scope = taskFlowScope,
                        type = model.categorySelected.value
                    )
                    onDispose {
                        taskFlowState.value = null
                    }
                }
                // userEnable = false turns off swiping, so pages change only through pagerState.
                // pageCache equal to the page count keeps every page composed. The page lambda
                // never uses its page index, so each page renders the same downloadingList.
                ComposePager(
                    pageCount = model.categoryList.size,
                    modifier = Modifier.fillMaxSize(),
                    composePagerState = pagerState,
                    userEnable = false,
                    pageCache = model.categoryList.size
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The LazyColumn content lambda is not composable, so these composition
                        // locals must be read here and handed in.
                        val toaster = LocalToaster.current
                        val localCtx = LocalContext.current
                        val progressDialog = LocalProgressiveLoadingDialog.current
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // The list is captured once so that itemsIndexed and the row content
                            // work on the same list object.
                            val downloadingList = model.downloadingList
                            // Task ids are used as LazyColumn keys, so they must be unique within
                            // the list. Compose rejects a duplicate key.
                            itemsIndexed(downloadingList, key = { _, item ->
                                item.task.id
                            }) { index, item ->
                                // Selection is kept by list position, not by task id, so any
                                // insert or removal in downloadingList shifts which rows count as
                                // selected.
                                // The row opens the task by its type (OpenTaskAction) or, in manage mode,
                                // toggles its index; taskFlowScope ends work it starts with this screen.
                                DownloadDetailItemContent(downloadingList, model, toaster, navigator, taskFlowScope, localCtx, progressDialog)(this, index)
                            }
                        }
                    }
                }
            }
            if (model.isManageMode) {
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFF7F7F7)
                )
                // The bottom padding equals the platform navigation bar height, which keeps the
                // 49dp bar clear of the system navigation area.
                Box(
                    modifier = Modifier.padding(bottom = getPlatform().navigationBarHeight).fillMaxWidth()
                        .height(49.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Only the counts are compared. Example: with 3 rows and selection {0, 2},
                        // 2 ≠ 3 gives "全选" (select all). With an empty list and an empty
                        // selection, 0 == 0 reads as all selected.
                        val isAllSelection = model.selectedItems.size == model.downloadingList.size
                        Box(
                            modifier = Modifier.weight(1f).fillMaxHeight().rippleClickable {
                                if (isAllSelection) {
                                    model.selectedItems.clear()
                                } else {
                                    // Clearing before addAll makes the selection exactly 0 until
                                    // size minus 1. For 3 rows it becomes {0, 1, 2}.
                                    model.selectedItems.clear()
                                    model.selectedItems.addAll(model.downloadingList.indices)
                                }
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = if (isAllSelection) {
                                    "取消全选"
                                } else {
                                    "全选"
                                },
                                color = Color(0xFF171A3B),
                                fontSize = 14.sp,
                            )
                        }
                        VerticalDivider(
                            modifier = Modifier.fillMaxHeight().background(Color(0xFFF7F7F7)),
                            thickness = 1.dp,
                            color = Color(0xFFF7F7F7)
                        )
                        // The tap is enabled only while something is selected. deleteDownloadTasks
                        // takes no arguments, so what it removes comes from state the model holds.
                        Box(
                            modifier = Modifier.weight(1f).fillMaxHeight().rippleClickable(
                                enabled = model.selectedItems.isNotEmpty()
                            ) {
                                model.deleteDownloadTasks()
                            },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "删除",
                                color = if (model.selectedItems.isEmpty()) {
                                    // Grey when nothing is selected and red otherwise, matching
                                    // the enabled flag on the tap target.
                                    Color(0xFF999999)
                                } else {
                                    Color(0xFFE55942)
                                },
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}
