/*
 * Renders the page shown before a micro-course chapter exam: the chapter description, its videos,
 * images and attachment files, a result card once the chapter is finished, and a floating button
 * that opens the exam. One piece of shared state, the view model's isFullscreen pair of video
 * index and flag, switches the whole screen between a scrolling layout and a single full-size
 * player. Setting the flag hides the top bar, footer and every non-video section and stops the
 * scrolling, and the first back press only clears it. Each video item keeps its player's
 * full-screen flag and that pair in step in both directions. The footer's measured height sets the
 * closing spacer, so the content can scroll clear of the button.
 */
package org.zennevex.compose.ui.home.microCourse

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.ui.video.rememberVideoPlayer
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_micro_course_book
import org.zennevex.compose.resources.ic_micro_course_title
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.openSpecifiedUrl
import org.zennevex.compose.ui.view.CornerCanvas
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.LocalTransitioningNotify
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel

/**
 * Overrides the top-bar, content and back-press hooks of BasicScreen so that the view model's
 * isFullscreen pair can switch the whole screen between its normal scrolling layout and one
 * full-size video.
 */
@Route(path = "micro_course_exam_start")
class MicroCourseExamStartScreen : BasicScreen<MicroCourseExamStartViewModel>() {

    /**
     * Stateless helpers. Each takes the view model, navigator, toaster or dialog state it needs as
     * arguments, so none of them keeps screen state of its own.
     */
    companion object {
        /**
         * Draws the file-type badge inside the given constraints scope. CornerCanvas gets the
         * scope and the upper-cased extension, and a small white bold label is laid on top, so
         * "pdf" shows as "PDF". A long extension is cut to one line with an ellipsis instead of
         * growing the 36 by 44 dp box.
         */
        @Composable
        private fun renderCornerBadge(fileType: String, scope: BoxWithConstraintsScope) {
            val icon = fileType.uppercase()

            CornerCanvas(
                scope,
                icon
            )

            Text(
                text = icon,
                modifier = Modifier
                    .padding(horizontal = 5.dp)
                    .padding(top = 4.dp)
                    .wrapContentSize(),
                fontSize = 10.sp,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        /**
         * Opens the result route with the view model's microCourseItems as navigation state and
         * the course and chapter identifiers as params. The study record id comes from the loaded
         * chapter and is passed as a string.
         */
        private fun openExamResult(
            model: MicroCourseExamStartViewModel,
            navigator: Navigator,
        ) {
            // Tapping the result button before the chapter has loaded does nothing. The button
            // that calls it is only shown when isFinished is true.
            val microCourseChapterStudyRecordId =
                (model.chapter.value ?: return).microCourseChapterStudyRecordId.toString()

            navigator.navigateWithState(
                "micro_course_exam_result",
                model.microCourseItems,
                BasicParams.of(
                    "courseId" to model.courseId,
                    "courseName" to model.courseName,
                    "microCourseChapterId" to model.microCourseChapterId,
                    "microCourseChapterName" to model.microCourseChapterName,
                    "microCourseChapterStudyRecordId" to microCourseChapterStudyRecordId
                )
            )
        }

        /**
         * Opens the exam route with the loaded chapter's own item list and id, not the view
         * model's copies that openExamResult uses. isFinished is passed as false on both a first
         * attempt and a repeat.
         */
        private fun openExam(
            navigator: Navigator,
            model: MicroCourseExamStartViewModel
        ) {
            // Tapping the exam button before the chapter has loaded does nothing.
            val chapter = model.chapter.value ?: return
            val microCourseItems = chapter.microCourseItems

            navigator.navigateWithState(
                "micro_course_exam",
                microCourseItems,
                BasicParams.of(
                    "courseName" to model.courseName,
                    "courseId" to model.courseId,
                    "microCourseChapterName" to model.microCourseChapterName,
                    "microCourseChapterId" to chapter.id,
                    "microCourseChapterStudyRecordId" to chapter.microCourseChapterStudyRecordId,
                    "isFinished" to false
                )
            )
        }

        /**
         * Passes the whole imageList to the shared previewer, not only the tapped picture, and
         * starts it at index, so the previewer can page through all the pictures.
         */
        private fun openImagePreview(
            model: MicroCourseExamStartViewModel,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            index: Int
        ) {
            data.open(
                model.imageList,
                index
            )
        }

        /**
         * Passes the attachment's URL to openSpecifiedUrl along with the toaster state and the
         * navigator. How the file gets opened is decided there.
         */
        private fun openOtherFile(
            fileUrl: String,
            state: ToasterState,
            navigator: Navigator
        ) {
            openSpecifiedUrl(
                fileUrl,
                state,
                navigator
            )
        }

        // Asks before playing over a cellular connection when that is not allowed yet
        private fun confirmCellularPlayback(
            model: MicroCourseExamStartViewModel,
            context: Context,
            alertProgressState: AlertProgressState,
            controller: VideoPlayerController
        ): Boolean {
            // Returns true so playback can start at once. It shows a confirm dialog and returns
            // false only when cellular playback is still disallowed and no Wi-Fi connection is
            // detected.
            if (!model.videoCellularEnabled && !model.networkUtil.isWifiConnected(context)) {
                alertProgressState.showSimpleAlert(
                    "已设置不允许在移动网络下播放视频，是否允许播放？",
                    true,
                    "确认",
                    { confirmed ->
                        if (confirmed) {
                            // Confirming stores the permission on the view model, so later taps on
                            // this screen skip the dialog. It also clears the controller's pause
                            // flag, so the user does not need a second tap.
                            model.videoCellularEnabled = true
                            controller.isPause.value = false
                        }
                    }
                )
                return false
            }
            return true
        }
    }

    /**
     * While a video is full screen (the pair's second value is true), the inherited top bar is not
     * composed at all, which leaves the whole height to the player.
     */
    @Composable
    override fun modelTopBar(
        model: MicroCourseExamStartViewModel,
        navigator: Navigator,
        topBarHeight: MutableState<Dp>
    ) {
        if (!model.isFullscreen.value.second) super.modelTopBar(model, navigator, topBarHeight)
    }

    /**
     * Lays out the content under the top bar, with the start-exam button floating over its bottom
     * edge. coordinates keeps the content's window bounds and footerHeight keeps the button's
     * measured height. Both are passed to renderContent, which uses footerHeight for its closing
     * spacer.
     */
    @Composable
    override fun modelContent(
        model: MicroCourseExamStartViewModel,
        navigator: Navigator,
        topBarHeight: Dp
    ) {
        // Window bounds of the content box, rewritten each time it is placed.
        val coordinates = remember { mutableStateOf(Rect.Zero) }

        // Stays at 0 dp until the footer is first measured. renderContent reads 0 as "not measured
        // yet".
        val footerHeight = remember {
            mutableStateOf(0.dp)
        }

        val localDensity = LocalDensity.current

        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The top padding equals the top bar height only while the bar is composed, so in full
            // screen the content starts at the top of the window.
            BoxWithConstraints(
                Modifier
                    .padding(
                        top = if (!model.isFullscreen.value.second) topBarHeight else 0.dp
                    )
                    .fillMaxSize()
                    .onGloballyPositioned { mCoordinates ->
                        coordinates.value = mCoordinates.boundsInWindow()
                    }
                    .background(Color.White)
            ) {
                val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()

                // Keyed on Unit, so this runs once when the box enters composition and reads
                // lifecycleState as it is at that moment. If the lifecycle is STARTED then, the
                // model pauses and clears focus.
                LaunchedEffect(Unit) {
                    if (lifecycleState == Lifecycle.State.STARTED) {
                        model.pause()

                        model.clearFocus()
                    }
                }

                // Read once per composition and shared by the button label and renderContent's
                // result card.
                val isFinished = model.isFinish

                // requiredHeightIn(min = maxHeight) keeps the column at least as tall as the space
                // BoxWithConstraints measured, so short content still fills the white area.
                Column(
                    Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(min = maxHeight),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    renderContent(model, coordinates, isFinished, navigator, footerHeight)
                }

                // The footer button animates out along with the top bar while a video is full
                // screen.
                AnimatedVisibility(
                    visible = !model.isFullscreen.value.second,
                    modifier = Modifier.align(Alignment.BottomCenter)
                ) {
                    // onGloballyPositioned comes before the paddings, so the measured height
                    // covers the navigation-bar inset plus 15 dp below the button, as well as the
                    // button's own 10 dp padding and text.
                    Box(
                        Modifier
                            .onGloballyPositioned { layoutCoordinates ->
                                footerHeight.value = with(localDensity) { layoutCoordinates.size.height.toDp() }
                            }
                            .padding(horizontal = 18.dp)
                            .padding(bottom = getPlatform().navigationBarHeight + 15.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(Color(0xFF2080F6), RoundedCornerShape(20.dp))
                            .clip(RoundedCornerShape(20.dp))
                            .rippleClickable {
                                openExam(navigator, model)
                            }
                            .padding(10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label changes once the chapter is finished, but a tap runs openExam
                        // with the same parameters either way.
                        Text(
                            text = if (isFinished) "再次练习" else "去答题",
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }
    }

    /**
     * The first back press only leaves full screen: the pair keeps its index, the flag is cleared,
     * and false is returned without asking the base class. The inherited back handling runs only
     * when no video is full screen.
     */
    override suspend fun onBackPressed(
        model: MicroCourseExamStartViewModel,
        navigator: Navigator
    ): Boolean {
        if (model.isFullscreen.value.second) {
            model.isFullscreen.value = Pair(model.isFullscreen.value.first, false)
            return false
        }
        return super.onBackPressed(model, navigator)
    }

    /**
     * Builds the scrolling body in this order: chapter description, videos, images, attachments,
     * result card and a closing spacer. While a video is full screen, every section except the
     * videos is hidden and the column stops scrolling, so the chosen player can take the whole
     * size.
     */
    @Composable
    fun renderContent(
        model: MicroCourseExamStartViewModel,
        coordinates: MutableState<Rect>,
        isFinished: Boolean,
        navigator: Navigator,
        footerHeight: MutableState<Dp>,
    ) {
        // remember returns the view model's own state object, so writes made by renderVideoItem
        // and onBackPressed are seen here directly.
        val isFullscreen = remember {
            model.isFullscreen
        }

        // Previewer controller from the composition local. Both the rich-text images and the image
        // list open pictures through it.
        val data = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current

        val local = LocalDensity.current

        // Inside a vertical scroll the height constraint is unbounded, so the scroll is left off
        // in full screen; otherwise the full-screen video's fillMaxSize could not fill the screen.
        // The 14 dp gaps are dropped in full screen as well, so hidden items leave no spacing.
        Column(
            Modifier
                .fillMaxSize()
                .let { if (!isFullscreen.value.second) it.verticalScroll(rememberScrollState()) else it },
            verticalArrangement = if (isFullscreen.value.second)
                Arrangement.Top
            else
                Arrangement.spacedBy(14.dp, Alignment.Top),
            horizontalAlignment = Alignment.Start
        ) {
            // The description block appears only when the loaded chapter has a non-empty
            // description and no video is full screen.
            if (
                model.chapter.value?.description?.isNotEmpty() == true &&
                !isFullscreen.value.second
            ) {
                // The RichTextCompose is created once, on the first composition in which a
                // description exists, so later changes to the chapter's description do not rebuild
                // it. Tapping an image inside it opens the previewer on that image set.
                val richText = remember {
                    mutableStateOf(
                        RichTextCompose(
                            model.chapter.value?.description ?: "",
                            { images, index ->
                                data.open(
                                    images,
                                    index
                                )
                            })
                    )
                }

                // The box never shrinks below 10 dp and may grow up to the larger of two values:
                // the rich text's reported height, or the screen height plus 10 dp. For example,
                // with a 300 dp text on an 800 dp screen, the cap is 810 dp.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .requiredHeightIn(
                            min = 10.dp,
                            max = max(
                                richText.value.height.value,
                                (with(local) {
                                    // screenSize reports pixels, so the height is converted to dp
                                    // with the current density before the comparison.
                                    getPlatform().screenSize().height.toDp()
                                }) + 10.dp
                            )
                        )
                        .wrapContentHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    val rt = richText.value

                    // Takes the current LocalTextStyle so other fields are inherited, and changes
                    // only the colour, the 16 sp size and the 30 sp line height.
                    val richTextStyle = LocalTextStyle.current.copy(
                        color = Color(0xFF171A3B),
                        fontSize = 16.sp,
                        lineHeight = 30.sp
                    )

                    RichTextPlatformView(
                        rt,
                        richTextStyle,
                        Modifier
                            .padding(horizontal = 12.dp)
                            .padding(top = 15.dp, bottom = 6.dp)
                            .fillMaxWidth()
                            .requiredHeightIn(min = 10.dp)
                            .wrapContentHeight()
                    )
                }
            }

            // Each section below checks that its list is non-empty, so an empty list emits nothing
            // and adds no 14 dp gap.
            val videos = model.videoList

            val hasVideos = videos.isNotEmpty()

            val hasImages = model.imageList.isNotEmpty()

            val hasOtherFiles = model.otherFileList.isNotEmpty()

            if (hasVideos) {
                // Every video stays in the loop, but in full screen only the one whose index is in
                // the pair stays visible. With pair (1, true), item 1 shows with truncateHeight 1
                // while items 0 and 2 hide and get -1. With (x, false), all items show with -1.
                videos.fastForEachIndexed { index, vUrl ->
                    val isFullscreenIndex =
                        (isFullscreen.value.second && (isFullscreen.value.first == index))
                    val visible = isFullscreenIndex || !isFullscreen.value.second

                    AnimatedVisibility(
                        visible,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // The last argument tells renderVideoItem whether to fill the whole size.
                        // It equals index only for the full-screen item.
                        renderVideoItem(
                            vUrl,
                            model,
                            index,
                            isFullscreen,
                            if (isFullscreenIndex) index else -1
                        )
                    }
                }
            }

            if (hasImages && !isFullscreen.value.second) {
                model.imageList.fastForEachIndexed { index, _ ->
                    val imageUrl = model.imageList[index]
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each picture uses the same fixed aspect ratio and rounded black frame as
                        // an embedded video box, and a tap opens the previewer at this picture's
                        // index.
                        Coil(
                            Modifier
                                .fillMaxWidth()
                                .aspectRatio(1.8770053f)
                                .background(Color.Black, RoundedCornerShape(8.dp))
                                .clip(RoundedCornerShape(8.dp))
                                .rippleClickable {
                                    openImagePreview(
                                        model,
                                        data,
                                        index,
                                    )
                                },
                            imageUrl
                        )
                    }
                }
            }

            if (hasOtherFiles && !isFullscreen.value.second) {
                // Each entry is used as a triple of title, extension and URL.
                model.otherFileList.fastForEachIndexed { index, _ ->
                    val triple = model.otherFileList[index]
                    val title = triple.first
                    val extension = triple.second
                    // The extension gets a leading dot before the lookup.
                    val extensionType = FileConstant.getExtensionType(".$extension")
                    FileConstant.getExtensionTypeChar(extensionType)
                    val url = triple.third

                    // The toaster is read here during composition so the row's click handler can
                    // pass it to openOtherFile.
                    val state = LocalToaster.current

                    Box(Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .background(Color(0xFFF6F8F9), RoundedCornerShape(4.dp))
                        .clip(RoundedCornerShape(4.dp))
                        .rippleClickable {
                            openOtherFile(
                                url,
                                state,
                                navigator
                            )
                        }
                    ) {
                        Row(
                            Modifier.fillMaxWidth().wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A fixed 36 by 44 dp box holds the badge. BoxWithConstraints supplies
                            // the scope that renderCornerBadge passes on to CornerCanvas.
                            BoxWithConstraints(
                                modifier = Modifier
                                    .padding(end = 12.dp)
                                    .size(36.dp, 44.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                val fileType = extension

                                renderCornerBadge(fileType, this)
                            }

                            // weight(1f) gives the title all the width left after the badge, and a
                            // long title ends in an ellipsis on one line.
                            Text(
                                modifier = Modifier
                                    .padding(horizontal = 15.dp, vertical = 10.dp)
                                    .weight(1f),
                                text = title,
                                fontSize = 14.sp,
                                color = Color(0xFF171A3B),
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }

            // The result card shows only for a finished chapter outside full screen, and a tap
            // anywhere on it runs openExamResult.
            if (isFinished && !isFullscreen.value.second) {
                Spacer(modifier = Modifier.height(16.dp))

                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color(0xFFF3F9FF),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .rippleClickable {
                            openExamResult(model, navigator)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(Res.drawable.ic_micro_course_title),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 15.dp, top = 15.dp)
                            .size(96.dp, 17.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    Image(
                        painter = painterResource(Res.drawable.ic_micro_course_book),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(57.dp),
                        contentScale = ContentScale.FillBounds
                    )

                    // A top padding of 43 dp minus 15 dp is 28 dp. Added to the outer
                    // padding(15.dp), this puts the white stats row 43 dp from the card's top,
                    // below the 17 dp title image that starts at 15 dp and ends at 32 dp.
                    Row(
                        modifier = Modifier.padding(15.dp)
                            .padding(top = 43.dp - 15.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp))
                            .padding(vertical = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        val chapter = model.chapter.value
                        val spendingTime = chapter?.spendTime ?: 0
                        // The spend time is split as seconds into hours, minutes and seconds. For
                        // example, 3725 gives 1, 2 and 5 and shows the hours part, while 125 gives
                        // 2 and 5 with no hours part. A zero, negative or missing time shows the
                        // zero-seconds text.
                        val totalTime: String = if (spendingTime > 0) {
                            val hours = spendingTime / 3600

                            val minutes = (spendingTime % 3600) / 60

                            val seconds = spendingTime % 60

                            if (hours > 0) {
                                "${hours}小时${minutes}分钟${seconds}秒"
                            } else {
                                "${minutes}分钟${seconds}秒"
                            }
                        } else "0秒"

                        // A chapter that has not loaded shows 0 questions.
                        val questions = (chapter?.itemCount ?: 0).toString()

                        // A null or empty correct rate shows as 0%. Any other value is shown as
                        // the string it is.
                        val right =
                            (chapter?.correctRate.orEmpty()).ifEmpty { "0%" }


                        // The three stats share the row equally through weight(1f), each with its
                        // value above its caption.
                        listOf(
                            "耗时" to totalTime,
                            "题数" to questions,
                            "正确率" to right
                        ).fastForEach { (title, value) ->
                            Column(
                                Modifier
                                    .weight(1f)
                                    .wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = value,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFF171A3B)
                                )

                                Spacer(modifier = Modifier.height(4.dp))

                                Text(
                                    text = title,
                                    fontSize = 12.sp,
                                    color = Color(0xFF999999)
                                )
                            }
                        }
                    }
                }
            }

            // Closing spacer that lets the last item scroll clear of the floating button. It is
            // the footer height plus 30 dp once measured, and never less than 20 dp: a 70 dp
            // footer gives 100 dp, and before measurement it is 20 dp.
            if (!isFullscreen.value.second) {
                Spacer(
                    modifier = Modifier
                        .height(
                            max(
                                20.dp,
                                if (footerHeight.value > 0.dp) footerHeight.value + 30.dp else 0.dp,
                            )
                        )
                )
            }
        }
    }

    /**
     * Renders one video and keeps its player's full-screen flag in step with the view model's pair
     * in both directions. Three effects keyed on Unit do the syncing, and a fourth, keyed on
     * foreground and transition state, pauses the player and restores its position. The box fills
     * the whole size only when truncateHeight equals index.
     */
    @Composable
    fun renderVideoItem(
        mUrl: String,
        model: MicroCourseExamStartViewModel,
        index: Int,
        isFullscreen: MutableState<Pair<Int, Boolean>>,
        truncateHeight: Int
    ) {
        // Keyed on mUrl: a new URL makes a new source state, while the same URL keeps the existing
        // one across recompositions.
        val vUrl = remember(mUrl) { mutableStateOf<VideoSource>(VideoSource.Url(mUrl)) }

        val controller = rememberVideoPlayer(
            vUrl,
            PlayerConfig(false)
        )

        // Only the first controller seen for an index goes into the map. Later controllers for the
        // same index leave that entry as it is.
        if (!model.controllers.containsKey(index)) {
            model.controllers[index] = controller
        }

        // Polls every 100 ms until the player reports dimensions, then clears its full-screen flag
        // so the item starts embedded. The isActive check ends the loop if the item leaves
        // composition first.
        LaunchedEffect(Unit) {
            while (controller.getDimensions() == null && isActive) {
                delay(100)
            }
            controller.isFullscreen().value = false
        }

        // Pushes the view model's flag to the player. When the flag turns on and this item holds
        // the chosen index, the player enters full screen; any other change makes it leave.
        // lastState starts at the flag's value when the effect starts, so the first emission,
        // which matches it, changes nothing.
        LaunchedEffect(Unit) {
            var lastState = isFullscreen.value.second

            snapshotFlow { isFullscreen.value.second }
                .distinctUntilChanged()
                .collect { currentState ->
                    if (currentState != lastState) {
                        if (currentState && isFullscreen.value.first == index) {
                            controller.isFullscreen().value = true
                        } else {
                            controller.isFullscreen().value = false
                        }
                        lastState = currentState
                    }
                }
        }

        // The reverse direction. The player entering full screen writes (index, true) to the view
        // model. Leaving writes (-1, false), but only if this item holds the pair, so item 2
        // leaving while the pair is (0, true) leaves the pair alone. After a back press keeps the
        // index with the flag false, this path resets the pair to (-1, false).
        LaunchedEffect(Unit) {
            snapshotFlow { controller.isFullscreen().value }
                .collect { isFullscreenMode ->
                    if (isFullscreenMode) {
                        model.isFullscreen.value = Pair(index, true)
                    } else if (model.isFullscreen.value.first == index) {
                        model.isFullscreen.value = Pair(-1, false)
                    }
                }
        }

        // Set to true by the waiting effect below, and back to false by the player's
        // isEnterFullscreen callback.
        val flag = remember {
            mutableStateOf(false)
        }

        val isFallback = LocalTransitioningNotify.current

        val isForeground = model.isInForeground

        // Reruns whenever the foreground state or the transition notification changes. It reads
        // the position first, waits until a duration of at least 1 is reported, then pauses the
        // player and seeks back to that position. Each such change therefore leaves the video
        // paused where it was.
        LaunchedEffect(isForeground, isFallback.value) {
            val pos = controller.getCurrentPosition()
            while (controller.getVideoDuration() < 1 && isActive) {
                delay(100)
            }
            controller.pause()
            controller.seekTo(pos.toFloat())
        }

        // Waits in 100 ms steps while flag is true, then sets it to true and ends. Since flag
        // starts false, on first composition this sets it at once.
        LaunchedEffect(Unit) {
            while (true) {
                if (!flag.value) {
                    flag.value = true
                    break
                }

                delay(100)
            }
        }

        // Only the item marked by truncateHeight takes the full-size branch. Other items keep the
        // fixed aspect ratio with the rounded black frame, and animateContentSize animates the
        // switch over 300 ms.
        Box(
            Modifier.then(
                if (truncateHeight == index)
                    Modifier.fillMaxSize()
                else
                    Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxWidth()
                        .aspectRatio(1.8770053f)
                        .background(Color.Black, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
            ).animateContentSize(
                animationSpec = tween(300)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            val alertProgressState = LocalAlertDialog.current

            val localContext = LocalContext.current

            val modifier = Modifier
                .fillMaxSize()
                .animateContentSize(animationSpec = tween(300))

            // playInFullscreen is passed as true. isEnterFullscreen resets flag, and
            // enterFullscreen returns confirmCellularPlayback's Boolean to the player.
            SimpleVideoPlayerView(
                modifier,
                controller,
                playInFullscreen = true,
                isEnterFullscreen = {
                    flag.value = false
                },
                enterFullscreen = {
                    confirmCellularPlayback(model, localContext, alertProgressState, controller)
                }
            )
        }
    }
}
