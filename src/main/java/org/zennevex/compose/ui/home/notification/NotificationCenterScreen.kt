/*
 * Shows a notification center with a row of category tabs above a pager that holds one page per
 * category, and keeps the tabs, the pager and the view model's selected category in step. The
 * pager state decides which tab is highlighted. Tab clicks move the pager, and a launched effect
 * copies each distinct change of the pager index back into model.categorySelected. Every page
 * reads the model's child view models through a composition local. The toolbar action asks for
 * confirmation before marking all notifications read.
 */
package org.zennevex.compose.ui.home.notification

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.distinctUntilChanged
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_clean_notification_unread
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel

@Route(path = "notification_center")
class NotificationCenterScreen : BasicScreen<NotificationCenterViewModel>() {

    @Composable
    override fun modelContent(model: NotificationCenterViewModel, navigator: Navigator, paddingBottom: Dp) {
            // Remembered so the current page index survives recomposition; it is the one place the
            // tabs and pager read the selection from.
            val state = rememberComposePagerState()

            //1. 绑定selectPage和PagerState
            LaunchedEffect(Unit){
                // LaunchedEffect(Unit) runs this block once when the screen enters composition, so
                // the pager is positioned from the model's stored selection before its index is
                // observed.
                state.setPageIndex(model.categorySelected.value)
                // snapshotFlow re-reads the index whenever that state changes, and
                // distinctUntilChanged drops repeats, so an index sequence of 0, 0, 2 writes 0 and
                // then 2 to the model.
                snapshotFlow { state.getCurrSelectIndexState().value }
                    .distinctUntilChanged()
                    .collect {
                        model.categorySelected.value = it
                    }
            }

            Column(modifier = Modifier.padding(top = paddingBottom)
                .fillMaxSize(), horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top){
                //2. 构建tab
                Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
                    modifier = Modifier.height(50.dp).fillMaxWidth().background(Color.White)) {
                    // weight(1f) lets the tab row take the height of the 50 dp column that the
                    // divider below does not use.
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(9.dp),
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentWidth()
                            .padding(start = 15.dp, end = 15.dp, top = 7.5.dp, bottom = 7.5.dp)
                    ){
                        // toList makes a fresh list from the categories, and itemsIndexed renders
                        // from that copy.
                        val items = model.categoryList.toList()
                        // Each item compares its index with the pager's current index, so the
                        // highlight follows the pager rather than the model.
                        itemsIndexed(items = items,
                            itemContent = { index,item->
                                val selected = index == state.getCurrSelectIndexState().value
                                val textColor by animateColorAsState(targetValue = if(selected) Color(0xFF509FFF) else Color(0xFF646A73),
                                    animationSpec = tween(100))
                                val bgColor = if(selected) Color(0xFF0078FF).copy(0.1f) else Color.Transparent
                                Box(contentAlignment = Alignment.Center,
                                    modifier = Modifier.clip(RoundedCornerShape(45.dp))
                                        .background(bgColor)
                                        .clickable { state.setPageIndex(index) }
                                        .padding(start = 10.dp, end = 10.dp, top = 6.dp, bottom = 6.dp)
                                ){
                                    Text(text = item.title, fontSize = 14.sp, color = textColor, fontWeight = FontWeight.Bold)
                                }
                            })
                    }
                    // A thin translucent line separates the tab bar from the pages.
                    HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 0.5.dp, color = Color.Black.copy(0.1f))
                }

                //3. 设置local
                CompositionLocalProvider(LocalNotificationController provides model.childViewModels) {
                    //4. 构建ComposePager
                    ComposePager(pageCount = model.categoryList.size, modifier = Modifier.fillMaxSize(), state,
                        userEnable = false, pageCache = model.categoryList.size){
                        // index comes from ComposePager's content scope; the category is looked up
                        // once and reused across recompositions of that page.
                        val page = remember { model.categoryList[index] }
                        page.Content()
                    }
                }

            }

    }

    @Composable
    override fun actions(scope: RowScope, model: NotificationCenterViewModel, navigator: Navigator) {
        // The dialog controller comes from a composition local provided higher in the tree.
        val confirmState = LocalAlertDialog.current
        // Tapping the icon opens a confirmation dialog with a confirm button and a cancel button,
        // each given its own text, color and size.
        Image(painter = painterResource(Res.drawable.ic_clean_notification_unread), contentDescription = null, modifier = Modifier.size(26.dp).rippleClickable { confirmState.show(msg = "确定要全部已读吗？", title = "全部已读", callback = { isConfirm ->
            if(isConfirm){
                // clearUnread runs only when the callback reports confirmation; a cancel leaves
                // unread state untouched.
                model.clearUnread()
            }
        }, buttonStyle = {
            text = "确定"
            textColor = Color(0xFF006FFF)
            fontSize = 14.sp
        }, showCancel = true, backAllow = true, buttonStyle2 = {
            text = "取消"
            textColor = Color(0xFF333333)
            fontSize = 14.sp
        })})
    }
}
