/*
 * Draws the list of download tasks under two bulk buttons, one that pauses or resumes every task
 * and one that deletes them all, and gives each task a row with its name, bytes received out of
 * the total and a status line. modelContent reads isAllPaused and downloadingList from the view
 * model and starts its download flow once for as long as the screen is shown. Each row keeps its
 * own remembered byte count, timestamp and speed, and the companion helpers read and write them to
 * work out a bytes-per-second figure. Clicks go through companion functions to the view model,
 * which does the actual pausing, resuming and deleting.
 */
package org.zennevex.compose.ui.screen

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route

import kotlin.time.Clock

import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.formatToVisualSize
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.DownloadingDetailViewModel

/**
 * Ties this screen to the route string "downloading_detail", so anything navigating here must use
 * exactly that path.
 */
@Route(
    path = "downloading_detail"
)
/**
 * The view model type given to BasicScreen is the one passed in as the model argument of
 * modelContent.
 */
class DownloadingDetailScreen : BasicScreen<DownloadingDetailViewModel>() {
    @Composable
    override fun modelContent(
        model: DownloadingDetailViewModel,
        navigator: Navigator,
        topPadding: Dp
    ) {
        // The toaster is read here, in composable scope, so it can be passed to the companion
        // helpers, which are not composable and cannot read a CompositionLocal.
        val toaster = LocalToaster.current
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(
                        top = 12.dp,
                        bottom = 5.dp
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .rippleClickable {
                            // The isAllPaused value read at click time decides whether this
                            // resumes or pauses everything.
                            toggleAllDownloading(model, toaster)
                        }
                        .background(
                            color = Color(0xfff7f7f7),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Uses the same flag as toggleAllDownloading, so the label always names the
                    // action a tap will take: a start-all label when everything is paused, a
                    // pause-all label otherwise.
                    Text(
                        text = if (model.isAllPaused.value) "全部开始" else "全部暂停",
                        color = Color(color = 0xff171a3b),
                        fontSize = 14.sp
                    )
                }

                Spacer(
                    modifier = Modifier.width(13.dp)
                )
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .rippleClickable {
                            // Runs straight away, with no confirmation and no toaster, unlike the
                            // resume calls.
                            deleteAllDownloading(model)
                        }
                        .background(
                            color = Color(0xfff7f7f7),
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "全部删除",
                        color = Color(color = 0xff171a3b),
                        fontSize = 14.sp
                    )
                }
            }

            // Holds whatever downloadFlow returns so the reference lives for as long as this
            // composition does.
            val downloadFlowRef = remember { mutableStateOf<Any?>(null) }
            val scope = rememberCoroutineScope()
            // With Unit as the key, the effect runs once when the screen enters composition and is
            // not restarted on recomposition. The coroutine scope from rememberCoroutineScope is
            // cancelled when this composable leaves, so work started with it stops together with
            // the onDispose cleanup.
            DisposableEffect(Unit) {
                downloadFlowRef.value = model.downloadFlow(scope)
                onDispose {
                    downloadFlowRef.value = null
                }
            }
            // When the list is empty, only the button row is shown.
            if (model.downloadingList.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Keying on the task id and resource id keeps each row's remembered state,
                    // such as its last bytes, last time and speed, attached to the same task when
                    // the list reorders or shrinks.
                    model.downloadingList.forEach { task ->
                        key(task.task.id, task.task.resourceId) {
                        // The status is parsed from the stored name and picks the byte count, the
                        // status text and the click action below.
                        val status = DownloadTaskStatus.fromName(task.task.status)
                        // The click lambda is rebuilt only when the status, model, task or toaster
                        // changes, so a status change gives a lambda that captures the new status.
                        val onClickTask = remember(status, model, task, toaster) {
                            { onTaskClicked(status, model, task, toaster) }
                        }
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .rippleClickable(onClick = onClickTask)
                                .padding(horizontal = 12.dp, vertical = 15.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = task.task.fileName,
                                color = Color(color = 0xff171a3b),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                minLines = 1
                            )

                            Spacer(
                                modifier = Modifier.height(5.dp)
                            )
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // track last bytes and last time for speed
                                val lastBytes = remember { mutableStateOf(-1L) }
                                // The first timestamp is taken when the row is first composed, so
                                // the first speed sample comes at least one second after the row
                                // appears.
                                val lastMillis = remember {
                                    mutableStateOf(
                                        Clock.System
                                            .now()
                                            .toEpochMilliseconds()
                                    )
                                }
                                // A completed task shows its full totalSize. Any other status adds
                                // up its chunks instead, since a chunk's progress may lag behind
                                // the total.
                                val downloadedBytes = when (status) {
                                    DownloadTaskStatus.COMPLETED -> {
                                        task.task.totalSize
                                    }

                                    else -> {
                                        // currentByte is counted as inclusive. A chunk with
                                        // startByte 100 and currentByte 199 adds 199 + 1 - 100 =
                                        // 100 bytes. A chunk with nothing written yet, where
                                        // currentByte is 99, adds 0, and any negative result is
                                        // clamped to 0.
                                        task.chunks.fold(0L) { acc, chunk ->
                                            (chunk.currentByte + 1 - chunk.startByte).coerceAtLeast(
                                                0L
                                            ) + acc
                                        }
                                    }
                                }.coerceAtLeast(0L)
                                // Both numbers are clamped to zero before formatting, so a missing
                                // or negative totalSize shows as zero rather than as a negative
                                // size.
                                Text(
                                    text = "${
                                        downloadedBytes.coerceAtLeast(0L)
                                            .formatToVisualSize()
                                    }/${
                                        task.task.totalSize.coerceAtLeast(
                                            0L
                                        ).formatToVisualSize()
                                    }",
                                    color = Color(0xff999999),
                                    fontSize = 12.sp
                                )
                                Spacer(
                                    modifier = Modifier.weight(1f)
                                )
                                // Only the DOWNLOADING branch runs any speed logic. The other
                                // statuses show fixed text, and COMPLETED shows none.
                                Text(
                                    text = when (status) {
                                        DownloadTaskStatus.COMPLETED -> ""
                                        DownloadTaskStatus.PENDING -> "等待下载…"
                                        // The state remembered inside this branch exists only
                                        // while the status stays DOWNLOADING. Leaving the branch
                                        // and coming back recreates initialBytes at -1 and speed
                                        // at 0.
                                        DownloadTaskStatus.DOWNLOADING -> {
                                            val now = Clock.System.now()
                                                .toEpochMilliseconds()
                                            // Gives the seconds since the last accepted sample.
                                            // For example, lastMillis = 10 000 and now = 11 500
                                            // give 1.5.
                                            val deltaTime =
                                                (now - readStartTime(lastMillis)) / 1000.0
                                            // bytes present at the first sample are not counted as speed
                                            val initialBytes = remember { mutableStateOf(-1L) }
                                            // Until the first sample is stored, lastBytes stays at
                                            // -1, so initialBytes keeps tracking the current
                                            // count. That makes delta 0 and the first stored speed
                                            // 0.
                                            if (readLastBytes(lastBytes) < 0L) {
                                                initialBytes.value = downloadedBytes
                                            }
                                            // Once the first sample is stored, delta is the growth
                                            // since that sample. For example, lastBytes 1 000 000
                                            // and downloadedBytes 2 500 000 give 1 500 000.
                                            val delta =
                                                if (downloadedBytes <= initialBytes.value) 0L else downloadedBytes - readLastBytes(
                                                    lastBytes
                                                )
                                            val speed = remember { mutableStateOf(0.0) }
                                            // Remembered on the values it captures, so SideEffect
                                            // gets a new callback whenever any of them changes.
                                            val onProgress: () -> Unit =
                                                remember(
                                                    deltaTime,
                                                    downloadedBytes,
                                                    now,
                                                    delta
                                                ) {
                                                    {
                                                        onProgressUpdate(
                                                            deltaTime,
                                                            downloadedBytes,
                                                            now,
                                                            delta,
                                                            lastBytes,
                                                            lastMillis,
                                                            speed
                                                        )
                                                    }
                                                }
                                            // SideEffect runs after each successful recomposition.
                                            // The speed therefore only refreshes when something
                                            // else makes this row recompose, and the text shown is
                                            // the value stored by the previous update.
                                            SideEffect(onProgress)
                                            "${
                                                readSpeed(speed).toInt().coerceAtLeast(0)
                                                    .formatToVisualSize()
                                            }/s"
                                        }

                                        DownloadTaskStatus.PAUSED -> "点击继续下载"
                                        DownloadTaskStatus.FAILED -> "点击恢复下载"
                                    },
                                    color = Color(0xff999999),
                                    fontSize = 12.sp
                                )
                            }
                        }
                        HorizontalDivider(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .fillMaxWidth(),
                            thickness = 1.dp,
                            color = Color(0xffe5e5e5)
                        )
                        }
                    }
                }
            }

        }
    }

    companion object {
        /**
         * Accepts a sample only once at least a second has passed. It then moves the baseline to
         * the current bytes and time and stores delta divided by deltaTime; for example, 1 500 000
         * bytes over 1.5 s gives 1 000 000 bytes per second. Samples arriving sooner are dropped,
         * so the earlier baseline keeps accumulating.
         */
        private fun onProgressUpdate(
            deltaTime: Double,
            downloadedBytes: Long,
            now: Long,
            delta: Long,
            lastBytes: MutableState<Long>,
            lastMillis: MutableState<Long>,
            speed: MutableState<Double>
        ) {
            // Dropping intervals under a second keeps the displayed speed from jumping on very
            // short gaps between recompositions.
            if (deltaTime >= 1.0) {
                setLastBytes(lastBytes, downloadedBytes)
                setStartTime(lastMillis, now)
                setSpeed(speed, (delta / deltaTime).coerceAtLeast(0.0))
            }
        }

        private fun toggleAllDownloading(
            model: DownloadingDetailViewModel,
            state: ToasterState
        ) {
            // The flag is the same one that chose the button label, so the action matches what the
            // user saw.
            if (model.isAllPaused.value) {
                model.resumeAllDownloading(state)
            } else {
                model.pauseAllDownloading()
            }
        }

        private fun deleteAllDownloading(
            model: DownloadingDetailViewModel,
        ) {
            model.deleteAllDownloading()
        }

        /**
         * Only PAUSED and FAILED resume. Every other status, COMPLETED and PENDING included, goes
         * to pauseDownloadTask.
         */
        private fun onTaskClicked(
            status: DownloadTaskStatus,
            model: DownloadingDetailViewModel,
            task: DownloadRepository.TaskWithChunks,
            state: ToasterState
        ) {
            // Writes the parsed status name to standard output on every tap.
            println("点击下载任务:::${status.name}")
            if (status == DownloadTaskStatus.PAUSED || status == DownloadTaskStatus.FAILED) {
                model.resumeDownloadTask(task, state)
            } else {
                model.pauseDownloadTask(task, state)
            }
        }

        /**
         * These helpers only read or write the given MutableState, so every write goes through
         * Compose state and triggers recomposition of the readers.
         */
        private fun setSpeed(
            speed: MutableState<Double>,
            newSpeed: Double,
        ) {
            speed.value = newSpeed
        }

        private fun readSpeed(speed: MutableState<Double>): Double {
            return speed.value
        }

        private fun readStartTime(lastMillis: MutableState<Long>): Long {
            return lastMillis.value
        }

        private fun setStartTime(lastMillis: MutableState<Long>, now: Long) {
            lastMillis.value = now
        }

        private fun setLastBytes(
            lastBytes: MutableState<Long>,
            downloadedBytes: Long,
        ) {
            lastBytes.value = downloadedBytes
        }

        /**
         * Returns -1 until the first accepted sample, which the DOWNLOADING branch uses as its "no
         * sample yet" marker.
         */
        private fun readLastBytes(lastBytes: MutableState<Long>): Long {
            return lastBytes.value
        }
    }
}
