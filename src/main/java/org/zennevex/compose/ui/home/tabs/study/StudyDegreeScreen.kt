/*
 * Builds the degree study tab: a scrolling column of cards for today's classes, the user's courses
 * per major and term, an exercise entry and an optional micro-course link, all wrapped in a
 * course-material bottom sheet. modelContent owns the shared state. One ModalBottomSheetState goes
 * down through TodaySchedule to every ClassItem, whose material link calls loadCourseMaterial and
 * shows the sheet from its callback. One menuVisible flag, set from MyCourses, drives the animated
 * major dialog, and picking a major emits MajorChanged. CourseMaterialSheet shows download states
 * and sends taps back through the docAction and taskAction callbacks from modelContent.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.getKoin
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.models.sdyk.LiveCourse
import org.zennevex.compose.models.sdyk.Major
import org.zennevex.compose.models.sdyk.Terms
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_arrow_right
import org.zennevex.compose.resources.ic_calendar
import org.zennevex.compose.resources.ic_chapter_practice
import org.zennevex.compose.resources.ic_course_default_cover
import org.zennevex.compose.resources.ic_micro_course
import org.zennevex.compose.resources.ic_no_course_schedule
import org.zennevex.compose.resources.ic_swithling
import org.zennevex.compose.ui.home.LocalScrollController
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.screen.mooc.exam.openVideo
import org.zennevex.compose.utils.DataRefreshEvent
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.EventBus
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.localHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.study.StudyDegreeViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.platform
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.resources.ic_downloading
import org.zennevex.compose.resources.ic_download_completed
import org.zennevex.compose.resources.ic_download_faild
import org.zennevex.compose.resources.ic_download_pause
import org.zennevex.compose.resources.ic_livetv
import org.zennevex.compose.resources.ic_normal_default_avatar
import org.zennevex.compose.ui.LocalCourseSelectDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.ShadowValues
import org.zennevex.compose.utils.boxShadow
import org.zennevex.compose.utils.formatToVisualSize
import org.zennevex.compose.utils.nowLocalDateTime
import org.zennevex.compose.utils.toSafeLocalDateTime
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

/**
 * A fixed 50dp vertical gap for use inside lazy list items.
 */
@Composable
fun LazyItemScope.degreeHeightSpacer() {
    Spacer(
        modifier = Modifier
            .height(50.dp)
    )
}

/**
 * A fixed 20dp horizontal gap for use inside lazy list items.
 */
@Composable
fun LazyItemScope.degreeWidthSpacer() {
    Spacer(
        modifier = Modifier
            .width(20.dp)
    )
}

/**
 * A single-line download label. Its AnimatedVisibilityScope receiver means it is called from
 * inside an AnimatedVisibility content block.
 */
@Composable
fun AnimatedVisibilityScope.degreeDownloadLabel() {
    Row(
        modifier = Modifier.wrapContentSize(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "下载",
            color = Color(0xFF171A3B),
            fontSize = 12.sp,
            maxLines = 1,
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Route(path = "study_degree")
class StudyDegreeScreen : BasicStatelessScreen<StudyDegreeViewModel>() {

    /**
     * Exercise section: a title and a row of options. The toaster and context are read during
     * composition because the click lambda cannot read CompositionLocals. The single option passes
     * them to model.launchApplet together with the argument 0.
     */
    @Composable
    fun ExerciseOptions(navigator: Navigator, model: StudyDegreeViewModel) {
        Column {
            Text(
                text = "刷题冲刺",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            val toaster = LocalToaster.current
            Row(
                modifier = Modifier
                    .padding(top = 13.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                val context = LocalContext.current
                ExerciseOption(
                    this,
                    "题库",
                    Res.drawable.ic_chapter_practice,
                    onClick = {
                        model.launchApplet(context, toaster, 0)
                    }
                )
            }
        }
    }

    /**
     * One option in the parent Row. The function is not an extension on RowScope, so the scope is
     * passed in and with(scope) brings Modifier.weight into reach. Every option takes weight 1, so
     * options share the row width equally.
     */
    @Composable
    private fun ExerciseOption(
        scope: RowScope,
        text: String,
        resource: DrawableResource,
        onClick: () -> Unit = {}
    ) {
        Column(
            modifier = with(scope) { Modifier.weight(1f) }
                .wrapContentHeight()
                .rippleClickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painterResource(resource),
                null,
                modifier = Modifier.size(48.dp)
            )
            Text(
                text = text,
                fontSize = 14.sp,
                color = Color(0xFF91969F),
                modifier = Modifier.padding(top = 4.dp)
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun modelContent(
        model: StudyDegreeViewModel,
        navigator: Navigator,
        contentPadding: Dp,
    ) {
        // Environment read on each composition: the nested-scroll connection, the measured header
        // height, a bottom sheet state that starts hidden, the toaster, context, loading dialog,
        // an SdykClient resolved from Koin, and a coroutine scope tied to this composition.
        val scrollController = LocalScrollController.current
        val headerHeight = localHeightMeasureController.current
        val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val toaster = LocalToaster.current
        val context = LocalContext.current
        val progressiveLoadingDialog = LocalProgressiveLoadingDialog.current
        val client = getKoin().get<SdykClient>()
        val scope = rememberCoroutineScope()
        // The sheet renders model.materialList. Because it is a snapshot state list, changes to it
        // recompose the open sheet.
        val materialList = model.materialList
        // The sheet calls docAction as (doc, status, link), but downloadCourseMaterial takes (doc,
        // link, status), so the tag string from the sheet arrives as the link argument. taskAction
        // opens a completed download according to its task type.
        CourseMaterialSheet(
            navigator,
            modalBottomSheetState,
            model,
            materialList,
            { doc, status, link ->
                model.downloadCourseMaterial(doc, link, status, toaster) {}
            },
            { task ->
                when (DownloadTaskType.fromValue(task.taskType.toInt())) {
                    // A plain download whose category is "1" goes to openVideo, using the Koin
                    // client and this composition's scope. Any other category opens the document
                    // route on the task's local filePath, with isLocalFile set to true.
                    DownloadTaskType.NORMAL -> {
                        if (task.category == "1") {
                            openVideo(task, toaster, navigator, client, scope)
                        } else {
                            navigator.navigateByPath(
                                "document", BasicParams.of(
                                    "url" to task.filePath, "isLocalFile" to true
                                )
                            )
                        }

                    }

                    // A BAIJIA task is handed to the view model's openLocalPlayback together with
                    // the context, toaster and loading dialog.
                    DownloadTaskType.BAIJIA -> {
                        model.openLocalPlayback(
                            context, toaster, progressiveLoadingDialog, task
                        )
                    }
                }
            }
        ) {
            // Content starts below the platform tab bar height plus the value of the measured
            // header height.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(top = getPlatform().getTabBarHeight() + headerHeight.value)
                    .fillMaxSize()
            ) {
                // MyCourses sets this to true when the major name is tapped, and the major dialog
                // is composed while it stays true. Only the closing effect below sets it back to
                // false, once the shrink animation has had time to finish.
                val menuVisible = remember { mutableStateOf(false) }
                // nestedScroll passes the list's scroll deltas to the connection from
                // LocalScrollController. animateContentSize animates the list when a card changes
                // height.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp)
                        .animateContentSize()
                        .nestedScroll(scrollController)
                ) {
                    // Every card follows the same modifier pattern: a 12dp/5dp padding that acts
                    // as a margin, a white rounded background, then 15dp/20dp padding that spaces
                    // the content inside it.
                    item {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 5.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .animateContentSize()
                                .background(Color.White, RoundedCornerShape(12.dp))
                                .padding(horizontal = 15.dp, vertical = 20.dp)
                        ) {
                            // The schedule card gets the sheet state, so each class item can open
                            // the material sheet.
                            TodaySchedule(navigator, modalBottomSheetState, model.recentStudyDates, model)
                        }
                    }
                    item {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 5.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .animateContentSize()
                                .background(Color.White, RoundedCornerShape(12.dp))
                                .padding(horizontal = 15.dp, vertical = 20.dp)
                        ) {
                            // MyCourses receives the model's major index, majors, terms and
                            // courses, plus menuVisible, which it sets to open the major dialog.
                            MyCourses(
                                navigator,
                                model.majorIndex,
                                model.majorList,
                                model.terms,
                                model.courseList,
                                menuVisible,
                                model
                            )
                        }
                    }
                    item {
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 12.dp, vertical = 5.dp)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(Color.White, RoundedCornerShape(12.dp))
                                .padding(horizontal = 15.dp, vertical = 20.dp)
                        ) {
                            ExerciseOptions(navigator, model)
                        }
                    }
                    // The micro-course link exists only while model.microCourse has entries.
                    // Tapping it navigates to micro_course and passes that list as navigation
                    // state.
                    if (model.microCourse.isNotEmpty()) {
                        item {
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 12.dp, vertical = 5.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(Color.White, RoundedCornerShape(12.dp))
                                    .rippleClickable {
                                        navigator.navigateWithState("micro_course", model.microCourse)
                                    }
                                    .padding(start = 22.dp, top = 10.dp, end = 15.dp, bottom = 9.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_micro_course),
                                    contentDescription = null,
                                    modifier = Modifier.size(width = 39.dp, height = 43.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                                Spacer(modifier = Modifier.width(17.dp))
                                Text(
                                    text = "微课",
                                    color = Color.Black,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium
                                )
                                // The weighted spacer pushes the arrow to the right end of the
                                // row.
                                Spacer(modifier = Modifier.weight(1f))
                                Image(
                                    painter = painterResource(Res.drawable.ic_arrow_right),
                                    contentDescription = null,
                                    modifier = Modifier.size(12.dp),
                                    contentScale = ContentScale.FillBounds
                                )
                            }
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
                // drives the dialog's open/close animation
                val dialogVisible = remember { mutableStateOf(false) }
                // Opening: whenever menuVisible turns true, dialogVisible follows. That starts the
                // scale animation from 0 toward 1.
                LaunchedEffect(Unit) {
                    snapshotFlow { menuVisible.value }.collect {
                        if (it) dialogVisible.value = true
                    }
                }
                // Closing: when dialogVisible turns false, through a dismiss request or a tapped
                // major, this waits 300 ms, the length of the tween below, before clearing
                // menuVisible. That lets the shrink animation finish before the dialog leaves
                // composition. Without the delay, the dialog would disappear at whatever size it
                // had.
                LaunchedEffect(Unit) {
                    snapshotFlow { dialogVisible.value }.collect {
                        if (!it) {
                            delay(300)
                            menuVisible.value = false
                        }
                    }
                }
                // scale runs from 0 (closed) to 1 (open) over 300 ms. At the tween's midpoint,
                // EaseInOutCubic gives 0.5, so the dialog is 140 by 240 dp at that moment.
                val scale by animateFloatAsState(
                    targetValue = if (dialogVisible.value) 1f else 0f,
                    animationSpec = tween(durationMillis = 300, easing = EaseInOutCubic)
                )
                if (menuVisible.value) {
                    // The dialog's dismiss request only flips dialogVisible. menuVisible, and with
                    // it the dialog itself, goes away after the closing animation.
                    PaddinglessDialog(
                        { dialogVisible.value = false },
                        DialogPropertiesImpl(true, true)
                    ) {
                        // The size starts from the scale at first composition, and the collector
                        // then updates it on every animation frame. At scale 1 the dialog is 280
                        // by 480 dp; at scale 0.25 it is 70 by 120 dp.
                        var dialogSize by remember {
                            mutableStateOf(DpSize(280.dp * scale, 480.dp * scale))
                        }
                        LaunchedEffect(Unit) {
                            snapshotFlow { scale }.collect {
                                dialogSize = DpSize(280.dp * it, 480.dp * it)
                            }
                        }
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            with(LocalDensity.current) {
                                Box(
                                    modifier = Modifier.wrapContentSize(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    MajorSelectionDialog(
                                        model.majorList,
                                        model.majorIndex,
                                        dialogSize,
                                        dialogVisible
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A scrolling list of majors drawn at the given animated size. Tapping a major writes its
     * index into currentIndex, which MyCourses observes. It also emits MajorChanged with the
     * major's id on the EventBus and sets visible to false, which starts the closing animation in
     * modelContent.
     */
    @Composable
    private fun MajorSelectionDialog(
        list: SnapshotStateList<Major.MajorInfo>,
        currentIndex: MutableState<Int>,
        size: DpSize,
        visible: MutableState<Boolean>
    ) {
        // The emit runs in this composable's scope, which is cancelled when the dialog leaves
        // composition.
        val scope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .size(size.width, size.height)
                .animateContentSize()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(20.dp)
            , verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "选择专业",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            val listState = rememberLazyListState()
            // On first show, and whenever the selected index changes, the list jumps so the
            // selected major is the first visible item. scrollToItem expects that index to be
            // within the list.
            LaunchedEffect(currentIndex.value) {
                listState.scrollToItem(currentIndex.value)
            }
            LazyColumn(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .animateContentSize(),
                state = listState,
            ) {
                // One lazy item is created per major by iterating the list inside the LazyColumn
                // content. A divider goes above every item except the first.
                list.forEachIndexed { index: Int, major: Major.MajorInfo ->
                    item {
                        val selected = currentIndex.value == index
                        if (index > 0 && index < list.size) {
                            HorizontalDivider(
                                modifier = Modifier.padding(vertical = 10.dp),
                                thickness = 1.dp,
                                color = Color(0xFFF7F7F7)
                            )
                        }
                        // The selected major has a blue background with white text; the others
                        // have a light background with black text.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .rippleClickable {
                                    // The index is written first so the name shown in MyCourses
                                    // updates. The event is emitted next, and visible=false then
                                    // starts the close animation.
                                    currentIndex.value = index
                                    scope.launch { EventBus.emit(DataRefreshEvent.MajorChanged(major.majorId)) }
                                    visible.value = false
                                }
                                .background(
                                    if (selected) Color(0xFF006FFF) else Color(
                                        0xFFF8FAFB
                                    ), RoundedCornerShape(12.dp)
                                )
                                .clip(RoundedCornerShape(12.dp))
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = major.majorName,
                                fontSize = 14.sp,
                                color = if (selected) Color.White else Color.Black,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Course card. It has a header with the current major name that opens the major dialog, a row
     * of term start times, and the courses for the selected major and term, or a placeholder. When
     * majorList is empty, only the placeholder is drawn, with no switcher, term row or courses.
     */
    @Composable
    private fun MyCourses(
        navigator: Navigator,
        currentIndex: MutableState<Int>,
        list: SnapshotStateList<Major.MajorInfo>,
        termsList: SnapshotStateList<Terms.Term>,
        courses: SnapshotStateList<LiveCourse.Course>,
        menuVisible: MutableState<Boolean>,
        model: StudyDegreeViewModel
    ) {
        val toaster = LocalToaster.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize(), verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "我的课程",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                //占位符
                Spacer(modifier = Modifier
                    .weight(1f)
                    .requiredWidthIn(min = 20.dp))
                // The switcher is drawn only when majors exist, because it reads
                // list[currentIndex.value]. The index must then lie within the list.
                if (model.majorList.isNotEmpty()) {
                    // Tapping the major name sets menuVisible, which modelContent turns into the
                    // animated major dialog.
                    Row(
                        modifier = Modifier
                            .wrapContentSize()
                            .rippleClickable {
                                menuVisible.value = true
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // current mirrors the selected major. It starts from the index at first
                        // composition, and the collector replaces it whenever currentIndex
                        // changes, for example after a tap in the dialog.
                        var current by remember {
                            mutableStateOf(list[currentIndex.value])
                        }
                        LaunchedEffect(Unit) {
                            snapshotFlow { currentIndex.value }.collect {
                                current = list[it]
                            }
                        }
                        Text(
                            text = current.majorName,
                            fontSize = 14.sp,
                            color = Color.Black,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Image(painter = painterResource(Res.drawable.ic_swithling),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .wrapContentSize()
                                .padding(5.dp)
                                .size(18.dp))
                    }
                }
            }
            if (model.majorList.isNotEmpty()) {
                // terms is the same termsList object, remembered against the major index. The row
                // shows each term's startTime.
                val terms = remember(currentIndex.value) { termsList }
                if (terms.isNotEmpty()) {
                    // selectedTerm is the model's own examinationSelectedIndex state, so a tap on
                    // a term writes straight into the model.
                    val selectedTerm = remember(currentIndex.value) { model.examinationSelectedIndex }
                    LaunchedEffect(Unit) {
                        snapshotFlow { selectedTerm.value }.collect { }
                    }
                    LazyRow(
                        modifier = Modifier
                            .padding(top = 10.dp, bottom = 0.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .requiredHeightIn(min = 15.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // Tapping a term stores its index in examinationSelectedIndex. The course
                        // list below is remembered against that value.
                        itemsIndexed(terms.toList()) { index: Int, term: Terms.Term ->
                            Text(
                                text = term.startTime,
                                modifier = Modifier.rippleClickable {
                                    selectedTerm.value = index
                                }
                            )
                        }
                        // A trailing 10dp spacer after the last term.
                        item {
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }
                }
                // courseList is the model's courses list, remembered against both the major index
                // and the selected term, so it is read again when either one changes.
                val courseList = remember(currentIndex.value, model.examinationSelectedIndex.value) { courses }
                if (courseList.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 25.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Courses are drawn in a plain Column inside the outer LazyColumn item,
                        // because a vertically scrolling lazy list here would receive unbounded
                        // height. Dividers go between courses, with none above the first.
                        courseList.forEachIndexed { index: Int, course: LiveCourse.Course ->
                            if (index > 0 && index < courseList.size) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(vertical = 25.dp),
                                    thickness = 1.dp, color = Color(0xFFF7F7F7)
                                )
                            }
                            //课程item
                            CourseItem(course, navigator, model)
                        }
                    }
                } else {
                    // Placeholder for a major that has majors loaded but an empty course list.
                    Column(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_no_course_schedule),
                            contentDescription = null,
                            modifier = Modifier
                                .size(width = 170.dp, height = 112.dp),

                            contentScale = ContentScale.FillBounds
                        )
                        Spacer(modifier = Modifier.height(30.dp))
                        Text(text = "暂无课程", color = Color(0xFF91969F), fontSize = 14.sp)
                    }
                }
            } else {
                //空白界面
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_no_course_schedule),
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 170.dp, height = 112.dp),

                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    Text(text = "暂无课程", color = Color(0xFF91969F), fontSize = 14.sp)
                }
            }

        }
    }

    /**
     * Today's classes: a title with a calendar shortcut, then one ClassItem per schedule, or a
     * placeholder. The bottom sheet state is passed through to each ClassItem so its material link
     * can open the sheet.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun TodaySchedule(
        navigator: Navigator,
        state: ModalBottomSheetState,
        list: SnapshotStateList<DailyScheduled.Schedule>,
        model: StudyDegreeViewModel,
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "今日课表",
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.weight(1f))
                Image(
                    painter = painterResource(Res.drawable.ic_calendar),
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentSize()
                        .rippleClickable {
                            // Any exception thrown by navigateByPath("calendar") is printed here
                            // instead of escaping the click handler.
                            try {
                                navigator.navigateByPath("calendar")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        .padding(5.dp)
                        .size(18.dp)
                )
            }
            // schedules is the model's recentStudyDates list itself. Since it is a snapshot list,
            // additions and removals still recompose this section.
            val schedules = remember { list }
            if (schedules.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    schedules.forEach { schedule: DailyScheduled.Schedule ->
                        ClassItem(schedule, navigator, state, model)
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_no_course_schedule),
                        contentDescription = null,
                        modifier = Modifier.size(
                            width = 170.dp, height = 112.dp
                        ),
                        contentScale = ContentScale.FillBounds
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    Text(text = "今日没课", color = Color(0xFF91969F), fontSize = 14.sp)
                }
            }
        }
    }

    /**
     * Course row: a default cover, the name held to exactly two lines, and a progress percentage.
     * Tapping it navigates to course_detail with the model as state and courseId and termCode as
     * params.
     */
    @Composable
    private fun CourseItem(
        course: LiveCourse.Course,
        navigator: Navigator,
        model: StudyDegreeViewModel
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable {
                    navigator.navigateWithState(
                        "course_detail", model, BasicParams.of(
                            "courseId" to course.courseId, "termCode" to course.termCode
                        )
                    )
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cover takes 1.3 of the 3.3 weight units and keeps a width-to-height ratio of
            // about 1.46. For example, a cover 120dp wide is about 82dp tall.
            Image(
                painter = painterResource(Res.drawable.ic_course_default_cover),
                contentDescription = null,
                modifier = Modifier
                    .weight(1.3f)
                    .aspectRatio(1.4634147f)
                    .background(
                        Color.Black, RoundedCornerShape(6.dp)
                    )
                    .clip(RoundedCornerShape(6.dp)), contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(
                modifier = Modifier.weight(2f),
                verticalArrangement = Arrangement.spacedBy(23.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = course.courseName,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    minLines = 2
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "上课进度", color = Color(0xFF91969F), fontSize = 12.sp)

                    // Progress is finished schedules over total schedules. 3 of 8 gives 0.375 and
                    // shows 37%. 0 of 0 gives NaN, which shows 0. A nonzero count over 0 gives
                    // Infinity, whose toInt is Int.MAX_VALUE, and that is clamped to 100.
                    val progress = course.finishedScheduleCount.toFloat() / course.scheduleCount.toFloat()
                    val progressFixed = if (progress.isNaN()) 0 else (progress * 100).toInt().coerceIn(0, 100)
                    Text(
                        text = "${progressFixed}%",
                        color = Color(0xFF006FFF),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }

    companion object {
        /** The major-selection dialog's open scale (0 closed, 1 open), read for its size. */
        internal fun getScale(scale: androidx.compose.runtime.State<Float>): Float = scale.value

        /** The major-selection dialog's size as its scale moves. */
        internal fun setSize(size: MutableState<androidx.compose.ui.unit.DpSize>, value: androidx.compose.ui.unit.DpSize) {
            size.value = value
        }
    }
}

/**
 * One scheduled class: its name, the lecturer with the time window, a status tag, watch times, and
 * a link to the class materials. A tap on the row calls delegate.joinLiveCourse with the computed
 * status, the course selection dialog, and the schedule's id and names. isActive switches the
 * background from light grey to white.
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
    // These remember blocks are keyed on the schedule's times, so the parsed times and texts are
    // recomputed when a different schedule is passed to the same slot.
    val startTime = remember(schedule.startTime) { schedule.startTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss") }
    // Times are shown as zero-padded hour and minute. For example, a start at 9:05 becomes
    // "09:05".
    val startText = remember(startTime) { "${padNumber(startTime.hour, 2, '0')}:${padNumber(startTime.minute, 2, '0')}" }
    val endTime = remember(schedule.endTime) { schedule.endTime.toSafeLocalDateTime("yyyy-MM-dd HH:mm:ss") }
    val endText = remember(endTime) { "${padNumber(endTime.hour, 2, '0')}:${padNumber(endTime.minute, 2, '0')}" }
    // The status is computed once per start and end, against the now captured in that composition. It does not
    // advance on its own as the clock passes startTime or endTime. A start later than now maps to
    // ONGOING. A window that contains now maps to STARTING. Anything else, including an exact tie
    // with now, maps to ENDED.
    val status = remember(startTime, endTime) {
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

    // The clickable comes before the 15dp padding, so the padded area is part of the tappable row.
    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight()
            .background(
                if (isActive) Color.White else Color(0xFFF8FAFB),
                RoundedCornerShape(6.dp)
            )
            .rippleClickable {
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
            // Course name and schedule name joined by a space, shown on up to two lines with an
            // ellipsis.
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
                Coil(
                    Modifier.size(16.dp).clip(CircleShape),
                    "",
                    placeholder = { painterResource(Res.drawable.ic_normal_default_avatar) },
                    error = { painterResource(Res.drawable.ic_normal_default_avatar) },
                )
                // The lecturer name, a separator, then the time window, for example
                // "…｜09:05-10:35".
                Text(
                    text = "${schedule.lecturerName}｜$startText-$endText",
                    modifier = Modifier.padding(start = 7.dp),
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                // The tag's colors follow the status: grey on light grey for ENDED, red on pink
                // for ONGOING, and blue on light blue for STARTING. Both when expressions list
                // these three values with no else branch.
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
                // The weighted spacer takes the rest of the row, so the lecturer text and tag stay
                // left-aligned.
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
                // Watch times appear only when at least one is positive. Each part is a label, the
                // minutes in blue, then a unit. When both are positive, the live part comes first
                // and the playback part follows after a separator. For example, live 30 and
                // playback 0 shows only the live part, with 30 in blue.
                if (liveWatchTime > 0 || playbackWatchTime > 0) {
                    Text(
                        text = buildAnnotatedString {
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
                // The spacer pushes the material link to the right end, whether or not the watch
                // text is shown.
                Spacer(modifier = Modifier.weight(1f))
                // Read here during composition, because the click lambda below cannot read
                // CompositionLocals.
                val loadingDialog = LocalProgressiveLoadingDialog.current
                Text(
                    text = "课程资料",
                    modifier = Modifier.rippleClickable {
                        // The ids are sent as strings. The callback launches state.show() in the
                        // remembered scope because show suspends. In the degree screen, the sheet
                        // it opens is the CourseMaterialSheet that wraps the whole tab and lists
                        // model.materialList.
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
 * A modal bottom sheet listing course documents with their download state, wrapped around the
 * given content. While the sheet is visible, it fills downloadMap with each document's task and
 * chunks. Document taps go back to the caller through docAction and taskAction. Dragging is
 * disabled, and the close icon and back handler hide the sheet.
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
    ModalBottomSheetLayout(
        sheetContent = {
            BackHandler(enabled = state.isVisible) {
                // Back hides the sheet only while it is visible. hide suspends, so it is launched
                // in the remembered scope.
                scope.launch { state.hide() }
            }
            val screenHeight = with(LocalDensity.current) { platform.screenSize().height.toDp() }
            // Download task and its chunks per document
            val downloadMap = remember {
                mutableStateMapOf<CourseMaterial.Doc, Pair<DownloadTask, List<DownloadChunk>>>()
            }
            val loadJob = remember { mutableStateOf<Job?>(null) }
            DisposableEffect(state.isVisible) {
                // Keyed on isVisible. Each time the sheet becomes visible, a new load starts and
                // is kept in loadJob. When visibility flips or the sheet leaves composition,
                // onDispose cancels the running load, so hiding the sheet stops it.
                if (state.isVisible) {
                    loadJob.value = scope.launch {
                        loadCourseMaterialDownloads(delegate, downloadMap, list)
                    }
                }
                onDispose {
                    loadJob.value?.cancel()
                }
            }
            LaunchedEffect(Unit) {
                // Started once for the sheet's lifetime, with the same state, delegate and job
                // holder used by the effect above.
                observeCourseMaterialVisibility(state, delegate, loadJob)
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
                // The sheet body is screenHeight × 0.42857143 tall, for example 300dp on a 700dp
                // screen. In this header row, weights 1, 5 and 1 center the title between an empty
                // slot on the left and the close icon's slot on the right.
                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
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
                        // The close icon hides the sheet through the same scope as the back
                        // handler.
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
                // The documents scroll inside the fixed-height sheet. This is a plain Column, so
                // every document is composed at once.
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Placeholder shown when the material list is empty.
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
                        // The loop iterates by index so the divider after the last document can be
                        // skipped.
                        for (index in 0 until list.size) {
                            val doc = list[index]
                            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                                // downloaded is true when downloadMap holds a record for this
                                // document. It decides which status area is shown and which branch
                                // a tap takes.
                                val downloaded = downloadMap.containsKey(doc)
                                Box(
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                        .rippleClickable {
                                            // Some cases: a document with no record calls
                                            // docAction(doc, PENDING, ""). A BAIJIA record that is
                                            // PAUSED calls docAction(doc, PAUSED, task.id). A
                                            // NORMAL record that is FAILED passes an empty tag. A
                                            // COMPLETED record of either type goes to taskAction
                                            // instead.
                                            if (!downloaded) {
                                                docAction(doc, DownloadTaskStatus.PENDING, "")
                                            } else {
                                                val (task, _) = downloadMap[doc]!!
                                                val status = DownloadTaskStatus.fromName(task.status)
                                                println("status: $status")
                                                if (status == DownloadTaskStatus.COMPLETED) {
                                                    taskAction(task)
                                                } else {
                                                    // The tag is empty for NORMAL tasks and is the task
                                                    // id for BAIJIA tasks.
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
                                        // The round icon background has one color for VIDEO
                                        // documents and another for every other type.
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
                                        // The status area takes weight 0.8 and is right-aligned.
                                        // One of the two AnimatedVisibility blocks is visible at a
                                        // time, and they cross-fade when a record appears or
                                        // disappears.
                                        Row(
                                            modifier = Modifier.weight(0.8f),
                                            horizontalArrangement = Arrangement.End,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            AnimatedVisibility(
                                                visible = downloaded,
                                                enter = fadeIn(),
                                                exit = fadeOut()
                                            ) {
                                                // The record is read again and null-checked because,
                                                // during the fade-out, the map entry can already be
                                                // gone while this content is still drawn.
                                                val pair = downloadMap[doc]
                                                if (pair != null) {
                                                    val (task, chunks) = pair
                                                    val status = DownloadTaskStatus.fromName(task.status)
                                                    Row(
                                                        modifier = Modifier.wrapContentSize(),
                                                        horizontalArrangement = Arrangement.Center,
                                                        verticalAlignment = Alignment.CenterVertically
                                                    ) {
                                                        // PENDING shows 0% and DOWNLOADING a computed
                                                        // percentage. PAUSED, COMPLETED and FAILED each show
                                                        // an icon with a label.
                                                        when (status) {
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
                                                                    // Example: chunks 0–100 at byte 50 and 100–300 at
                                                                    // byte 100 give 50 + 0 downloaded out of 100 + 200
                                                                    // total, so 50 × 100 / 300 = 16 with integer
                                                                    // division. A chunk whose current byte is below its
                                                                    // start counts as 0. Without chunks, downloadLength
                                                                    // over totalSize is used the same way, so 512 of
                                                                    // 2048 gives 25. A total of 0 or less shows 0
                                                                    // instead of dividing.
                                                                    val downloadedBytes = chunks.sumOf {
                                                                        (it.currentByte - it.startByte).coerceAtLeast(0L)
                                                                    }.coerceAtLeast(0L)
                                                                    val totalBytes = chunks.sumOf {
                                                                        it.endByte - it.startByte
                                                                    }.coerceAtLeast(0L)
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
                                            // Download icon, shown while there is no record for
                                            // the document.
                                            AnimatedVisibility(
                                                visible = !downloaded,
                                                enter = fadeIn(),
                                                exit = fadeOut()
                                            ) {
                                                Image(
                                                    painter = painterResource(Res.drawable.ic_downloading),
                                                    contentDescription = null,
                                                    modifier = Modifier.size(16.dp)
                                                )
                                            }
                                        }
                                    }
                                }
                                // A divider between documents, with none after the last one.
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
                    // Bottom space equal to the platform navigation bar height, so the last
                    // document can scroll above it.
                    Spacer(modifier = Modifier.height(platform.navigationBarHeight))
                }
            }
        },
        sheetState = state,
        sheetGesturesEnabled = false,
    ) {
        // The screen content, drawn behind the sheet.
        content()
    }
}

/**
 * Left-pads the decimal form of value to length with padChar. padNumber(5, 2, '0') gives "05". A
 * value whose text is already that long or longer is returned unchanged: 123 stays "123", and -5
 * stays "-5".
 */
fun padNumber(value: Int, length: Int, padChar: Char): String {
    return value.toString().padStart(length, padChar)
}
