/*
 * Builds a Compose file picker whose state is the current folder and that folder's listing.
 * Changing the folder restarts a keyed effect: it clears the listing, which shows a spinner, and
 * lists the folder off the main thread. The listing then shows either an empty message or a lazy
 * list of rows. Tapping a row either moves into a folder, which starts the effect again, or passes
 * the file out. The back handler moves to the parent folder or, at the top folder, calls the
 * cancel callback.
 */
package com.github.milerex.filepicker

import android.os.Environment
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.github.milerex.filepicker.model.FileModel
import com.github.milerex.filepicker.model.IFileModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A file browser over the device's shared storage: folders first, then files, by name. A folder
 * opens on tap, a file is handed to [onFileSelected]; back goes up one folder and, at the top,
 * ends the pick with [onCancelled]. The browser fills the screen under the page's transparent bar:
 * its own dark band of [topPadding] lies behind that bar, so the rows start below it.
 */
@Composable
fun startPickerHandler(
    coroutineScope: CoroutineScope,
    onFileSelected: (IFileModel) -> Unit,
    onCancelled: () -> Unit,
    topPadding: Dp = 0.dp,
) {
    // Remembered once, so every comparison with the top folder uses the same File.
    @Suppress("DEPRECATION")
    val root = remember { Environment.getExternalStorageDirectory() }
    val folder = remember { mutableStateOf(root) }
    // null means the listing is still loading; an empty list means the folder has no visible
    // entries.
    val entries = remember { mutableStateOf<List<IFileModel>?>(null) }
    LaunchedEffect(folder.value) {
        // Clearing first shows the spinner while the new folder is listed. If the folder changes
        // again before the listing ends, the effect is cancelled and restarted with the new key.
        entries.value = null
        entries.value = withContext(Dispatchers.IO) { listFolder(folder.value) }
    }
    BackHandler {
        val current = folder.value
        // A folder with no parent falls back to the top folder instead of leaving the picker.
        if (current == root) onCancelled() else folder.value = current.parentFile ?: root
    }
    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // A dark band as tall as topPadding; with the default of 0 it takes no space.
        Spacer(modifier = Modifier.fillMaxWidth().height(topPadding).background(Color(0xFF333333)))
        // The path is shown starting from the top folder's own name. With top folder /a/b and
        // current folder /a/b/c, the text is /b/c. An empty result shows as /.
        Text(
            text = folder.value.absolutePath.removePrefix(root.parent ?: "").ifEmpty { "/" },
            modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(horizontal = 15.dp, vertical = 10.dp),
            color = Color(0xFF666666),
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        val list = entries.value
        when {
            list == null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.Black)
            }
            list.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(text = "此文件夹为空", color = Color(0xFF999999), fontSize = 15.sp)
            }
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Paths are unique within one folder, so they serve as stable keys for the rows.
                items(list, key = { it.path }) { entry ->
                    FileRow(entry) {
                        // Opening a folder only changes the state; the keyed effect does the
                        // listing.
                        if (entry.isDirectory) folder.value = File(entry.path) else onFileSelected(entry)
                    }
                    HorizontalDivider(thickness = 0.5.dp, color = Color(0xFFF0F0F0))
                }
            }
        }
    }
}

@Composable
private fun FileRow(entry: IFileModel, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 15.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(text = if (entry.isDirectory) "📁" else "📄", fontSize = 22.sp)
        Column(modifier = Modifier.weight(1f)) {
            Text(text = entry.name, color = Color(0xFF171A3B), fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Formats the modified time in the device locale. Folders show only the date; files
            // show the date and the size.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(entry.lastModified))
            Text(
                text = if (entry.isDirectory) date else "$date  ${readableSize(entry.size)}",
                color = Color(0xFF999999),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * listFiles gives null for a folder it cannot list, and that becomes an empty list. Hidden entries
 * are dropped. Folders sort first because false orders before true, and then entries sort by
 * lower-cased name so that letter case does not split the order.
 */
private fun listFolder(folder: File): List<IFileModel> =
    folder.listFiles().orEmpty()
        .filter { !it.isHidden }
        .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
        .map { FileModel(it) }

/**
 * Uses the largest unit reached, with one decimal for KB and MB: 512 gives 512B, 1536 gives 1.5KB,
 * and 3145728 gives 3.0MB.
 */
private fun readableSize(size: Long): String = when {
    size >= 1024L * 1024 -> "%.1fMB".format(size / 1024.0 / 1024.0)
    size >= 1024L -> "%.1fKB".format(size / 1024.0)
    else -> "${size}B"
}
