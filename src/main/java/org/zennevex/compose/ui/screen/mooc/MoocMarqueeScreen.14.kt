package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.getFileExtension
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {
    @Composable
    fun AttachmentItem(
        fileName: String,
        url: String,
        subtitle: String,
        navigator: Navigator,
    ) {
        // Composition locals can only be read during composition, so the toaster and previewer are
        // captured here for the click lambda.
        val toaster = LocalToaster.current
        val previewer = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .rippleClickable {
                    openAttachment(
                        fileName = fileName,
                        url = url,
                        previewer = previewer,
                        toaster = toaster,
                        navigator = navigator,
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Lowercasing before adding the dot lets "Report.PDF" be looked up as ".pdf".
                val extension = fileName.getFileExtension().lowercase()
                val type = FileConstant.getExtensionType(".$extension")
                val extensionTypeChar = FileConstant.getExtensionTypeChar(type)
                // The density scope stays active while the label is laid out inside the fixed
                // 36x44dp box.
                with(LocalDensity.current) {
                    BoxWithConstraints(
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .size(36.dp, 44.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The BoxWithConstraints scope is passed so the label can size itself to
                        // the box constraints.
                        attachmentLabel(
                            extension = extension,
                            extensionType = extensionTypeChar,
                            scope = this,
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(9.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = fileName,
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2,
                        minLines = 2,
                    )
                    Text(
                        text = subtitle,
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        maxLines = 1,
                    )
                }
            }
            // The 60dp start inset is the 12dp row padding plus the 36dp label plus its 12dp end
            // padding, so the divider starts under the text column.
            HorizontalDivider(
                modifier = Modifier
                    .padding(start = 60.dp, top = 20.dp, end = 12.dp)
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = Color(0xFFF7F7F7),
            )
        }
    }

    // Height left after the navigation bar and the measured toolbar, never negative.
    fun Density.calculateContentHeight(
        leaveHeight: Dp,
        horizontalToolbarSizeProvider: MutableState<Size>,
        navigationBarHeight: Dp,
    ): Float {
        val toolbarSize = horizontalToolbarSizeProvider.value
        // Before the toolbar has been measured its size is Size.Unspecified, so it counts as zero
        // height instead of reading the height of an unspecified size.
        val toolbarHeight = if (toolbarSize == Size.Unspecified) {
            0
        } else {
            // The toolbar height is rounded to whole pixels, like the navigation bar, so both are
            // subtracted as whole pixels. At density 2 a 56.2dp toolbar is 112.4px and counts as
            // 112px.
            toolbarSize.height.toDp()
                .let { it.roundToPx() }
        }
        // Example at density 2: leaveHeight 600dp is 1200px, minus a 24dp (48px) navigation bar
        // and a 112px toolbar, gives 1040px. If the bars are taller than leaveHeight, the result
        // is 0.
        return (leaveHeight.toPx() - navigationBarHeight.roundToPx() - toolbarHeight)
            .coerceAtLeast(0f)
    }

}
