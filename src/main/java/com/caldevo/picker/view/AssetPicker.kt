/*
 * Shows the device's pictures, videos or both in a square grid and lets the user pick some of
 * them. Assets are loaded on an IO thread once per request type. A spinner shows until the load
 * finishes, and an empty result shows a notice instead of the grid. selected is a state list whose
 * index gives each cell's badge number, so removing a pick renumbers the later ones. Both
 * callbacks receive a copy of selected, so later taps don't change a list already handed out.
 */
package com.caldevo.picker.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.caldevo.picker.model.AssetInfo
import com.caldevo.picker.model.AssetPickerConfig
import com.caldevo.picker.model.RequestType
import com.caldevo.picker.provider.AssetLoader
import com.dokar.sonner.ToastType
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The picture and video grid: newest first, up to [AssetPickerConfig.maxAssets] chosen in the
 * order they are tapped. 完成 hands the chosen assets to [onPicked]; 取消 or back hands the
 * current choice to [onClose].
 */
@Composable
fun AssetPicker(
    config: AssetPickerConfig,
    toaster: ToasterState?,
    onPicked: (List<AssetInfo>) -> Unit,
    onClose: (List<AssetInfo>) -> Unit,
) {
    val context = LocalContext.current
    // Both lists are remembered across recompositions and start empty again only if the picker
    // leaves the composition.
    val assets = remember { mutableStateListOf<AssetInfo>() }
    val selected = remember { mutableStateListOf<AssetInfo>() }
    // Starts true, so the empty notice is not shown before the first load has finished.
    val loading = remember { mutableStateOf(true) }
    // A new request type cancels the running load and starts another. loading is not set back to
    // true, so the old grid stays until the new list replaces it.
    LaunchedEffect(config.requestType) {
        // The query runs on the IO dispatcher, and the state lists are filled after it resumes on
        // the effect's own context.
        val loaded = withContext(Dispatchers.IO) { AssetLoader.load(context, config.requestType) }
        assets.clear()
        assets.addAll(loaded)
        loading.value = false
    }
    // Registered while the picker is composed, so the system back goes here instead of to the
    // host.
    BackHandler { onClose(selected.toList()) }
    val title = when (config.requestType) {
        RequestType.IMAGE -> "选择图片"
        RequestType.VIDEO -> "选择视频"
        RequestType.COMMON -> "选择图片或视频"
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "取消",
                modifier = Modifier.clickable { onClose(selected.toList()) },
                color = Color.White,
                fontSize = 16.sp
            )
            Text(text = title, color = Color.White, fontSize = 17.sp)
            // Reading selected.size here recomposes the button label and its enabled state on
            // every add or removal.
            val count = selected.size
            // The button is disabled at zero picks, so onPicked never receives an empty list.
            Text(
                text = "完成($count/${config.maxAssets})",
                modifier = Modifier
                    .background(if (count > 0) Color(0xFF006FFF) else Color(0xFF555555), RoundedCornerShape(4.dp))
                    .clickable(enabled = count > 0) { onPicked(selected.toList()) }
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = Color.White,
                fontSize = 14.sp
            )
        }
        when {
            // Loading is checked first, so the empty notice appears only after a finished load
            // returned nothing.
            loading.value -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }
            // The grid below forces gridCount to at least 1, since GridCells.Fixed rejects
            // non-positive counts; a config of 0 gives one column.
            assets.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "暂无可选的图片或视频", color = Color.White, fontSize = 15.sp)
            }
            else -> LazyVerticalGrid(
                columns = GridCells.Fixed(config.gridCount.coerceAtLeast(1)),
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Cells are keyed by media store id, so they keep their identity when the list is
                // refilled. The pick order comes from indexOf, which uses data-class equality.
                itemsIndexed(assets, key = { _, asset -> asset.id }) { _, asset ->
                    val order = selected.indexOf(asset)
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .clickable {
                                // With maxAssets 9 and 9 picked, tapping a picked cell removes it
                                // and the badges after it drop by one. Tapping an unpicked cell
                                // only shows a toast, or does nothing when toaster is null.
                                when {
                                    order >= 0 -> selected.remove(asset)
                                    selected.size >= config.maxAssets ->
                                        toaster?.show("最多只能选择${config.maxAssets}个", type = ToastType.Normal)
                                    else -> selected.add(asset)
                                }
                            }
                    ) {
                        // The thumbnail is loaded from the row's content URI rather than its file
                        // path, and Crop fills the square cell.
                        AsyncImage(
                            model = asset.contentUri,
                            contentDescription = asset.filename,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The badge is blue with the pick number when the asset is chosen, and an
                        // empty translucent circle otherwise.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(5.dp)
                                .size(22.dp)
                                .background(if (order >= 0) Color(0xFF006FFF) else Color.Black.copy(alpha = 0.3f), CircleShape)
                                .border(1.dp, Color.White, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // order is zero-based, so the first pick shows 1.
                            if (order >= 0) Text(text = "${order + 1}", color = Color.White, fontSize = 12.sp)
                        }
                        if (asset.isVideo) {
                            // Milliseconds are cut down to whole seconds, and a missing duration
                            // shows 0:00. For example, 125400 ms gives 125 s and prints 2:05.
                            // Minutes are not capped, so 3725 s prints 62:05.
                            val seconds = (asset.duration ?: 0L) / 1000
                            Text(
                                text = "%d:%02d".format(seconds / 60, seconds % 60),
                                modifier = Modifier.align(Alignment.BottomEnd).padding(5.dp),
                                color = Color.White,
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
