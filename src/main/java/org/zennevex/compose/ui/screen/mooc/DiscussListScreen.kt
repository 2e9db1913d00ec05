/*
 * Shows a pull-to-refresh list of discussion threads under a horizontal row of category chips,
 * with a floating notebook button for some model types. On first composition it asks the view
 * model to refresh once, and later pull-to-refresh and load-more gestures call the same view model
 * through the two stored lambdas. One swipe state is shared by all three calls. The list is built
 * from copies of the view model's threads and categories, and each row's key comes from its
 * position plus its hash. Tapping the notebook opens the "discuss_note" route with the course
 * identifiers.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import kotlin.Pair

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_notebook
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.DiscussListViewModel

@Route(path = "discuss_list")
class DiscussListScreen : BasicScreen<DiscussListViewModel>() {

    /**
     * Pull-to-refresh handler that passes the shared swipe state on to the view model's refresh
     * call.
     */
    private val refreshCourses: (model: DiscussListViewModel, swipeRefreshState: UltraSwipeRefreshState) -> Unit = { model, state ->
        model.refreshCourseFilter(state)
    }

    /**
     * Load-more handler that passes the same swipe state to the view model's paging call.
     */
    private val loadMoreCourses: (model: DiscussListViewModel, swipeRefreshState: UltraSwipeRefreshState) -> Unit = { model, state ->
        model.loadMoreCourseFilter(state)
    }

    @Composable
    override fun modelContent(model: DiscussListViewModel, navigator: Navigator, paddingTop: Dp) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Transparent)) {
            // This state is remembered across recompositions, so the initial load, refresh and
            // load-more all work on the same object.
            val swipeRefreshState = rememberUltraSwipeRefreshState()
            // A Unit key runs the effect once when this content enters composition, not on each
            // recomposition, so the first load fires only once.
            LaunchedEffect(Unit){
                model.refreshCourseFilter(swipeRefreshState)
            }
            // Both indicators are empty lambdas, so no header or footer indicator is drawn.
            // Translate mode moves the content itself with the drag.
            UltraSwipeRefresh(
                state = swipeRefreshState,
                onRefresh = { refreshCourses(model, swipeRefreshState) },
                onLoadMore = { loadMoreCourses(model, swipeRefreshState) },
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                headerIndicator = {},
                footerIndicator = {}) {
                listContent(paddingTop, model, navigator)
            }
            // The note shortcut is only offered for model types 10 and 30
            if (model.modelType == 10 || model.modelType == 30) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(bottom = 36.dp - 5.dp)
                        .size(53.dp + 5.dp)
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_notebook), contentDescription = null, modifier = Modifier
                            .fillMaxSize()
                            .rippleClickable {
                                openNote(navigator, model)
                            }
                    )
                }
            }

        }
    }

    @Composable
    private fun listContent(paddingTop: Dp, model: DiscussListViewModel, navigator: Navigator) {
        // The top offset is applied inside the refresh container, so the white list starts below
        // paddingTop while the whole box still fills the screen.
        LazyColumn(modifier = Modifier.padding(top = paddingTop).fillMaxSize().background(Color.White)) {
            buildItems(model, navigator)
        }
    }

    private fun LazyListScope.buildItems(model: DiscussListViewModel, navigator: Navigator) {
        // Row order is fixed: category chips, the loader, one row per thread, then the load-more
        // footer.
        item {
            categoryRow(model)
        }
        item {
            LazyLoader()
        }
        // toList copies the current threads into a new list, so this pass builds its rows from one
        // fixed list.
        val data = model.data.toList()
        // Keys must be unique in a lazy list, and the index makes them unique even for equal
        // threads. For example, index 2 with hash 77 gives "index:2_item:77".
        itemsIndexed(data, key = { index, item -> threadKey(index, item) }) { _, item ->
            ThreadItem(bean = item, navigator = navigator)
        }
        item {
            LazyLoadMore()
        }
    }

    @Composable
    private fun LazyItemScope.categoryRow(model: DiscussListViewModel) {
        LazyRow(modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp).wrapContentSize(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            buildCategoryItems(model)
        }
    }

    private fun LazyListScope.buildCategoryItems(model: DiscussListViewModel) {
        // The categories are copied the same way before the chip row is built from them.
        val categories = model.categories.toList()
        itemsIndexed(categories, key = { index, pair -> categoryKey(index, pair) }) { _, pair ->
            CategoryItem(pair = pair, model = model)
        }
    }

    private fun categoryKey(index: Int, pair: Pair<String, String>): Any {
        // For example, the first pair with hash 5 gives "categories:0,5". The key changes if
        // either the position or the pair changes.
        return "categories:$index,${pair.hashCode()}"
    }

    private fun threadKey(index: Int, data: ThreadList.Data): Any {
        return "index:${index}_item:${data.hashCode()}"
    }

    private fun openNote(navigator: Navigator, model: DiscussListViewModel) {
        // The note screen receives cid, catalogId and modelType taken from the view model when the
        // button is tapped.
        navigator.navigateByPath("discuss_note", BasicParams.of(
            "cid" to model.cid, "catalogId" to model.catalogId, "modelType" to model.modelType
        ))
    }
}
