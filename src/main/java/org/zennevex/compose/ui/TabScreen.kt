/*
 * Builds the main tabbed screen: a pager of the view model's screens sits above a bottom bar of
 * four tab items. The model's selected index drives both. Tab taps and back presses write it. An
 * effect animates the pager to it. A snapshotFlow on the pager's index writes page changes back
 * and sets the media player's pause flag. A one-time effect gives the model its toaster, updater,
 * downloader and deeplink helpers before calling init, then runs the update check when both an
 * intent launcher provider and an update dialog state are available.
 */
package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerScope
import com.lt.compose_views.compose_pager.ComposePagerState
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import kotlinx.coroutines.flow.drop
import org.jetbrains.compose.resources.DrawableResource
import org.zennevex.compose.base.LocalIntentLauncherProvider
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_home
import org.zennevex.compose.resources.ic_home_selected
import org.zennevex.compose.resources.ic_mine
import org.zennevex.compose.resources.ic_mine_selected
import org.zennevex.compose.resources.ic_study
import org.zennevex.compose.resources.ic_study_selected
import org.zennevex.compose.resources.ic_task
import org.zennevex.compose.resources.ic_task_selected
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.killApp
import org.zennevex.compose.utils.painterResourceMtf
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.TabViewModel
import org.zennevex.compose.viewModel.localNavigatorItem

@Route(path = "tab")
class TabScreen : BasicScreen<TabViewModel>() {
    @Composable
    override fun modelContent(model: TabViewModel, navigator: Navigator, extra: Dp) {
        // With no items nothing is composed here, so the back handler, pager and every effect
        // below start only once a composition sees a non-empty list.
        if (model.items.isEmpty()) return
        val context = LocalContext.current
        val pagerState = rememberComposePagerState()
        // Back on the first tab exits the app, otherwise it returns to the first tab
        val onBackPressed = remember(pagerState, context, model) {
            {
                // Checks the pager's own index, not model.selected; setSelected(0) then moves the
                // pager through the selected-keyed effect below.
                if (pagerState.currSelectIndexState.value == 0) {
                    context.killApp()
                } else {
                    model.setSelected(0)
                }
                // Ends the lambda with Unit so its type is () -> Unit, as onBack expects, whatever
                // killApp or setSelected return.
                Unit
            }
        }
        BackHandler(onBack = onBackPressed)
        // Keyed on Unit, so collectModelInfo starts once when this content enters composition and
        // is cancelled when it leaves.
        LaunchedEffect(Unit) {
            collectModelInfo(model, context)
        }
        val selected = model.selected
        // Restarts on each change of selected, cancelling a scroll still in flight. Example: going
        // from a progress or task tab to another tab pauses the player first, then re-checks the
        // pager's index after the scroll to decide whether to unpause.
        LaunchedEffect(selected) {
            if (model.isProgressTabOrTaskTab(pagerState.currSelectIndexState.value)) model.setPausePlayer(true)
            pagerState.animateScrollToPage(model.selected)
            if (model.isProgressTabOrTaskTab(pagerState.currSelectIndexState.value)) model.setPausePlayer(false)
        }
        LaunchedEffect(Unit) {
            // drop(1) skips the index present when collection starts, so only later page changes
            // are written back; writing the same value as selected leaves the selected key
            // unchanged and does not restart the scroll effect.
            snapshotFlow { pagerState.currSelectIndexState.value }.drop(1).collect { index ->
                model.setSelected(index)
                // The player is paused on every page that is not a progress or task tab.
                model.setPausePlayer(!model.isProgressTabOrTaskTab(index))
            }
        }
        val toaster = LocalToaster.current
        // The !! throws when no storage launcher is provided above this screen, so one must be
        // supplied.
        val storageLauncher = LocalStorageLauncher.current!!
        val updateDialogState = LocalUpdateDialog.current
        // Read only on Android; elsewhere it stays null, which also skips the update check below.
        val osLauncherProvider = if (isAndroid()) LocalIntentLauncherProvider.current else null
        // Helpers are assigned before model.init so init and later calls can use them; the updater
        // stays null when the update dialog state reports isNull.
        LaunchedEffect(Unit) {
            model.apply {
                this.toaster = toaster
                updater = if (!updateDialogState.isNull) UpdaterCore(updateDialogState, toaster) else null
                downloader = Downloader(toaster, context, storageLauncher)
                deeplinks = DeeplinkHandler(osLauncherProvider, toaster)
            }
            // Passes the Android Context only on Android, along with the player held by
            // MediaPlayerController.
            model.init(if (isAndroid()) context else null, MediaPlayerController.player)
            // The launch check and checks asked for by pages both go through the model's flags.
            if (osLauncherProvider != null && !updateDialogState.isNull) {
                syncUpdateCheck(model, toaster, context, storageLauncher, updateDialogState, osLauncherProvider)
            }
        }
        // The transparent background, together with the Scaffold's transparent colours, lets
        // whatever is behind the screen show through.
        val modifier = Modifier.fillMaxSize().background(Color.Transparent)
        Scaffold(
            modifier = modifier,
            bottomBar = { bottomNavigationContent(model, navigator) },
            containerColor = Color.Transparent,
            contentColor = Color.Transparent,
            contentWindowInsets = WindowInsets.navigationBars,
        ) { paddingValues ->
            pagerContent(model, pagerState, paddingValues)
        }
    }

    companion object {
        @Composable
        private fun pagerLayout(
            model: TabViewModel,
            pagerState: ComposePagerState,
            columnScope: BoxWithConstraintsScope
        ) {
            // Local copy of model.selected, seeded at first composition and kept current by the
            // collector below, so every page reading localNavigatorItem observes the same
            // MutableState.
            val selectedState = remember { mutableStateOf(model.selected) }
            LaunchedEffect(Unit) {
                snapshotFlow { model.selected }.collect { selected -> selectedState.value = selected }
            }
            CompositionLocalProvider(localNavigatorItem provides selectedState) {
                pagerPages(pagerState, model)
            }
        }

        @Composable
        private fun pagerContent(model: TabViewModel, pagerState: ComposePagerState, paddingValues: PaddingValues) {
            // Matches the bar's total height in AppBottomNavigationBar, a 49.dp row plus the
            // platform navigation bar height, so pages end above the bar; with a 24.dp system bar
            // the padding is 73.dp.
            val bottomBarHeight = 49.dp + getPlatform().navigationBarHeight
            BoxWithConstraints(
                modifier = Modifier.padding(bottom = bottomBarHeight).fillMaxSize(),
                content = { pagerLayout(model, pagerState, this) },
            )
        }

        @Composable
        private fun bottomNavigationContent(model: TabViewModel, navigator: Navigator) {
            val enableBlur = true
            AppBottomNavigationBar(model, absorb = enableBlur) {
                bottomNavigationItems(model, navigator, this)
            }
        }

        @Composable
        private fun RowScope.bottomNavigationItems(model: TabViewModel, navigator: Navigator, rowScope: RowScope) {
            // Tab indices must match the page order of model.screens, because a click passes the
            // index straight to setSelected, which moves the pager to that page.
            val items = Res.drawable.run {
                listOf(
                    TabDefinition(0, "首页", ic_home, ic_home_selected),
                    TabDefinition(1, "学习", ic_study, ic_study_selected),
                    TabDefinition(2, "任务", ic_task, ic_task_selected),
                    TabDefinition(3, "我的", ic_mine, ic_mine_selected),
                )
            }
            items.forEach { item ->
                val title = item.title
                val icon = item.icon
                val selectedIcon = item.selectedIcon
                // An item shows its selected icon and dark label only when its index equals
                // model.selected.
                val isSelected = model.selected == item.index
                // Every tab but the first requires login; a logged-out tap navigates to the login
                // path and leaves the selection unchanged.
                val onClick = {
                    if (item.index != 0 && !model.isLogin()) {
                        navigator.navigateByPath("login")
                    } else {
                        model.setSelected(item.index)
                    }
                }
                rowScope.TabNavigationItem(
                    label = title,
                    icon = icon,
                    selectedIcon = selectedIcon,
                    selected = isSelected,
                    onClick = onClick,
                )
            }
        }

        @Composable
        private fun pagerPages(pagerState: ComposePagerState, model: TabViewModel) {
            // Remembered without a key, so the list read at first composition is kept even if
            // model.screens later yields another list.
            val screens = remember { model.screens }
            // Page count comes from that remembered list, so pager indices run from 0 to size - 1
            // in step with the tab indices.
            ComposePager(
                pageCount = screens.size,
                composePagerState = pagerState,
                userEnable = false,
                reuseCount = screens.size,
                modifier = Modifier.fillMaxSize(),
                pageContent = { pagerPage(screens, this) },
            )
        }

        @Composable
        private fun pagerPage(screens: List<BasicScreen<*>>, pagerScope: ComposePagerScope) {
            val p = pagerScope.index
            // Cached per page index, so recomposing a page reuses the same screen object rather
            // than indexing the list again.
            val screen = remember(p) { screens[p] }
            screen.Content()
        }
    }
}

/**
 * The row gets bottom padding equal to the platform navigation bar height, and height(49.dp) is
 * applied after that padding. The 49.dp therefore holds the items, and the row's total height is
 * 49.dp plus the navigation bar height. selectableGroup groups the items for accessibility.
 */
@Composable
internal fun AppBottomNavigationBar(
    model: BasicViewModel,
    modifier: Modifier = Modifier,
    absorb: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(model.naviBarColor)
                .padding(bottom = getPlatform().navigationBarHeight)
                .height(49.dp)
                .selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = content
        )
    }
}

/**
 * weight(1f) gives each item an equal share of the row, so four tabs each take a quarter of its
 * width.
 */
@Composable
internal fun RowScope.TabNavigationItem(
    modifier: Modifier = Modifier,
    label: String,
    icon: DrawableResource,
    selectedIcon: DrawableResource,
    selected: Boolean,
    onClick: () -> Unit = {},
) {
    // Swaps between the two drawables on selection; the image is cropped into a 24.dp square.
    val resource = if (selected) selectedIcon else icon
    Column(
        modifier = modifier
            .weight(1f)
            .rippleClickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = resource.painterResourceMtf(),
            contentDescription = label,
            contentScale = ContentScale.Crop
        )
        // Fades the label over 400 ms with an ease-in-out curve between the dark selected grey and
        // the lighter unselected grey whenever selected flips.
        val color by animateColorAsState(
            targetValue = if (selected) Color(0xFF333333) else Color(0xFF91969F),
            animationSpec = tween(400, easing = EaseInOutCubic)
        )
        Text(
            text = label,
            color = color,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}
