/*
 * Shows a degree course's schedule inside CourseMaterialSheet and gives that sheet two callbacks:
 * one downloads a document through the view model, and the other opens a task that is already
 * downloaded. Rows come from model.list as date headers and class cards, and every card gets the
 * same sheet state and model as the sheet. An opened task branches on its task type: NORMAL
 * becomes a video or a local document, and BAIJIA is replayed through the view model.
 */
package org.zennevex.compose.ui.screen.uooc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.koin.compose.getKoin
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.repository.DownloadTaskType
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.home.tabs.study.ClassItem
import org.zennevex.compose.ui.home.tabs.study.CourseMaterialSheet
import org.zennevex.compose.ui.screen.mooc.exam.openVideo
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.uooc.CourseDetailViewModel
import org.zennevex.compose.viewModel.uooc.ScheduleComposeItem

/**
 * 课程详情 of a degree course: its schedules grouped under their dates, each one a class card that
 * joins the live class or opens the course materials sheet (as on the study and calendar pages).
 */
@Route(path = "course_detail")
class CourseDetailScreen : BasicScreen<CourseDetailViewModel>() {

    /**
     * The opt-in covers the experimental material bottom sheet state, and the sheet starts hidden.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun modelContent(model: CourseDetailViewModel, navigator: Navigator, topPadding: Dp) {
        val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val toaster = LocalToaster.current
        val context = LocalContext.current
        val loadingState = LocalProgressiveLoadingDialog.current
        // The client is looked up from Koin during composition and is used only by openVideo.
        val sdykClient = getKoin().get<SdykClient>()
        // This scope lives with the screen's composition and is handed only to openVideo.
        val scope = rememberCoroutineScope()

        // Completion is ignored, because the trailing lambda given to downloadCourseMaterial is
        // empty.
        val onDownloadCourseDoc: (CourseMaterial.Doc, DownloadTaskStatus, String) -> Unit =
            { doc, downloadTaskStatus, userId ->
                model.downloadCourseMaterial(doc, userId, downloadTaskStatus, toaster) {}
            }

        // A NORMAL task with category "1" is a video; other NORMAL tasks open as local documents;
        // BAIJIA tasks go to the local playback player.
        val downloadTask: (DownloadTask) -> Unit = { task ->
            when (DownloadTaskType.fromValue(task.taskType.toInt())) {
                // openVideo still refuses a path starting with "http". Every other NORMAL task is
                // opened from its filePath in the document viewer.
                DownloadTaskType.NORMAL -> {
                    if (task.category == "1") {
                        openVideo(task, toaster, navigator, sdykClient, scope)
                    } else {
                        // isLocalFile is true here, whereas openSpecifiedUrl sends remote links
                        // with false.
                        navigator.navigateByPath(
                            "document", BasicParams.of(
                                "url" to task.filePath,
                                "isLocalFile" to true
                            )
                        )
                    }
                }

                DownloadTaskType.BAIJIA -> {
                    // The context and loading dialog read above are used only by this branch.
                    model.openLocalPlayback(context, toaster, loadingState, task)
                }
            }
        }

        CourseMaterialSheet(
            navigator,
            sheetState,
            model,
            model.materialList,
            onDownloadCourseDoc,
            downloadTask
        ) {
            // The list is pushed down by topPadding and fills the rest of the screen with a light
            // grey background.
            LazyColumn(
                modifier = Modifier
                    .padding(top = topPadding)
                    .fillMaxSize()
                    .background(Color(0xFFF7F7F7))
            ) {
                // Keys join the index and the item's string form with a colon, so item 0 gives
                // "0:" followed by its text. Two items that print the same still get distinct
                // keys.
                itemsIndexed(model.list, key = { index, item -> "$index:$item" }) { _, item ->
                    when (item) {
                        is ScheduleComposeItem.TimeStampItem -> Text(
                            text = item.timestamp,
                            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp),
                            color = Color(0xFF171A3B),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )

                        is ScheduleComposeItem.ClassItem -> Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = 12.dp, vertical = 5.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // ClassItem shares sheetState and model with CourseMaterialSheet.
                            ClassItem(item.schedule, navigator, sheetState, model)
                        }
                    }
                }
                // A 20dp spacer closes the list so the last card sits clear of the bottom edge.
                item { Spacer(Modifier.height(20.dp)) }
            }
        }
    }
}
