package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.platform
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_download
import org.zennevex.compose.resources.ic_download_completed
import org.zennevex.compose.resources.ic_download_faild
import org.zennevex.compose.resources.ic_download_pause
import org.zennevex.compose.resources.ic_livetv
import org.zennevex.compose.resources.ic_no_course_schedule
import org.zennevex.compose.resources.ic_normal_default_avatar
import org.zennevex.compose.ui.LocalCourseSelectDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.formatToVisualSize
import org.zennevex.compose.utils.nowLocalDateTime
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toSafeLocalDateTime
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

/**
 * This is one schedule card. Tapping the card joins the live course, and tapping "课程资料" loads the
 * materials and then opens the given bottom sheet.
 */
@Composable
fun ClassItem(
    schedule: DailyScheduled.Schedule,
    navigator: Navigator,
    state: ModalBottomSheetState,
    delegate: LiveDelegate,
    isActive: Boolean = false,
) {
    val toaster = LocalToaster.current
    val progressState = LocalProgressiveLoadingDialog.current
    val context = LocalContext.current
    val now = nowLocalDateTime()
    // These remember blocks have no keys, so the parsed times and texts are fixed for the life of
    // this ClassItem. If a different schedule is passed to the same slot, the old start and end
    // stay on screen unless the caller keys the item.
    val startTime = remember { schedule.startTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss") }
    // Hours and minutes are zero-padded to two digits, so 9:05 renders as "09:05".
    val startText = remember { "${padNumber(startTime.hour, 2, '0')}:${padNumber(startTime.minute, 2, '0')}" }
    val endTime = remember { schedule.endTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss") }
    val endText = remember { "${padNumber(endTime.hour, 2, '0')}:${padNumber(endTime.minute, 2, '0')}" }
    // The status is computed once, against the now captured in this composition. It does not
    // advance on its own as the clock passes startTime or endTime. A start later than now maps to
    // ONGOING. A window that contains now maps to STARTING. Anything else, including an exact tie
    // with now, maps to ENDED.
    val status = remember {
        if (startTime > now) {
            ClassStatus.ONGOING
        } else if (endTime > now && startTime < now) {
            ClassStatus.STARTING
        } else {
            ClassStatus.ENDED
        }
    }
    val focusManager = LocalFocusManager.current
    val scope = rememberCoroutineScope()
    val courseSelectState = LocalCourseSelectDialog.current

    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(
                if (isActive) Color.White else Color(0xFFF8FAFB),
                RoundedCornerShape(6.dp)
            )
            .rippleClickable {
                // The click passes the remembered status on, so joinLiveCourse receives the value
                // fixed at first composition, not one recomputed at tap time.
                delegate.joinLiveCourse(
                    context,
                    toaster,
                    progressState,
                    status,
                    courseSelectState,
                    schedule.scheduleId,
                    schedule.courseName,
                    schedule.scheduleName,
                    navigator
                )
            }
            .padding(15.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(13.dp)
        ) {
            Text(
                text = "${schedule.courseName} ${schedule.scheduleName}",
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 1,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // An empty URL is passed, so this avatar shows the placeholder or the error
                // painter, both the default avatar resource.
                Coil(
                    Modifier.size(16.dp).clip(CircleShape),
                    "",
                    placeholder = { painterResource(Res.drawable.ic_normal_default_avatar) },
                    error = { painterResource(Res.drawable.ic_normal_default_avatar) },
                )
                Text(
                    text = "${schedule.lecturerName}｜$startText-$endText",
                    modifier = Modifier.padding(start = 7.dp),
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                // The background and text colour both branch on the same status. A new ClassStatus
                // value must be added to both when expressions, or they will no longer compile.
                Text(
                    text = status.status,
                    modifier = Modifier.padding(start = 14.dp).wrapContentSize()
                        .background(
                            when (status) {
                                ClassStatus.ENDED -> Color(0xFFE5E7EB)
                                ClassStatus.ONGOING -> Color(0xFFFFEBEC)
                                ClassStatus.STARTING -> Color(0xFFE4F0FF)
                            },
                            RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = when (status) {
                        ClassStatus.ENDED -> Color.Gray
                        ClassStatus.ONGOING -> Color.Red
                        ClassStatus.STARTING -> Color.Blue
                    },
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            HorizontalDivider(
                modifier = Modifier.padding(top = 2.dp).fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7)
            )
            Row {
                val liveWatchTime = schedule.liveWatchTime
                val playbackWatchTime = schedule.playbackWatchTime
                // The row shows text only when at least one watch time is positive. The three
                // branches cover both, live only, and playback only. With both at zero or below,
                // only the spacer and the materials link remain.
                if (liveWatchTime > 0 || playbackWatchTime > 0) {
                    Text(
                        text = buildAnnotatedString {
                            // When both counts are positive they are joined with "、" in the order
                            // live, then playback. Each number is styled blue and the surrounding
                            // words keep the grey base colour.
                            if (liveWatchTime > 0 && playbackWatchTime > 0) {
                                append("观看直播")
                                withStyle(SpanStyle(color = Color(0xFF006FFF), fontSize = 12.sp)) {
                                    append(liveWatchTime.toString())
                                }
                                append("分钟")
                                append("、")
                                append("观看回放")
                                withStyle(SpanStyle(color = Color(0xFF006FFF), fontSize = 12.sp)) {
                                    append(playbackWatchTime.toString())
                                }
                                append("分钟")
                            } else if (liveWatchTime > 0) {
                                append("观看直播")
                                withStyle(SpanStyle(color = Color(0xFF006FFF), fontSize = 12.sp)) {
                                    append(liveWatchTime.toString())
                                }
                                append("分钟")
                            } else if (playbackWatchTime > 0) {
                                append("观看回放")
                                withStyle(SpanStyle(color = Color(0xFF006FFF), fontSize = 12.sp)) {
                                    append(playbackWatchTime.toString())
                                }
                                append("分钟")
                            }
                        },
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                val loadingDialog = LocalProgressiveLoadingDialog.current
                Text(
                    text = "课程资料",
                    modifier = Modifier.rippleClickable {
                        // The ids are passed as strings. The sheet is shown only from the success
                        // callback, so a failed load leaves it hidden. state.show() suspends,
                        // which is why it runs in the remembered scope.
                        delegate.loadCourseMaterial(
                            schedule.scheduleId.toString(),
                            schedule.courseId.toString(),
                            toaster,
                            loadingDialog
                        ) {
                            scope.launch { state.show() }
                        }
                    },
                    color = Color(0xFF006FFF),
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/**
 * This is the bottom sheet that lists course materials with their download state. While it is
 * visible it watches the download tasks for list, and it clears delegate.docs each time it hides.
 */
@Composable
fun CourseMaterialSheet(
    navigator: Navigator,
    state: ModalBottomSheetState,
    delegate: LiveDelegate,
    list: SnapshotStateList<CourseMaterial.Doc>,
    docAction: (CourseMaterial.Doc, DownloadTaskStatus, String) -> Unit = { _, _, _ -> },
    taskAction: (DownloadTask) -> Unit = {},
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // All closing goes through state.hide(), from the back handler or the close icon, because
    // sheetGesturesEnabled is false below. Dragging or tapping the scrim therefore does not
    // dismiss the sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(enabled = state.isVisible) {
                scope.launch { state.hide() }
            }
            val screenHeight = with(LocalDensity.current) { platform.screenSize().height.toDp() }
            // Download task and its chunks per document
            val downloadMap = remember {
                // The map is keyed by the Doc object itself, so lookups depend on Doc equality.
                // Each value pairs a document's task with its chunks.
                mutableStateMapOf<CourseMaterial.Doc, Pair<DownloadTask, List<DownloadChunk>>>()
            }
            val loadJob = remember { mutableStateOf<Job?>(null) }
            DisposableEffect(state.isVisible) {
                if (state.isVisible) {
                    loadJob.value = scope.launch {
                        delegate.observeDownloadTasks(list).collect { tasks ->
                            downloadMap.clear()
                            downloadMap.putAll(tasks)
                        }
                    }
                }
                onDispose {
                    loadJob.value?.cancel()
                }
            }
            LaunchedEffect(Unit) {
                snapshotFlow { state.isVisible }.collect { visible ->
                    if (!visible) {
                        loadJob.value?.cancel()
                        delegate.docs.clear()
                    }
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .height(screenHeight * 0.42857143f)
                    .boxShadow(
                        LocalDensity.current,
                        ShadowValues(
                            6.dp,
                            Color(0x30000000),
                            2.dp,
                            DpOffset(5.dp, 0.dp),
                            RoundedCornerShape(6.dp),
                            true,
                            false,
                        )
                    )
                    .background(Color.White, RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp))
                    .padding(vertical = 10.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 1 : 5 : 1 weights put equal space on both sides of the title box, which
                    // keeps the title centred while the close icon sits in the right slot.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier.weight(5f),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "课堂资料",
                            modifier = Modifier.padding(vertical = 15.dp).align(Alignment.Center),
                            color = Color(0xFF171A3B),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                    Box(
                        modifier = Modifier.weight(1f).aspectRatio(1.5f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Image(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp).rippleClickable {
                                scope.launch { state.hide() }
                            }
                        )
                    }
                }
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                    thickness = 1.dp,
                    color = Color(0xFFF3F4F6)
                )
                // The body scrolls inside the fixed sheet height, so long lists stay within it.
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty list shows the placeholder image and text instead of rows. The
                    // trailing navigation bar spacer is still added in both cases.
                    if (list.isEmpty()) {
                        Column(
                            modifier = Modifier.padding(top = 20.dp).fillMaxWidth().wrapContentHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.ic_no_course_schedule),
                                contentDescription = null,
                                modifier = Modifier.size(102.00001f.dp, 67.200005f.dp),
                                contentScale = ContentScale.FillBounds
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                            Text(
                                text = "暂无课堂资料",
                                color = Color(0xFF91969F),
                                fontSize = 14.sp,
                            )
                        }
                    } else {
                        for (index in 0 until list.size) {
                            val doc = list[index]
                            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                                // downloaded means only that a task entry exists for this
                                // document, whatever its status, including FAILED or PAUSED.
                                val downloaded = downloadMap.containsKey(doc)
                                Box(
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                        .rippleClickable {
                                            // Without a task, the action is told PENDING with an
                                            // empty tag to start a new download.
                                            if (!downloaded) {
                                                docAction(doc, DownloadTaskStatus.PENDING, "")
                                            } else {
                                                // This branch is entered only when downloaded was
                                                // true for this row, so the entry is read back with
                                                // !!.
                                                val (task, _) = downloadMap[doc]!!
                                                val status = DownloadTaskStatus.fromName(task.status)
                                                println("status: $status")
                                                // A completed task is handed to taskAction. Any
                                                // other status goes to docAction together with the
                                                // task's current status.
                                                if (status == DownloadTaskStatus.COMPLETED) {
                                                    taskAction(task)
                                                } else {
                                                    // The tag depends on the task type: an empty string
                                                    // for NORMAL and the task id for BAIJIA. taskType is
                                                    // converted to Int before lookup.
                                                    val tag = when (DownloadTaskType.fromValue(task.taskType.toInt())) {
                                                        DownloadTaskType.NORMAL -> ""
                                                        DownloadTaskType.BAIJIA -> task.id
                                                    }
                                                    docAction(doc, status, tag)
                                                }
                                            }
                                        }
                                        .padding(horizontal = 12.dp)
                                        .padding(vertical = 15.dp)
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                        horizontalArrangement = Arrangement.Center,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Box(
                                            modifier = Modifier.size(30.dp)
                                                .background(
                                                    if (doc.docType == CourseMaterial.Doc.DocType.VIDEO.value) {
                                                        Color(0xFFFEECF2)
                                                    } else {
                                                        Color(0xFFFFEEE3)
                                                    },
                                                    CircleShape
                                                )
                                                .clip(CircleShape),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            Image(
                                                painter = painterResource(
                                                    if (doc.docType == CourseMaterial.Doc.DocType.VIDEO.value) {
                                                        Res.drawable.ic_livetv
                                                    } else {
                                                        Res.drawable.ic_livetv
                                                    }
                                                ),
                                                contentDescription = null,
                                                modifier = Modifier.size(15.dp)
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(15.dp))
                                        Column(
                                            modifier = Modifier.weight(1f),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.Start
                                        ) {
                                            Text(
                                                text = doc.name,
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color(0xFF171A3B),
                                                fontSize = 14.sp,
                                                style = LocalTextStyle.current.copy(fontWeight = FontWeight.Medium),
                                            )
                                            Spacer(modifier = Modifier.height(5.dp))
                                            Text(
                                                text = "大小：${doc.size.formatToVisualSize()}",
                                                modifier = Modifier.fillMaxWidth(),
                                                color = Color(0xFF999999),
                                                fontSize = 12.sp,
                                                style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                            )
                                        }
                                        Spacer(modifier = Modifier.width(15.dp))
                                        Row(
                                            modifier = Modifier.weight(0.8f),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Two AnimatedVisibility blocks cross-fade between the
                                            // status area and the plain download icon as
                                            // downloaded toggles.
                                            AnimatedVisibility(
                                                visible = downloaded,
                                                enter = fadeIn(),
                                                exit = fadeOut()
                                            ) {
                                                val pair = downloadMap[doc]
                                                // The entry is read again and null-checked because
                                                // the exit fade can still be composing after the map
                                                // entry is gone.
                                                if (pair != null) {
                                                    val (task, chunks) = pair
                                                    val status = DownloadTaskStatus.fromName(task.status)
                                                    Row(
                                                        modifier = Modifier.wrapContentSize(),
                                                        horizontalArrangement = Arrangement.Center,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        when (status) {
                                                            // PENDING always shows 0% without reading any byte
                                                            // counts.
                                                            DownloadTaskStatus.PENDING -> {
                                                                Text(
                                                                    text = "正在下载…｜0%",
                                                                    color = Color(0xFF171A3B),
                                                                    fontSize = 12.sp,
                                                                    maxLines = 1,
                                                                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                                                )
                                                            }

                                                            DownloadTaskStatus.DOWNLOADING -> {
                                                                // Percentage from the chunks when present, otherwise from the task totals
                                                                val progress = if (chunks.isNotEmpty()) {
                                                                    // Each chunk's share is floored at zero, so a chunk
                                                                    // whose currentByte is below startByte adds nothing
                                                                    // instead of subtracting.
                                                                    val downloadedBytes = chunks.sumOf {
                                                                        (it.currentByte - it.startByte).coerceAtLeast(0L)
                                                                    }.coerceAtLeast(0L)
                                                                    val totalBytes = chunks.sumOf {
                                                                        it.endByte - it.startByte
                                                                    }.coerceAtLeast(0L)
                                                                    // A non-positive total reports 0% and avoids
                                                                    // division by zero. The result is also clamped to
                                                                    // 0..100, so over-counted bytes never show more than
                                                                    // 100%.
                                                                    if (totalBytes <= 0L) {
                                                                        0
                                                                    } else {
                                                                        (downloadedBytes * 100 / totalBytes).coerceIn(0L, 100L).toInt()
                                                                    }
                                                                } else if (task.totalSize <= 0L) {
                                                                    0
                                                                } else {
                                                                    (task.downloadLength * 100 / task.totalSize).coerceIn(0L, 100L).toInt()
                                                                }
                                                                Text(
                                                                    text = "正在下载…｜${progress.coerceIn(0, 100)}%",
                                                                    color = Color(0xFF171A3B),
                                                                    fontSize = 12.sp,
                                                                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                                                )
                                                            }

                                                            DownloadTaskStatus.PAUSED -> {
                                                                Image(
                                                                    painter = painterResource(Res.drawable.ic_download_pause),
                                                                    contentDescription = null,
                                                                    modifier = Modifier.size(16.dp)
                                                                )
                                                                Spacer(modifier = Modifier.width(8.dp))
                                                                Text(
                                                                    text = "暂停下载",
                                                                    color = Color(0xFF171A3B),
                                                                    fontSize = 12.sp,
                                                                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                                                )
                                                            }

                                                            DownloadTaskStatus.COMPLETED -> {
                                                                Image(
                                                                    painter = painterResource(Res.drawable.ic_download_completed),
                                                                    contentDescription = null,
                                                                    modifier = Modifier.size(16.dp)
                                                                )
                                                                Spacer(modifier = Modifier.width(8.dp))
                                                                Text(
                                                                    text = "下载完成",
                                                                    color = Color(0xFF171A3B),
                                                                    fontSize = 12.sp,
                                                                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                                                )
                                                            }

                                                            DownloadTaskStatus.FAILED -> {
                                                                Image(
                                                                    painter = painterResource(Res.drawable.ic_download_faild),
                                                                    contentDescription = null,
                                                                    modifier = Modifier.size(16.dp)
                                                                )
                                                                Spacer(modifier = Modifier.width(8.dp))
                                                                Text(
                                                                    text = "下载失败",
                                                                    color = Color(0xFF171A3B),
                                                                    fontSize = 12.sp,
                                                                    style = LocalTextStyle.current.copy(fontWeight = FontWeight.Normal),
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            AnimatedVisibility(
                                                visible = !downloaded,
                                                enter = fadeIn(),
                                                exit = fadeOut()
                                            ) {
                                                Image(
                                                    painter = painterResource(Res.drawable.ic_download),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(16.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                                // Dividers go between rows only, never after the last one.
                                if (index != list.size - 1) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth(),
                                        thickness = 1.dp,
                                        color = Color(0xFFF3F4F6)
                                    )
                                }
                            }
                        }
                    }
                    // The bottom spacer matches the navigation bar height, so the last row is not
                    // covered by it.
                    Spacer(modifier = Modifier.height(platform.navigationBarHeight))
                }
            }
        },
        sheetState = state,
        sheetGesturesEnabled = false,
    ) {
        // content is the screen behind the sheet.
        content()
    }
}

/**
 * Left-pads the decimal form of value with padChar up to length characters, so padNumber(7, 2,
 * '0') gives "07". A value that is already long enough is returned unchanged: 123 stays "123", and
 * nothing is ever truncated.
 */
fun padNumber(value: Int, length: Int, padChar: Char): String {
    return value.toString().padStart(length, padChar)
}
