/*
 * Builds the "mine" tab of a tab host. It shows a refreshable column with the user's avatar and
 * name, then a two-cell grid of shortcuts, plus a settings icon in the top bar. Before content is
 * shown, prepare looks up this tab's index by its route path and stores it in the view model.
 * modelOption then compares that stored index with the shared current tab index to choose the
 * selected or unselected icon. Clicking a grid cell navigates by path. The certification cell also
 * reads the model's auth status, both to choose the target screen and to colour a badge.
 */
package org.zennevex.compose.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.king.ultraswiperefresh.NestedScrollMode
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.king.ultraswiperefresh.rememberUltraSwipeRefreshState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.Greeting
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.AutoPrepareEffect
import org.zennevex.compose.component.BasicTab
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_mine
import org.zennevex.compose.resources.ic_mine_favor5
import org.zennevex.compose.resources.ic_mine_favor8
import org.zennevex.compose.resources.ic_mine_selected
import org.zennevex.compose.resources.ic_normal_default_avatar
import org.zennevex.compose.resources.ic_settings
import org.zennevex.compose.resources.mine_tab
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.TabIndexManager
import org.zennevex.compose.utils.TabOptions
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.MineViewModel

/**
 * Registered under the same path string that tabIndex passes to TabIndexManager, so both must
 * change together.
 */
@Route(path = "mine_tab")
class MineScreen : BasicTab<MineViewModel>() {
    /**
     * Recomputed on every read through TabIndexManager's path lookup; prepare reads it once per
     * call.
     */
    private val tabIndex: Int
        get() = TabIndexManager.getIndexByPath("mine_tab")

    /**
     * Lays out the shortcut cells in two fixed columns. Each cell receives the model and navigator
     * so its click handler can route and read the auth status.
     */
    @Composable
    fun IconGrid(
        model: MineViewModel,
        navigator: Navigator
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            // Each entry pairs an icon with a (label, code) pair. IconWithText switches on the
            // code, not the label or the list position, so reordering entries does not change
            // behaviour. The list is remembered, so it is built only once per composition of this
            // grid.
            val list = remember {
                mutableStateListOf(
                    Res.drawable.ic_mine_favor5 to ("下载" to 4),
                    Res.drawable.ic_mine_favor8 to ("身份认证" to 7),
                )
            }
            // The grid sits inside a LazyColumn item. A vertically scrolling lazy layout given
            // unbounded height by a vertical parent throws, so requiredHeightIn caps it at 20 to
            // 300 dp. With two entries and two columns, the grid holds a single row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .requiredHeightIn(min = 20.dp, max = 300.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                horizontalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // The index is unused; the item's code decides the behaviour.
                itemsIndexed(list) { _, item ->
                    IconWithText(item.first, item.second.first, item.second.second, model, navigator)
                }
            }
        }
    }

    /**
     * Draws one shortcut card: icon and label in a row, and for code 7 a status badge overlaid at
     * the top start. The whole card is the click target; codes other than 4 and 7 show a card that
     * does nothing when clicked.
     */
    @Composable
    fun IconWithText(resource: DrawableResource, s: String, i: Int,
                     model: MineViewModel,
                     navigator: Navigator) {
         BoxWithConstraints(modifier = Modifier.fillMaxWidth()
             .wrapContentHeight()
             .background(Color.White, shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp))
             .padding(horizontal = 16.dp)
             .padding(bottom = 5.dp)
             .rippleClickable {
                 // Each branch reads the model when clicked, not when composed, so a status change
                 // between composition and the click still picks the right route.
                 when (i) {
                     4 -> {
                         navigator.navigateByPath("downloading")
                     }
                     // Any status other than -1 goes to the result screen, carrying that status
                     // under the key authStatus.
                     7 -> {
                         // -1: no certification submitted yet
                         if (model.getAuthStatus() == -1) {
                             navigator.navigateByPath("certification")
                         } else {
                             navigator.navigateByPath(
                                 "certification_result",
                                 BasicParams.of("authStatus" to model.getAuthStatus())
                             )
                         }
                     }
                 }
             },
             contentAlignment = Alignment.TopCenter) {
             var center by remember { mutableStateOf(0f) }
             with(LocalDensity.current) {
                 Row(modifier = Modifier.padding(top = 5.dp)
                     .fillMaxWidth()
                     .wrapContentHeight(),
                     verticalAlignment = Alignment.CenterVertically) {
                     // The label doubles as the image's content description.
                     Image(
                         painterResource(resource),
                         s,
                         modifier = Modifier.size(50.dp).onGloballyPositioned { layoutCoordinates ->
                             center = layoutCoordinates.positionInRoot().x + layoutCoordinates.size.width / 2f
                         },
                     )
                     // This sits in a Row, so a width Spacer adds the horizontal gap between
                     // icon and label.
                     Spacer(modifier = Modifier.width(10.dp))
                     Text(
                         text = s,
                         color = Color.Black,
                         fontSize = 14.sp
                     )
                 }
             }
             // Only the certification card gets a badge.
             if (i == 7) {
                 // Each listed status maps to a fixed colour; -1, 40 and 50 share one colour, and
                 // any status not listed falls to else. That fallback is the same colour as 30, so
                 // a new status code still gets a badge.
                 val color = when (model.getAuthStatus()) {
                     -1 -> {
                         Color(0xFFF63642)
                     }
                     10 -> {
                         Color(0xFF07C160)
                     }
                     20 -> {
                         Color(0xFF91969F)
                     }
                     30 -> {
                         Color(0xFFFCBC27)
                     }
                     40, 50 -> {
                         Color(0xFFF63642)
                     }
                     else -> {
                         Color(0xFFFCBC27)
                     }
                 }
                 with(LocalDensity.current) {
                     // Aligned to the card's top start and shifted 25 dp right, half the 50 dp
                     // icon, so with the card's 16 dp start padding the badge overlaps the icon's
                     // right half. The height is fixed at 17 dp, and the width follows the text.
                     Box(modifier = Modifier.align(Alignment.TopStart)
                         .offset(x = 25.dp).wrapContentWidth().height(17.dp)) {
                         // The bottom start corner is square and the other three are rounded,
                         // which gives a speech-tag shape. The inner padding leaves about 14 dp
                         // for the text line.
                         Box(
                             modifier = Modifier.background(
                                     color, shape = androidx.compose.foundation.shape.RoundedCornerShape(
                                         topStart = 8.5.dp, topEnd = 9.5.dp,
                                         bottomEnd = 9.5.dp, bottomStart = 0.dp
                                     )
                                 )
                                 .wrapContentWidth()
                                 .fillMaxHeight()
                                 .padding(start = 5.dp, top = 1.dp, end = 5.dp, bottom = 2.dp),
                             contentAlignment = Alignment.Center
                         ) {
                             // maxLines 1 keeps a long description from breaking the fixed 17 dp
                             // height.
                             Text(
                                 text = model.getAuthDescription(),
                                 color = Color.White,
                                 fontSize = 10.sp,
                                 maxLines = 1,
                             )
                         }
                     }
                 }
             }
         }
    }

    /**
     * Reads user info from the model's root model; while it is null, both the avatar source and
     * the name fall back to empty strings. The placeholder and error painters both use the default
     * avatar.
     */
    @Composable
    fun UserInfo() {
        val info by remember { model.rootModel.info }
        Row(
            modifier = Modifier.padding(start = 12.dp)
                .heightIn(min = 82.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A delegated property cannot be smart-cast, so the value is copied into a local once
            // and the same snapshot feeds both the avatar and the name.
            val currentInfo = info
            Coil(
                modifier = Modifier.size(50.dp).clip(CircleShape),
                model = currentInfo?.avatar ?: "",
                placeholder = { painterResource(Res.drawable.ic_normal_default_avatar) },
                error = { painterResource(Res.drawable.ic_normal_default_avatar) },
            )
            Spacer(modifier = Modifier.width(15.dp))
            Text(
                text = currentInfo?.name ?: "",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * Builds the tab bar entry for this screen. isSelected starts false, so the unselected icon
     * shows until the first index emission arrives.
     */
    @Composable
    override fun modelOption(
        model: MineViewModel,
        navigator: Navigator
    ): TabOptions {
        var isSelected by remember { mutableStateOf(false) }
        // Keyed on Unit, so a single collector runs for as long as this composable stays composed.
        // Each emitted index is compared with the index prepare stored; for example, with a stored
        // index of 3, an emission of 3 selects the tab and any other value deselects it.
        LaunchedEffect(Unit) {
            TabIndexManager.currentIndex.collect { isSelected = it == model.getIndex() }
        }
        // The index narrows to UShort, so it must be non-negative and below 65536 to keep its
        // value.
        return TabOptions(
            model.getIndex().toUShort(),
            stringResource(Res.string.mine_tab),
            painterResourceMtf(
                if (isSelected) Res.drawable.ic_mine_selected
                else Res.drawable.ic_mine
            )
        )
    }

    /**
     * Stores the index looked up from the route path before delegating to the base preparation.
     * The index is therefore in place before that work runs, and before modelOption compares
     * against it.
     */
    override fun prepare(
        model: MineViewModel,
        navigator: Navigator
    ) {
        model.setIndex(tabIndex)
        super.prepare(model, navigator)
    }

    /**
     * Places the settings icon in the top bar's row.
     */
    @Composable
    override fun actions(scope: RowScope, model: MineViewModel, navigator: Navigator) {
        Image(
            painter = painterResource(Res.drawable.ic_settings),
            contentDescription = "settings",
            modifier = with(scope) {
                // align is only available inside a RowScope, so the modifier is built within the
                // passed scope. Centring vertically keeps the 26 dp icon level with the bar's
                // other content.
                Modifier.rippleClickable {
                    navigator.navigateByPath("settings")
                }.align(Alignment.CenterVertically)
            }.size(26.dp),
        )
    }

    /**
     * Assembles the scrollable body: a pull-to-refresh wrapper around a LazyColumn of the user
     * info row, a 12 dp gap and the shortcut grid.
     */
    @Composable
    override fun modelContent(
        model: MineViewModel,
        navigator: Navigator,
        topConsumed: Dp
    ) {
        // The dispose callback here only logs.
        AutoPrepareEffect(
            model,
            disposeEffect = { println("dispose MineScreen") }
        )
        Box(modifier = Modifier.fillMaxWidth()) {
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            }
            // The state is remembered, so refresh progress survives recomposition, and it is
            // passed to the model so the refresh call can act on it.
            val state = rememberUltraSwipeRefreshState()
            // Load-more is disabled, so onLoadMore is left empty. Header and footer both translate
            // with nested scrolling rather than overlaying the list.
            UltraSwipeRefresh(
                state = state,
                onRefresh = { model.refreshCourseFilter(state) },
                onLoadMore = {},
                modifier = Modifier.fillMaxSize(),
                headerScrollMode = NestedScrollMode.Translate,
                footerScrollMode = NestedScrollMode.Translate,
                loadMoreEnabled = false,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) },
            ) {
                // The gradient runs diagonally from the top left to the full screen width at about
                // 65% of the screen height. On a 1080 by 1920 screen it ends at (1080, about
                // 1253.2). It fades from white through a pale blue to a transparent grey. The
                // background is applied before the top padding, so the gradient also fills the
                // padded strip under the tab bar.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            brush = Brush.linearGradient(
                                0f to Color(0xFFFFFFFF),
                                0.5f to Color(0xFFE6EBFF),
                                1f to Color(0xFFF7F7F7).copy(alpha = 0f),
                                start = Offset(0f, 0f),
                                end = Offset(
                                    Greeting.instance.screenSize().width,
                                    Greeting.instance.screenSize().height * 0.65270936f
                                ),
                            ),
                        )
                        .padding(top = getPlatform().tabBarHeight)
                        .fillMaxHeight(),
                ) {
                    // Each part is a separate lazy item, so the grid's bounded height is measured
                    // on its own.
                    item {
                        UserInfo()
                    }
                    item {
                        Spacer(modifier = Modifier.height(12.dp))
                    }
                    item {
                        IconGrid(model, navigator)
                    }
                }
            }
        }
    }
}
