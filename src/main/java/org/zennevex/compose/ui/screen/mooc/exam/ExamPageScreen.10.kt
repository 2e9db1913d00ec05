package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import java.util.Locale
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.getFileExtension
import org.zennevex.compose.utils.rippleClickable

@ModuleAssemble(AssembleType.DisableAssemble)
@Route("exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {
    @Composable
    fun AttachmentItem(
        file: String,
        path: String,
        navigator: Navigator,
        previewerState: PreviewerStateWithData,
        minWidthState: MutableState<Dp>? = null // when given, receives the item's measured width
    ) {
        // Lowercasing with Locale.ROOT keeps the type lookup stable under locales whose case rules
        // differ, such as Turkish dotted and dotless i.
        val extension = file.getFileExtension().lowercase(Locale.ROOT)
        // The lookup is keyed by the extension with its leading dot, so the dot is added back
        // here.
        val documentExtension = FileConstant.getExtensionType(".$extension")
        val extLabel = FileConstant.getExtensionTypeChar(documentExtension)
        val toaster = LocalToaster.current
        val density = LocalDensity.current

        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .run {
                // The size callback is attached only when a state holder is given, so items
                // without one skip the layout-time measurement on every placement.
                if (minWidthState != null) {
                    onGloballyPositioned { coordinates ->
                        recordMinWidth(density, minWidthState, coordinates)
                    }
                } else this
            }
            .rippleClickable {
                // The click handler gets both the display name and the path; the resolved document
                // type picks how the attachment is opened.
                openAttachment(documentExtension, path, previewerState, navigator, file, toaster)
            }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val labelDensity = LocalDensity.current
            // The label box is fixed at 36 by 44 dp, and its constraints scope is passed to the
            // label so it can size itself within that box.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(36.dp, 44.dp),
                contentAlignment = Alignment.Center
            ) {
                AttachmentExtensionLabel(
                    extension,
                    extLabel,
                    this
                )
            }

            // The file name takes the remaining width and is cut to one ellipsized line, so long
            // names never push the label out.
            Text(
                text = file,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = Color.Black,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
