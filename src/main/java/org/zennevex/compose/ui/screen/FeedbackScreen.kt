/*
 * Builds a feedback form with a title field capped at 32 characters, a multi-line feedback field
 * capped at 500, a row of up to six attached media files that can be added, previewed and deleted,
 * and a phone field that stores digits only. The screen holds no form state of its own. All text
 * values and the media list live in FeedbackViewModel, are read during composition and are written
 * back from the fields' callbacks. Submission starts either from the top-bar action or from the
 * phone field's Done key; both call submitFeedback with the same toaster and progress dialog and
 * pass a completion that clears focus and pops the screen. A bottom bar outside the scrolling area
 * opens a web view for customer service, using a URL the model builds.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.coerceIn
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.LocalTextStyle

import com.github.milerex.filepicker.base.uri
import com.king.ultraswiperefresh.UltraSwipeRefresh
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshFooter
import com.king.ultraswiperefresh.indicator.classic.ClassicRefreshHeader
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult

import java.io.File

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.base.isAndroid
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_add_pic
import org.zennevex.compose.resources.ic_delete_pic
import org.zennevex.compose.resources.ic_play_type
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PhoneNumberVisualTransformation
import org.zennevex.compose.utils.getFileExtension
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.FeedbackViewModel

/**
 * Plugs into BasicScreen by overriding two members: actions fills the top-bar action slot, and
 * modelContent draws the body. Both receive the model and navigator from BasicScreen.
 */
class FeedbackScreen : BasicScreen<FeedbackViewModel>() {

    /**
     * Top-bar action: a text button that submits the feedback.
     */
    @Composable
    override fun actions(scope: RowScope, model: FeedbackViewModel, navigator: Navigator) {
        // The CompositionLocals are read here, during composition, because the click lambda runs
        // outside composition and cannot read .current itself.
        val focusManager = LocalFocusManager.current
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        // The remember is keyed on every value the lambda captures, so the lambda is rebuilt only
        // when one of them changes and never keeps a stale toaster, dialog or navigator.
        val onSubmit = remember(model, toaster, progress, focusManager, navigator) {
            {
                // The toaster and progress state go to the model so it can report results and show
                // progress itself. The trailing lambda is its completion action: it clears focus
                // before popping, so the keyboard does not outlive the screen.
                model.submitFeedback(toaster = toaster, progressState = progress) {
                    focusManager.clearFocus()
                    navigator.pop()
                }
            }
        }
        // Label of the submit button, drawn in the row scope the top bar supplies.
        Text(
            text = "提交",
            modifier = Modifier
                .rippleClickable(onClick = onSubmit)
                .padding(horizontal = 12.dp),
            color = Color(0xFF006FFF),
            fontSize = 14.sp
        )
    }

    /**
     * Body below the top bar. topPadding is applied to the root column so nothing is drawn under
     * the bar. The column splits into a scrolling form and a fixed bottom bar.
     */
    @Composable
    override fun modelContent(model: FeedbackViewModel, navigator: Navigator, topPadding: Dp) {
        // Read in composition for the same reason as in actions: the keyboard and click lambdas
        // below need these values but cannot read CompositionLocals themselves.
        val focusManager = LocalFocusManager.current
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        // The three requesters chain the IME Next action from title to content to phone. remember
        // keeps each one stable across recompositions, so it stays attached to the same
        // focusRequester modifier.
        val titleFocusRequester = remember { FocusRequester() }
        val contentFocusRequester = remember { FocusRequester() }
        val phoneFocusRequester = remember { FocusRequester() }
        Column(
            modifier = Modifier
                .padding(top = topPadding)
                .fillMaxSize()
                // tapping outside the inputs hides the keyboard
                .pointerInput(Unit) {
                    // onPress waits in tryAwaitRelease until the press ends, whether released or
                    // cancelled, and only then clears focus.
                    detectTapGestures(
                        onPress = {
                            tryAwaitRelease()
                            focusManager.clearFocus()
                        }
                    )
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Refresh and load-more are both disabled and their callbacks do nothing, so this acts
            // only as a container. weight(1f) gives it the height left over after the bottom bar,
            // which keeps the bar pinned while the form scrolls.
            UltraSwipeRefresh(
                isRefreshing = false,
                isLoading = false,
                onRefresh = {},
                onLoadMore = {},
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                refreshEnabled = false,
                loadMoreEnabled = false,
                headerIndicator = { ClassicRefreshHeader(it) },
                footerIndicator = { ClassicRefreshFooter(it) }
            ) {
                // The form scrolls inside the container via verticalScroll, so all fields stay
                // reachable when the keyboard or a small screen shortens the visible area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top gap before the first section heading.
                    Spacer(modifier = Modifier.height(20.dp))
                    // Heading for the required title field.
                    Text(
                        text = "标题（必填）",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // VisualTransformation.None leaves text unchanged, so filter(...).text.text
                    // below equals the raw input. The title field therefore has the same
                    // filter-then-limit shape as the phone field.
                    val titleTransformation = remember { VisualTransformation.None }
                    BasicTextField(
                        value = model.textFieldTitle.value,
                        onValueChange = {
                            val text = titleTransformation.filter(it.annotatedString).text.text
                            val newString = if (text.length > 32) {
                                // Worked example: pasting 40 characters keeps only the first 32.
                                // Length is counted in Kotlin chars.
                                text.substring(startIndex = 0, endIndex = 32)
                            } else {
                                // Input of 32 characters or fewer is stored as typed.
                                text
                            }
                            // keep the cursor inside the shortened text
                            model.textFieldTitle.value = it.copy(text = newString).let { limited ->
                                limited.copy(selection = limited.selection.coerceIn(0, limited.text.length))
                            }.let { coerced ->
                                coerced.copy(text = coerced.text)
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(vertical = 10.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .focusRequester(titleFocusRequester),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalTextStyle.current.fontFamily
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { contentFocusRequester.requestFocus() }
                        ),
                        singleLine = true,
                        visualTransformation = titleTransformation,
                        decorationBox = { content ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clipToBounds()
                                    .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 15.dp, vertical = 5.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The Row gives the inner text a weighted Box, so the editable
                                // content fills the width inside the border padding.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The weighted Box takes all of the Row's width, so the text
                                    // area stretches even when the field is empty.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .wrapContentHeight(),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // content() is the actual editable text supplied by
                                        // BasicTextField. The decoration box must call it exactly
                                        // once.
                                        content()
                                    }
                                }
                                // The placeholder is drawn only while the stored title is empty.
                                // Because Box stacks its children, it sits over the empty text
                                // area at the same start alignment.
                                if (model.textFieldTitle.value.text.isEmpty()) {
                                    Text(
                                        text = "请输入标题",
                                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    )
                    // Gap between the title field and the feedback section.
                    Spacer(modifier = Modifier.height(20.dp))
                    // Heading for the required feedback text.
                    Text(
                        text = "反馈（必填）",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // As with the title, None makes the filtered text equal to the input, so only
                    // the 500-character cap below changes it.
                    val contentTransformation = remember { VisualTransformation.None }
                    // Multi-line field whose height comes from aspectRatio(351f / 197f) applied to
                    // the padded width. For example, a width of 351dp gives a height of 197dp. Its
                    // Next action moves focus to the phone field.
                    BasicTextField(
                        value = model.textFieldContent.value,
                        onValueChange = {
                            val text = contentTransformation.filter(it.annotatedString).text.text
                            val newString = if (text.length > 500) {
                                // Worked example: 600 characters typed or pasted leave the first
                                // 500, and the cursor is then coerced to at most 500.
                                text.substring(startIndex = 0, endIndex = 500)
                            } else {
                                // Input of 500 characters or fewer passes through unchanged.
                                text
                            }
                            model.textFieldContent.value = it.copy(text = newString).let { limited ->
                                limited.copy(selection = limited.selection.coerceIn(0, limited.text.length))
                            }.let { coerced ->
                                coerced.copy(text = coerced.text)
                            }
                        },
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(vertical = 10.dp)
                            .fillMaxWidth()
                            .aspectRatio(351f / 197f)
                            .focusRequester(contentFocusRequester),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalTextStyle.current.fontFamily
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        keyboardActions = KeyboardActions(
                            onNext = { phoneFocusRequester.requestFocus() }
                        ),
                        singleLine = false,
                        visualTransformation = contentTransformation,
                        decorationBox = { content ->
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clipToBounds()
                                    .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 15.dp, vertical = 5.dp),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                // The outer Box uses fillMaxSize, so the border covers the whole
                                // aspect-ratio area. This inner Box keeps the text anchored at the
                                // top-start corner, as multi-line input expects.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    contentAlignment = Alignment.TopStart,
                                ) {
                                    // The editable text, placed at the top-start corner inside the
                                    // bordered area.
                                    content()
                                }
                                // Placeholder at top-start, shown only while the feedback text is
                                // empty.
                                if (model.textFieldContent.value.text.isEmpty()) {
                                    Text(
                                        text = "请详细描述您的问题",
                                        modifier = Modifier.align(Alignment.TopStart).fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    )
                    // Small gap between the feedback box and the media row.
                    Spacer(modifier = Modifier.height(5.dp))
                    // Previewer state comes from a CompositionLocal declared on
                    // MoocExamQuestionScreen. An ancestor must provide it before tapping a media
                    // tile can open the previewer.
                    val previewerState = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
                    // Fixed 66dp-high row, so each square tile is 66dp on a side because of
                    // aspectRatio(1f).
                    LazyRow(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth()
                            .height(66.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        // A snapshot of the model's list is taken each time the row content runs.
                        // The slot count, the keys, the click handlers and the images all index
                        // into this same copy.
                        val mediaList = model.mediaList.toList()
                        // one extra slot for the add button, at most 6 slots
                        items(
                            count = (mediaList.size + 1).coerceAtMost(6),
                            key = {
                                if (it >= mediaList.size) {
                                    "add"
                                } else {
                                    // Keys add the index to the path, so the same file attached
                                    // twice still yields distinct keys, which LazyRow requires.
                                    val file = mediaList[it]
                                    // Example: the file at index 2 gets the key
                                    // "<absolutePath>_index:2".
                                    file.absolutePath + "_index:$it"
                                }
                            }
                        ) { index ->
                            val add = index >= mediaList.size
                            // Square tile clipped to rounded corners. Tapping it either adds media
                            // or previews media, depending on the slot.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .aspectRatio(1f)
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(
                                        color = Color(0xFFF7F7F7),
                                        shape = RoundedCornerShape(3.dp)
                                    )
                                    .rippleClickable {
                                        // Only the trailing slot is the add slot. It exists when
                                        // fewer than 6 files are attached: with 0 files the count
                                        // is 1, with 5 files it is 6, and with 6 files min(7, 6)
                                        // leaves no add slot.
                                        if (add) {
                                            // The gallery is asked for at most the remaining room.
                                            // For example, with 2 files attached maxSelect is 4,
                                            // which keeps the total at 6 as long as the gallery
                                            // honours the limit.
                                            navigator.pushForResult(
                                                route = "gallery",
                                                params = BasicParams.of(
                                                    "maxSelect" to (6 - mediaList.size),
                                                    "galleryType" to "COMMON"
                                                )
                                            ) {
                                                // Only a GalleryResult adds files; any other result
                                                // is ignored. Each returned entry is wrapped in a
                                                // File and appended after the existing attachments.
                                                if (it is ScreenResult.GalleryResult) {
                                                    model.mediaList.addAll(it.files.map(::File))
                                                }
                                            }
                                        } else {
                                            // Opens the previewer over the whole snapshot list,
                                            // starting at the tapped file, so the user can swipe
                                            // through every attachment.
                                            previewerState.openFiles(
                                                files = mediaList,
                                                index = index
                                            )
                                        }
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The add slot shows only the plus icon, centred by the Box's
                                // contentAlignment.
                                if (add) {
                                    Image(
                                        painter = painterResource(Res.drawable.ic_add_pic),
                                        contentDescription = "add",
                                        modifier = Modifier.size(21.dp),
                                        contentScale = ContentScale.FillBounds
                                    )
                                } else {
                                    val file = mediaList[index]
                                    val path = file.uri().path?.let {
                                        if (isAndroid()) it else "file://$it"
                                    } ?: ""
                                    println("Coil path:$path")
                                    // matchParentSize makes the thumbnail fill the square tile
                                    // without affecting the tile's own measured size.
                                    Coil(
                                        modifier = Modifier
                                            .clip(RoundedCornerShape(3.dp))
                                            .matchParentSize(),
                                        model = path,
                                        contentDescription = "media",
                                    )
                                    // The extension is lowercased and given a leading dot before
                                    // the lookup, so mixed-case names still match the VIDEO type.
                                    val ext = file.name.getFileExtension().lowercase()
                                    if (FileConstant.getExtensionType(".$ext") == FileConstant.Extension.VIDEO) {
                                        // For videos, a play icon is centred over the thumbnail.
                                        Image(
                                            painter = painterResource(Res.drawable.ic_play_type),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(18.dp)
                                                .align(Alignment.Center)
                                        )
                                    }
                                    // Delete badge in the tile's top-end corner. Its own clickable
                                    // handles the tap, so deleting does not also open the
                                    // previewer.
                                    Image(
                                        painter = painterResource(Res.drawable.ic_delete_pic),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .padding(top = 3.dp, end = 3.dp)
                                            .size(12.dp)
                                            .align(Alignment.TopEnd)
                                            .rippleClickable {
                                                // Removes by position from the model's live list.
                                                // The next composition takes a new snapshot, so the
                                                // keys and indexes of later tiles shift down by one.
                                                model.mediaList.removeAt(index)
                                            },
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                            }
                        }
                    }
                    // Larger gap before the contact section.
                    Spacer(modifier = Modifier.height(34.dp))
                    // Heading for the optional contact field.
                    Text(
                        text = "联系方式",
                        modifier = Modifier.padding(horizontal = 12.dp),
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // The phone formatter is created once and shared by the display and by
                    // onValueChange below.
                    val phoneTransformation = remember { PhoneNumberVisualTransformation() }
                    // onValueChange runs the input through the formatter, coerces the selection to
                    // the formatted length and then keeps only digits. The model therefore holds
                    // bare digits, and any separators exist only on screen through
                    // visualTransformation.
                    BasicTextField(
                        value = model.textFieldPhone.value,
                        onValueChange = {
                            val text = phoneTransformation.filter(it.annotatedString).text.text
                            val formatted = it.copy(text = text).let { changed ->
                                changed.copy(selection = changed.selection.coerceIn(0, changed.text.length))
                            }
                            // only digits are stored
                            model.textFieldPhone.value = formatted.copy(
                                text = formatted.text.filter { c ->
                                    c.isDigit()
                                }
                            )
                        },
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .padding(vertical = 10.dp)
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .focusRequester(phoneFocusRequester),
                        textStyle = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = LocalTextStyle.current.fontFamily
                        ),
                        keyboardOptions = KeyboardOptions.Default.copy(
                            keyboardType = KeyboardType.Phone,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                model.submitFeedback(toaster = toaster, progressState = progress) {
                                    // Same completion as the top-bar action: clear focus, then
                                    // pop. Done on the phone keyboard submits without the button.
                                    // Unlike the toolbar version, this lambda is not remembered.
                                    focusManager.clearFocus()
                                    navigator.pop()
                                }
                            }
                        ),
                        singleLine = true,
                        visualTransformation = phoneTransformation,
                        decorationBox = { content ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .clipToBounds()
                                    .border(1.dp, Color(0xFFF7F7F7), RoundedCornerShape(6.dp))
                                    .padding(horizontal = 15.dp, vertical = 5.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // Same single-line layout as the title field, so the text, border
                                // and placeholder line up.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The weighted Box stretches the editable area across the
                                    // field width.
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .wrapContentHeight(),
                                        contentAlignment = Alignment.CenterStart,
                                    ) {
                                        // The phone digits, shown formatted by the transformation.
                                        content()
                                    }
                                }
                                // Placeholder shown only while no digits are stored.
                                if (model.textFieldPhone.value.text.isEmpty()) {
                                    Text(
                                        text = "请填写手机号",
                                        modifier = Modifier.align(Alignment.CenterStart).fillMaxWidth(),
                                        color = Color(0xFF91969F),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }
                        }
                    )
                    // Bottom spacer so the phone field can scroll clear of the pinned bottom bar.
                    Spacer(modifier = Modifier.height(50.dp))
                }
            }
            // Bottom bar outside the scrolling area. Its bottom padding equals the platform's
            // navigation bar height, so its content is not drawn under the system bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
                    .padding(bottom = getPlatform().navigationBarHeight),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the two hint lines take the free width and wrap, so the button
                // at the end keeps its size.
                Column(
                    modifier = Modifier.weight(1f).wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // First hint line, in the darker colour.
                    Text(text = "紧急问题请先联系客服", fontSize = 14.sp, color = Color(0xFF333333))
                    // Second hint line with the service hours, smaller and greyer.
                    Text(
                        text = "工作时间: 法定工作日 9:00~12:00; 14:00~17:30",
                        fontSize = 12.sp,
                        color = Color(0xFF91969F)
                    )
                }
                // Fixed gap between the hints and the button.
                Spacer(modifier = Modifier.width(20.dp))
                // Customer-service button. Its modifier order puts clip and background before
                // rippleClickable and padding last, so the padded area is both filled and
                // clickable.
                Text(
                    text = "联系客服",
                    modifier = Modifier
                        .wrapContentSize()
                        .clip(RoundedCornerShape(3.dp))
                        .background(
                            color = Color(0xFF006FFF),
                            shape = RoundedCornerShape(3.dp)
                        )
                        .rippleClickable {
                            // The model builds the URL from a path segment. The result is passed
                            // on as the url parameter, despite the local name.
                            val title = model.feedbackUrl("index/easyliao")
                            // Opens the shared web view route with a display name and the built
                            // URL.
                            navigator.navigateByPath(
                                targetPath = "common_webview",
                                params = BasicParams.of(
                                    "name" to "在线客服",
                                    "url" to title
                                )
                            )
                        }
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
