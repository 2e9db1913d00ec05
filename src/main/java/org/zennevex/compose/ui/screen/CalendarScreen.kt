/*
 * Builds a calendar screen from a decorative card background scaled from a 375dp design, a title
 * block, a horizontally paged month calendar and a scrolling list of classes, all wrapped in a
 * bottom sheet for course materials. State flows through CalendarViewModel. model.config is the
 * calendar state shared by the pager and every month page. model.selectDay is the single selected
 * date: day clicks and the header's jump to today write it, and the cells read it for
 * highlighting. model.monthScheduledMap holds per-month class-day strings that each page turns
 * into dots. Finished downloads are opened by task type, and the title's measured height feeds
 * back into the calendar's top padding one layout pass after first composition.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route

import io.wojciechosak.calendar.animation.CalendarAnimator
import io.wojciechosak.calendar.config.CalendarConfig
import io.wojciechosak.calendar.config.DayState
import io.wojciechosak.calendar.config.SelectionMode
import io.wojciechosak.calendar.utils.toMonthYear
import io.wojciechosak.calendar.view.CalendarView
import io.wojciechosak.calendar.view.HorizontalCalendarView

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.getKoin
import org.koin.mp.KoinPlatform
import org.zennevex.compose.base.Greeting
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_calendar_left
import org.zennevex.compose.resources.ic_calendar_right
import org.zennevex.compose.resources.ic_default_avatar
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.home.tabs.study.ClassItem
import org.zennevex.compose.ui.home.tabs.study.CourseMaterialSheet
import org.zennevex.compose.ui.screen.mooc.exam.openVideo
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.drawCard
import org.zennevex.compose.utils.isToday
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toMonthString
import org.zennevex.compose.viewModel.CalendarViewModel
import org.zennevex.compose.viewModel.CourseForDay

@Route(path = "calendar")
class CalendarScreen : BasicScreen<CalendarViewModel>() {

    override fun forceShowingBack(): Boolean = true

    /**
     * Builds the whole screen body. It first gathers the sheet state, toaster, context, loading
     * dialog and clients, and turns them into two callbacks for course materials. It then lays out
     * the gradient backdrop, the scaled card decoration, the title, the calendar and the class
     * list inside CourseMaterialSheet.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun modelContent(
        model: CalendarViewModel,
        navigator: Navigator,
        headerHeight: Dp
    ) {
        // Used only by the calendar header's jump-to-today coroutine; the separate scope below is
        // handed to openVideo. Both scopes are cancelled when this content leaves composition.
        val uiScope = rememberCoroutineScope()
        // remember keeps the first state object read from model.config for as long as this content
        // stays composed. Because it is a MutableState, writes made through it by the pager or the
        // sync below are still observed here.
        val calendarConfig = remember { model.config }
        // Starts hidden. This one state is handed to CourseMaterialSheet and to every ClassItem,
        // so they all act on the same sheet.
        val sheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val toaster = LocalToaster.current
        val context: Context = LocalContext.current
        val loadingState = LocalProgressiveLoadingDialog.current
        val density = LocalDensity.current

        // Looked up from Koin on every recomposition; only the video branch of downloadTask uses
        // it.
        val sdykClient = getKoin().get<SdykClient>()
        val scope = rememberCoroutineScope()

        // inject returns a Lazy and the property delegates to it, so the repository is resolved on
        // the first read. remember keeps that Lazy across recompositions.
        val uoocRepository: UoocRepository by remember { KoinPlatform.getKoin().inject<UoocRepository>() }
        // Read once on first access and then fixed for this composition; if info() has no value or
        // its id is null, the result is 0.
        val userId: Int by remember {
            lazy {
                uoocRepository.info().value?.id ?: 0
            }
        }

        val courseMaterials = model.materialList

        // The sheet calls this with (doc, status, userId), while downloadCourseMaterial takes
        // (doc, userId, status), so the lambda reorders the arguments. Its userId is the String
        // supplied by the sheet and shadows the Int read above. The trailing lambda given to the
        // model is empty, so this screen adds nothing when the model invokes it.
        val onDownloadCourseDoc: (
            doc: CourseMaterial.Doc,
            downloadTaskStatus: DownloadTaskStatus,
            userId: String
        ) -> Unit =
            { doc, downloadTaskStatus, userId ->
                model.downloadCourseMaterial(
                    doc,
                    userId,
                    downloadTaskStatus,
                    toaster
                ) {

                }
            }

        // Opens a finished download by type: taskType is converted to Int and mapped through
        // DownloadTaskType.fromValue. Only NORMAL and BAIJIA have a branch, so any other result of
        // the mapping opens nothing.
        val downloadTask: (task: DownloadTask) -> Unit = { task ->
            when (DownloadTaskType.fromValue(task.taskType.toInt())) {
                DownloadTaskType.NORMAL -> {
                    // Category "1" is played as a video through openVideo, using the
                    // composition-bound scope. Every other category of a NORMAL task goes to the
                    // "document" route as a local file at task.filePath.
                    if (task.category == "1") {
                        openVideo(
                            task,
                            toaster,
                            navigator,
                            sdykClient,
                            scope
                        )
                    } else {
                        navigator.navigateByPath(
                            "document", BasicParams.of(
                                "url" to task.filePath,
                                "isLocalFile" to true
                            )
                        )
                    }
                }

                DownloadTaskType.BAIJIA -> {
                    // BAIJIA tasks are handed to the view model together with the Android context,
                    // toaster and progressive loading dialog. These are read from composition
                    // locals here because a view model method cannot read them itself.
                    model.openLocalPlayback(
                        context,
                        toaster,
                        loadingState,
                        task
                    )
                }
            }
        }

        // The trailing lambda is the screen content shown behind the sheet. The two callbacks
        // above are what the sheet receives for downloading and for opening materials.
        CourseMaterialSheet(
            navigator,
            sheetState,
            model,
            courseMaterials,
            onDownloadCourseDoc,
            downloadTask
        ) {
            // The gradient runs straight down from the top-left corner to the full screen height
            // reported by Greeting, not to the box height. Light blue therefore fades to grey at
            // 35 percent of the screen, for example about 280px down on an 800px-tall screen.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.linearGradient(
                            0f to Color(0xFFD3E2FF),
                            0.35f to Color(0xFFF7F7F7),
                            1f to Color(0xFFF7F7F7),
                            start = Offset.Zero,
                            end = Offset(0f, Greeting.getInstance().screenSize().height)
                        )
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Holds the title column's measured height plus 10dp. It is 0dp on the first
                // frame, so the calendar first lays out directly under headerHeight. It moves down
                // once onGloballyPositioned writes the real value and recomposition follows.
                var sheetHeaderHeight by remember {
                    mutableStateOf(0.dp)
                }
                // The decoration box is as wide as the screen and width / 1.3537906 tall. A 375dp
                // width gives 277dp, the same 375 by 277 design space in which the four rectangles
                // below are measured.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.3537906f)
                ) {
                    // Card geometry is laid out on a 375dp wide design and scaled to the real width
                    val scale = maxWidth / 375.dp
                    // Computed once by a keyless remember, so a later change of maxWidth or
                    // density does not rebuild it; the same holds for the three rectangles below.
                    // The height divides the scaled width by 139/144, where both sides use the
                    // same density, so it reduces to 144 units times scale. At scale 1 and density
                    // 2 this card is 278 by 288 px at the origin.
                    val liveClassRectF = remember {
                        with(density) {
                            Rect(
                                Offset.Zero, Size(
                                    (139.dp * scale).toPx(),
                                    (139.dp * scale).toPx().run {
                                        val aspectRatio = (139.dp).toPx() / (144.dp).toPx()
                                        this / aspectRatio
                                    }
                                )
                            )
                        }
                    }
                    // The width adds two design widths, 172 + 170 = 342 units. The height is 170
                    // scaled units divided by 170/110, which is 110 units. At scale 1 the
                    // rectangle spans 342 by 110 from the origin.
                    val leftWavesRectF = remember {
                        with(density) {
                            Rect(
                                Offset.Zero, Size(
                                    (172.dp * scale).toPx() + (170.dp * scale).toPx(),
                                    (170.dp * scale).toPx().run {
                                        val aspectRatio = (170.dp).toPx() / (110.dp).toPx()
                                        this / aspectRatio
                                    }
                                )
                            )
                        }
                    }
                    // The top offset works out to 72 units (279 divided by 279/72). The size is
                    // 291 by 144 units: 12 + 279 wide, and 279 divided by 279/144 tall. At scale 1
                    // the rectangle runs from (0, 72) to (291, 216).
                    val topWavesRectF = remember {
                        with(density) {
                            Rect(
                                Offset(
                                    0f,
                                    (279.dp * scale).toPx().run {
                                        val aspectRatio = (279.dp).toPx() / (72.dp).toPx()
                                        this / aspectRatio
                                    }
                                ),
                                Size(
                                    (12.dp * scale).toPx() + (279.dp * scale).toPx(),
                                    (279.dp * scale).toPx().run {
                                        val aspectRatio = (279.dp).toPx() / (144.dp).toPx()
                                        this / aspectRatio
                                    }
                                )
                            )
                        }
                    }
                    // The offset is 311 units across (299 + 12) and 133 units down (64 divided by
                    // 64/133), and the size is 64 by 144. At scale 1 the rectangle therefore ends
                    // at (375, 277), the bottom-right corner of the decoration box.
                    val bottomWavesRectF = remember {
                        with(density) {
                            Rect(
                                Offset(
                                    (299.dp * scale).toPx() + (12.dp * scale).toPx(),
                                    (64.dp * scale).toPx().run {
                                        val aspectRatio = (64.dp).toPx() / (133.dp).toPx()
                                        this / aspectRatio
                                    }
                                ),
                                Size(
                                    (64.dp * scale).toPx(),
                                    (64.dp * scale).toPx().run {
                                        val aspectRatio = (64.dp).toPx() / (144.dp).toPx()
                                        this / aspectRatio
                                    }
                                )
                            )
                        }
                    }
                    // The rectangles are passed in cardBackground's parameter order, left waves
                    // first, not in the order they were computed. All four have type Rect, so
                    // swapping two arguments would still compile.
                    cardBackground(
                        leftWavesRectF,
                        topWavesRectF,
                        liveClassRectF,
                        bottomWavesRectF
                    )
                }
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The size reported by onGloballyPositioned leaves out the top padding of
                    // headerHeight applied earlier in the chain. That is why the calendar below
                    // adds headerHeight and sheetHeaderHeight as two separate paddings. A 70dp
                    // content height gives a sheetHeaderHeight of 80dp.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp)
                            .wrapContentHeight()
                            .padding(top = headerHeight)
                            .onGloballyPositioned { coordinates ->
                                sheetHeaderHeight =
                                    with(density) { coordinates.size.height.toDp() } + 10.dp
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "直播日历",
                            modifier = Modifier,
                            color = Color(0xFF333333),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        Text(
                            text = "CLASS SCHEDULE",
                            modifier = Modifier,
                            color = Color(0xFF006FFF),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
                // Keyed on Unit: while this screen is composed, each month the calendar shows has its
                // class days fetched (once a month, see getMonthScheduled).
                LaunchedEffect(Unit) {
                    CalendarConfigSync(calendarConfig, model, toaster).sync()
                }
                // Holds everything below the title. The two top paddings stack headerHeight and
                // the measured title height, so maxHeight is the height that remains on the
                // screen.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(top = headerHeight)
                        .padding(top = sheetHeaderHeight)
                        .fillMaxSize()
                ) {
                    val maxCalendarHeight = maxHeight
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The calendar box is at least 300dp tall and at most the remaining
                        // height. animateContentSize turns any change in the calendar's measured
                        // height into a 300 ms transition instead of a jump.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 300.dp, max = maxCalendarHeight)
                                .animateContentSize(animationSpec = tween(300))
                        ) {
                            // Receives the same remembered config state and model that the sync
                            // above works with, plus uiScope for the header's jump to today.
                            calendar(calendarConfig, headerHeight, uiScope, model)
                        }
                        // weight(1f) gives the class list whatever height the calendar leaves in
                        // this column. verticalScroll lets a long list scroll inside that space
                        // instead of pushing the calendar away.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Draws one card per entry of model.courses, in list order; with an
                            // empty list only the bottom spacer remains. Each ClassItem gets the
                            // shared sheet state and model, the same ones CourseMaterialSheet
                            // holds.
                            model.courses.forEach {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .padding(horizontal = 12.dp),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    ClassItem(
                                        it,
                                        navigator,
                                        sheetState,
                                        model,
                                        true
                                    )
                                }
                            }
                            // Keeps the last card 20dp clear of the bottom edge when the list is
                            // scrolled to its end.
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }

    /**
     * Paints the four rectangles onto one full-size box through chained drawCard modifiers, each
     * with a 12dp rounded corner on one side. Every gradient is derived from the rectangle's
     * absolute canvas coordinates, so moving a rectangle also moves and reshapes its gradient. For
     * the top waves at scale 1, the bounds (0, 72)-(291, 216) put the radial center at (0.8 × 291,
     * 1.3 × 216) = (232.8, 280.8), below the rectangle. The radius is 2 × min(291, 144) = 288, and
     * this card is drawn at alpha 0.8 with a 2dp inset.
     */
    @Composable
    fun cardBackground(
        leftWavesRectF: Rect,
        topWavesRectF: Rect,
        liveClassRectF: Rect,
        bottomWavesRectF: Rect
    ) {
        // The left waves get only a diffuse linear gradient, from 70 percent of the top-right
        // coordinates to (0.3 × center x, 1.7 × center y). For 342 by 110 that runs from (239.4,
        // 0) to (51.3, 93.5). The live-class card fades from white at its top center to
        // transparent at 80 percent of its own width. The bottom waves center their radial at
        // (0.67 × 343, 0.95 × 133) with radius 2.5 × 64 = 160, and their diffuse tint fades top to
        // bottom.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawCard(
                    rectF = leftWavesRectF,
                    corner = 12.dp,
                    cornerSide = CornerSide.BOTTOM_RIGHT,
                    diffuseBrush = { rect ->
                        Brush.linearGradient(
                            0.0f to Color(0xFFAFCBFC).copy(0.2f),
                            0.5f to Color(0xFFAFCBFC).copy(0.1f),
                            0.6f to Color.White.copy(0.01f),
                            0.7f to Color.White.copy(0.0f),
                            1.0f to Color.White.copy(0.0f),
                            start = Offset(rect.topRight.x * 0.7f, rect.topRight.y * 0.7f),
                            end = Offset(rect.center.x * 0.3f, rect.center.y * 1.7f)
                        )
                    }
                )
                .drawCard(
                    rectF = topWavesRectF,
                    corner = 12.dp,
                    cornerSide = CornerSide.TOP_RIGHT,
                    inset = 2.dp,
                    alpha = 0.8f,
                    brush = { rect ->
                        Brush.radialGradient(
                            0.0f to Color.White.copy(1.0f),
                            0.5f to Color.White.copy(0.99f),
                            0.6f to Color.White.copy(0.8f),
                            0.7f to Color.White.copy(0.6f),
                            0.75f to Color.White.copy(0.1f),
                            1.0f to Color.White.copy(0f),
                            center = Offset(rect.bottomRight.x * 0.8f, rect.bottomRight.y * 1.3f),
                            radius = minOf(rect.right - rect.left, rect.bottom - rect.top) * 2f
                        )
                    },
                    diffuseBrush = { rect ->
                        Brush.linearGradient(
                            0.0f to Color(0xFFAFCBFC).copy(0.4f),
                            0.5f to Color(0xFFAFCBFC).copy(0.3f),
                            0.6f to Color.White.copy(0.01f),
                            0.7f to Color.White.copy(0.0f),
                            1.0f to Color.White.copy(0.0f),
                            start = Offset(rect.topRight.x * 0.7f, rect.topRight.y * 0.7f),
                            end = Offset(rect.center.x * 0.3f, rect.center.y * 1.7f)
                        )
                    }
                )
                .drawCard(
                    rectF = liveClassRectF,
                    corner = 12.dp,
                    cornerSide = CornerSide.TOP_RIGHT,
                    inset = 0.dp,
                    brush = { rect ->
                        Brush.radialGradient(
                            0.0f to Color.White,
                            0.6f to Color.White.copy(0.65f),
                            0.8f to Color.White.copy(0.01f),
                            1.0f to Color.White.copy(0f),
                            center = rect.topCenter,
                            radius = rect.right - rect.left
                        )
                    },
                    shadowColor = { Color.White }
                )
                .drawCard(
                    rectF = bottomWavesRectF,
                    corner = 12.dp,
                    cornerSide = CornerSide.TOP_LEFT,
                    inset = 2.dp,
                    brush = { rect ->
                        Brush.radialGradient(
                            0.0f to Color.White.copy(1.0f),
                            0.5f to Color.White.copy(0.85f),
                            0.6f to Color.White.copy(0.4f),
                            0.7f to Color.White.copy(0.0f),
                            1.0f to Color.White.copy(0f),
                            center = Offset(rect.topCenter.x * 0.67f, rect.topCenter.y * 0.95f),
                            radius = (rect.right - rect.left) * 2.5f
                        )
                    },
                    diffuseBrush = { rect ->
                        Brush.linearGradient(
                            0.0f to Color(0xFFAFCBFC).copy(0.4f),
                            0.4f to Color(0xFFAFCBFC).copy(0.1f),
                            0.7f to Color(0xFFAFCBFC).copy(0.0f),
                            1.0f to Color(0xFFAFCBFC).copy(0.0f),
                            start = rect.topCenter,
                            end = rect.bottomCenter
                        )
                    }
                )
        )
    }

    /**
     * Draws the horizontally paged calendar. HorizontalCalendarView receives the start date, the
     * shared config state and a header built here from the month, year and the pager's animator.
     * Its page builder passes each page index to singleMonth along with that header, and
     * singleMonth hands the header on to CalendarView as its monthContent.
     */
    @OptIn(ExperimentalTime::class)
    @Composable
    fun calendar(
        calendarConfig: MutableState<CalendarConfig>,
        headerHeight: Dp,
        uiScope: CoroutineScope,
        model: CalendarViewModel
    ) {
        val toaster = LocalToaster.current
        // While the calendar is composed, the classes of the selected day are loaded, first for the
        // day selected on entry and then for each day chosen.
        LaunchedEffect(Unit) {
            SelectedDayRefresh(model, toaster).sync()
        }

        HorizontalCalendarView(
            calendarConfig.value.startDate,
            state = calendarConfig,
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(shape = RoundedCornerShape(12.dp))
                .padding(start = 17.dp, end = 17.dp, bottom = 10.dp),
            monthHeader = { month: Month, year: Int, animator: CalendarAnimator ->
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        val interactionSource = remember { MutableInteractionSource() }
                        val isPressed by interactionSource.collectIsPressedAsState()
                        val backgroundAlpha = animateFloatAsState(
                            targetValue = if (isPressed) 0.2f else 0.6f,
                            label = "backgroundAlpha"
                        ).value
                        // Jump-to-today area, taking 1.5 of the header row's 6.5 weight units. The
                        // click reads today from the system clock in the device's current time
                        // zone. It writes that date to model.selectDay before asking the animator
                        // to jump, so cells comparing against selectDay already see today while
                        // the pager moves.
                        Row(
                            modifier = Modifier
                                .weight(1.5f)
                                .rippleClickable {
                                    uiScope.launch {
                                        val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
                                        model.selectDay.value = today
                                        animator.jumpToDate(today)
                                    }
                                },
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            Text(
                                "回到今天",
                                fontSize = 14.sp,
                                color = Color(0xFF006FFF)
                            )
                        }
                        // The middle section takes 3.5 of 6.5 weight units, about 54 percent of
                        // the header width. Inside it the two arrows and the label split 1:6:1, so
                        // the label gets three quarters of that section.
                        Row(
                            modifier = Modifier
                                .padding(top = 20.dp, bottom = 20.dp)
                                .weight(3.5f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                Icons.AutoMirrored.Filled.FormatAlignLeft
                                Image(
                                    painter = painterResource(Res.drawable.ic_calendar_left),
                                    contentDescription = "preMonth",
                                    modifier = Modifier.size(20.dp)
                                )
                            }

                            // month.number is the 1-to-12 month number from kotlinx-datetime. It
                            // is formatted by the same toMonthString that singleMonth uses to
                            // build its schedule keys.
                            Text(
                                "${year}年${month.number.toMonthString()}月",
                                modifier = Modifier.weight(6f),
                                fontSize = 17.sp,
                                color = Color(0xFF333333),
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center,
                            )

                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.CenterStart
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.ic_calendar_right),
                                    contentDescription = "nextMonth",
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }

                        // Legend for the class-day dot: a 4dp circle followed by its label,
                        // right-aligned in the last 1.5 weight units of the header row.
                        Row(
                            modifier = Modifier.weight(1.5f),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.End
                        ) {
                            Spacer(
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .size(4.dp)
                                    .background(Color(0xFF2080F6), shape = CircleShape)
                            )
                            Text("有课", fontSize = 14.sp, color = Color(0xFF333333))
                        }
                    }
                }
            }
        ) { index, configState, monthContent ->
            singleMonth(model, index, configState, monthContent)
        }
    }

    /**
     * Builds one pager page. It derives the page's month from startDate plus index months and
     * keeps that month's class-day list from model.monthScheduledMap in local state. It then
     * renders CalendarView with cells that show a circle on the active day and a dot on days whose
     * formatted date is in the list. Selection is read from and written to model.selectDay, so
     * every page follows the same selected day.
     */
    @Composable
    fun singleMonth(
        model: CalendarViewModel,
        index: Int,
        configState: MutableState<CalendarConfig>,
        ee: @Composable (Month, Int, CalendarAnimator) -> Unit
    ) {
        // Keyed only on index, so a page keeps its month even if configState's startDate later
        // changes. Index 2 gives the month two after startDate's month, rolling into the next year
        // when needed. The same state is passed to CalendarView as monthYear, so the grid and the
        // schedule lookup always agree on the month.
        val monthInt = remember(index) {
            mutableStateOf(
                configState.value.startDate.plus(
                    index,
                    DateTimeUnit.MONTH
                ).toMonthYear()
            )
        }
        val month = monthInt.value.month.number
        // Must match the format of the keys in model.monthScheduledMap, or the lookup finds
        // nothing: the year, a dash, then toMonthString of the month number.
        val yearMonthKey = "${monthInt.value.year}-${month.toMonthString()}"

        // Starts from whatever the map already holds for this month, or from an empty list, which
        // means no dots are shown until data arrives.
        val monthScheduledList = remember(yearMonthKey) {
            mutableStateOf(model.monthScheduledMap[yearMonthKey]?.dates ?: listOf())
        }

        // Re-runs when the page's month changes, when the map gains or loses keys, or when this
        // month's entry stops being equal to the previous one. It then reloads the list, falling
        // back to empty if the entry is absent.
        LaunchedEffect(monthInt.value, model.monthScheduledMap.keys.size, model.monthScheduledMap[yearMonthKey]) {
            monthScheduledList.value =
                model.monthScheduledMap[yearMonthKey]?.dates ?: listOf()
        }
        val toaster = LocalToaster.current
        // Requests this page's month only if the map holds no month at all when the page is first
        // composed. Pages composed after some month has arrived do not request anything here and
        // depend on data already in the map.
        LaunchedEffect(Unit) {
            if (model.monthScheduledMap.isEmpty()) {
                model.getMonthScheduled(monthInt.value, toaster)
            }
        }
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
        // Half of 27dp gives 13.5dp between week rows, while days within a row are 10dp apart.
        val verticalSpacing =
            Arrangement.spacedBy(27.dp / 2)
        val horizontalSpacing =
            Arrangement.spacedBy(10.dp)
        val selectionMode = SelectionMode.Single
        // Reports a date as selected only when it equals model.selectDay by value, so the same
        // single date counts as selected on every page.
        val isDateSelected: (LocalDate) -> Boolean = { localDate ->
            model.selectDay.value == localDate
        }
        // Each cell is 30dp tall. The number sits in a square 0.8 × 30 = 24dp wide, and
        // RoundedCornerShape(50), meaning 50 percent corners, turns that square into a circle when
        // the day is active.
        val dayContent: @Composable (DayState) -> Unit = { dayState ->
            BoxWithConstraints(
                modifier = Modifier
                    .height(30.dp)
                    .wrapContentWidth()
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier
                            .width(this@BoxWithConstraints.maxHeight * 0.8f)
                            .aspectRatio(1f)
                            .let {
                                if (dayState.isActiveDay) {
                                    it
                                        .background(
                                            color = Color(0xFF006FFF),
                                            shape = RoundedCornerShape(50)
                                        )
                                        .clip(shape = RoundedCornerShape(50))
                                } else {
                                    it
                                }
                            },
                    ) {
                        // Today's cell shows a fixed label at 11sp instead of the day number at
                        // 14sp. An active day's text is white so it stands out on the blue circle.
                        Text(
                            text = if (dayState.isToday) "今天" else dayState.date.day.toString(),
                            modifier = Modifier.align(Alignment.Center),
                            color = if (dayState.isActiveDay) Color.White else Color(0xFF333333),
                            fontSize = if (dayState.isToday) 11.sp else 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))
                    // Builds the day's key as year, month and day joined by dashes, with both
                    // month and day passed through toMonthString. This format must match the
                    // strings in the month's scheduled list. Day 5 of month 3 becomes the year,
                    // then toMonthString(3), then toMonthString(5). The key is rebuilt only when
                    // the cell's dayState changes.
                    val selectedDate = remember(dayState) {
                        val date = dayState.date
                        val selectedDay =
                            "${date.year}-${date.month.number.toMonthString()}-${date.day.toMonthString()}"

                        mutableStateOf(selectedDay)
                    }
                    // The 4dp dot box is always laid out, so every cell keeps the same height. It
                    // is filled blue only when the day's key is in monthScheduledList.
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .let {
                                if (monthScheduledList.value.contains(selectedDate.value)) {
                                    it.background(
                                        Color(0xFF006FFF),
                                        shape = RoundedCornerShape(4.dp)
                                    )
                                } else {
                                    it
                                }
                            }
                    )
                }
            }
        }

        // Shows the first three letters of the enum name, so MONDAY becomes MON whatever the
        // device language.
        val weekdayLabel: @Composable (DayOfWeek) -> Unit = { dayOfWeek ->
            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = dayOfWeek.name.take(3),
                    fontSize = 14.sp,
                    color = Color(0xff868FA0),
                    fontWeight = FontWeight.Normal
                )
            }
        }
        // CalendarView reports clicks as a list, and the first element becomes the selected day.
        // An empty list would make first() throw NoSuchElementException.
        val onDayClick: (List<LocalDate>) -> Unit = {
            model.selectDay.value = it.first()
        }
        return CalendarView(
            state = configState,
            verticalArrangement = verticalSpacing,
            horizontalArrangement = horizontalSpacing,
            isDateSelected = isDateSelected,
            dayContent = dayContent,
            monthContent = ee,
            weekdayLabel = weekdayLabel,
            monthYear = monthInt,
            selectionMode = selectionMode,
            onDayClick = onDayClick,
            modifier = modifier
        )
    }

    /**
     * Renders one CourseForDay as a white rounded card: a two-line title, then an avatar with the
     * instructor and time, then a badge whose background and text colors depend on courseState.
     */
    @Composable
    fun CourseItemRow(day: CourseForDay) {
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(6.dp)
                )
                .padding(15.dp),
            verticalArrangement = Arrangement.spacedBy(13.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // minLines and maxLines are both 2, so every card has the same title height and longer
            // titles end in an ellipsis.
            Text(
                text = day.title,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2
            )
            // The state badge is the last child of this row. The two when blocks inside it must
            // list the same three state strings: a string missing from either one makes the
            // function return before the badge is drawn.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The same default avatar is used for every course, clipped to a 16dp circle over
                // a black circular background.
                Image(
                    painter = painterResource(Res.drawable.ic_default_avatar),
                    contentDescription = "avatar",
                    modifier = Modifier
                        .padding(end = 7.dp)
                        .size(16.dp)
                        .background(Color.Black, shape = CircleShape)
                        .clip(shape = CircleShape),
                    contentScale = ContentScale.FillBounds
                )
                // Joins the instructor and the time with " | " in one grey line, so a long
                // instructor name pushes the badge to the right.
                Text(
                    text = "${day.instructor} | ${day.time}",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp
                )
                // An unknown course state ends the item without a state badge
                Text(
                    text = day.courseState,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .wrapContentSize()
                        .background(
                            color = when (day.courseState) {
                                "即将开始" -> Color(0xFFFFEBEC)
                                "已下课" -> Color(0xFFE5E7EB)
                                "上课中" -> Color(0xFFE4F0FF)
                                else -> return
                            }, shape = RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 5.dp, vertical = 1.dp),
                    color = when (day.courseState) {
                        "即将开始" -> Color.Red
                        "已下课" -> Color.Gray
                        "上课中" -> Color.Blue
                        else -> return
                    },
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
