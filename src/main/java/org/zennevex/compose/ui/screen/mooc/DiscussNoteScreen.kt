/*
 * Builds a form screen for writing a discussion post with a title, a body and, unless modelType is
 * 10, a row of attached pictures. The text lives in the view model's textTitleField and
 * textContentField, and the pictures live in model.pics. The edit callbacks write to that state,
 * while the toolbar submit action, the picture row and the back handler all read it. After
 * model.submit succeeds, mode 10 clears the form and reloads the question list shown below it, and
 * every other mode pops the screen. Backing out with unsaved input first asks for confirmation
 * through a dialog that modelContent captures for the back handler.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.lerp

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult

import java.io.File

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadList
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_add_pic
import org.zennevex.compose.resources.ic_comment
import org.zennevex.compose.resources.ic_thread_reply
import org.zennevex.compose.resources.ic_delete_pic
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.EmojiUtils
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel

/**
 * Registered under the route path "discuss_note"; the view model type comes from the BasicScreen
 * type argument.
 */
@Route(path = "discuss_note")
class DiscussNoteScreen : BasicScreen<DiscussNoteViewModel>() {

    /**
     * Holds the alert dialog read from LocalAlertDialog. onBackPressed is a plain suspend function
     * and cannot read a CompositionLocal, so modelContent copies the dialog here. Until that
     * effect has run, the value stays null.
     */
    private var alertState = mutableStateOf<AlertProgressState?>(null)

    /**
     * Draws the submit text in the top bar. It is dimmed and unclickable until at least one of
     * title, content or pictures holds something.
     */
    @Composable
    override fun actions(
        scope: RowScope,
        model: DiscussNoteViewModel, navigator: Navigator
    ) {
        // Starts with the same non-empty test as the effect below, so the first frame already has
        // the right state before any effect runs.
        val enabled = remember {
            mutableStateOf(
                model.textTitleField.value.text.isNotEmpty() ||
                        model.textContentField.value.text.isNotEmpty() ||
                        model.pics.isNotEmpty()
            )
        }
        // Keyed on both field values and the picture count, so typing, clearing or adding or
        // removing a picture restarts the effect and recomputes the flag. Using pics.size as a key
        // means only a change in the count triggers it.
        LaunchedEffect(
            model.textTitleField.value,
            model.textContentField.value,
            model.pics.size
        ) {
            enabled.value =
                model.textTitleField.value.text.isNotEmpty() ||
                        model.textContentField.value.text.isNotEmpty() ||
                        model.pics.isNotEmpty()
        }
        // Both locals are read here during composition because the click lambda below cannot read
        // CompositionLocals; submit receives them to report errors and progress.
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        // Animates between 0 and 1 when the enabled flag flips, so the label colour fades instead
        // of jumping.
        val fraction = animateFloatAsState(
            targetValue = if (enabled.value) 1F else 0F,
            label = "fontColor"
        ).value
        Text(
            text = "提交",
            modifier = with(scope) {
                // align(Alignment.CenterVertically) is only available in RowScope, which is why
                // the modifier is built inside with(scope).
                Modifier.wrapContentSize().rippleClickable(
                    enabled = enabled.value,
                    onClick = {
                        model.submit(
                            toaster = toaster, progressive = progress,
                            onSuccess = {
                                if (model.modelType == 10) {
                                    // In mode 10 the screen stays open after submitting, so
                                    // pictures and both fields are reset here. That also turns the
                                    // enabled flag off again through the effect above.
                                    model.pics.clear()
                                    model.textTitleField.value = TextFieldValue()
                                    model.textContentField.value = TextFieldValue()
                                    // Reloads the question list below the form so the post just
                                    // sent can appear in it.
                                    model.refreshMyQuestions()
                                } else {
                                    // In every mode other than 10, a successful submit leaves the
                                    // screen.
                                    navigator.pop()
                                }
                            }
                        )
                    }
                ).align(Alignment.CenterVertically).wrapContentSize()
            },
            color = lerp(
                start = Color(0xFFFEFEFE),
                stop = Color(0xFF006FFF),
                fraction = fraction
            ),
            fontSize = 14.sp
        )
    }

    /**
     * Lays out the form in a single LazyColumn: title, content, a grey gap, and then either the
     * picture row or, in mode 10, a heading followed by a loading, empty or filled list of
     * questions.
     */
    @Composable
    override fun modelContent(
        model: DiscussNoteViewModel, navigator: Navigator,
        paddingTop: Dp
    ) {
        val alertDialog = LocalAlertDialog.current
        // Runs once per composition entry and keeps the current alert dialog so onBackPressed can
        // show it later.
        LaunchedEffect(Unit) {
            alertState.value = alertDialog
        }
        val focus = LocalFocusManager.current
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Any tap on the white list area clears focus, which takes focus off whichever text
            // field holds it. The top padding keeps the content below the bar height passed in as
            // paddingTop.
            val eventModifier = Modifier.padding(top = paddingTop).wrapContentHeight()
                .background(color = Color.White).pointerInput(Unit) {
                    detectTapGestures(onTap = { focus.clearFocus() })
                }
            LazyColumn(modifier = eventModifier) {
                item {
                    // Calls a shared composable lambda from ComposableSingletons with this
                    // LazyItemScope as its receiver; the same pattern is used again between the
                    // two fields.
                    ComposableSingletons.DiscussNoteScreenItems.fullWidthDividerLambda(this)
                }
                item {
                    TitleField(model = model)
                }
                item {
                    ComposableSingletons.DiscussNoteScreenItems.insetDividerLambda(this)
                }
                item {
                    ContentField(model = model)
                }
                item {
                    Spacer(
                        modifier = Modifier.height(10.dp).fillMaxWidth()
                            .background(color = Color(0xFFF8F8F8))
                    )
                }
                // The picture row and the question list exclude each other: mode 10 gets only the
                // list, every other mode gets only the pictures.
                if (model.modelType != 10) {
                    item {
                        PicturesRow(model = model, navigator = navigator)
                    }
                }
                if (model.modelType == 10) {
                    item {
                        Text(
                            text = "我的提问",
                            modifier = Modifier.wrapContentHeight()
                                .padding(start = 12.dp, top = 20.dp, bottom = 12.dp),
                            fontSize = 16.sp,
                            color = Color(0xFF222222),
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )
                    }
                    when {
                        // The loading check comes first, so a spinner is shown even while data is
                        // empty, and the empty text never appears during a load.
                        model.isLoadingMyQuestions.value -> {
                            item {
                                Box(
                                    modifier = Modifier.fillParentMaxWidth()
                                        .height(200.dp)
                                        .padding(vertical = 40.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                        // Reached only when loading has finished and data has no entries.
                        model.data.isEmpty() -> {
                            item {
                                Box(
                                    modifier = Modifier.fillParentMaxWidth()
                                        .height(200.dp)
                                        .padding(vertical = 40.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = "暂无提问记录"
                                    )
                                }
                            }
                        }
                        else -> {
                            // Takes a snapshot copy so the count and the index lookups in the key
                            // and content lambdas all read the same list.
                            val dataList = model.data.toList()
                            // The key joins the index and the item's hash. For example, index 2
                            // with hash 123 gives "index:2_item:123". Two equal entries still get
                            // distinct keys, and an item whose content changes gets a new key.
                            items(
                                count = dataList.size,
                                key = { index -> "index:$index" + "_item:${dataList[index].hashCode()}" }
                            ) { index ->
                                QuestionItem(
                                    dataList[index], navigator,
                                    index
                                )
                            }
                        }
                    }
                    // Extra space after the last list entry.
                    item {
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }
            }
        }
    }

    // 提问列表项
    @Composable
    private fun QuestionItem(
        data: ThreadList.Data,
        navigator: Navigator,
        index: Int
    ) {
        // One card per question. Tapping it opens the "mooc_bridge_discuss" route with the item's
        // courseId and tid. The card is clipped before the ripple is drawn, so the ripple stays
        // inside the rounded corners.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White, RoundedCornerShape(8.dp))
                .rippleClickable(
                    onClick = {
                        // Opens the thread's discussion page by its course and thread ids.
                        navigator.navigateByPath(
                            "mooc_bridge_discuss",
                            BasicParams.of("courseId" to data.courseId, "tid" to data.tid)
                        )
                    }
                )
        ) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(12.dp)
            ) {
                // 标题
                Text(
                    text = data.subject,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    color = Color(0xFF222222),
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )

                // The content text and its own spacer are skipped when content is null, so the
                // footer row then follows right after this spacer.
                Spacer(modifier = Modifier.height(8.dp))

                // 内容
                data.content?.let { content ->
                    Text(
                        text = content,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 14.sp,
                        color = Color(0xFF444444),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // 底部信息：图标、标签、时间、回复统计
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // 分类图标
                    Image(
                        painter = painterResource(Res.drawable.ic_comment),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                    )

                    // 分类标签
                    Spacer(modifier = Modifier.width(4.dp))
                    // The label text uses the first colour, and the border and 10% alpha
                    // background use the second. Both are currently the same blue.
                    val colors = Color(0xFF006FFF) to Color(0xFF006FFF)
                    // Maps the type codes "10", "20" and "30" to their own labels; any other
                    // value, including unexpected codes, falls back to a generic label.
                    Text(
                        text = when (data.type) {
                            "10" -> "学生提问"
                            "20" -> "随堂讨论"
                            "30" -> "综合讨论"
                            else -> "讨论"
                        },
                        color = colors.first,
                        fontSize = 10.sp,
                        modifier = Modifier.border(
                            width = 0.5.dp, color = colors.second,
                            shape = RoundedCornerShape(1.dp)
                        ).background(
                            color = colors.second.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(1.dp)
                        ).padding(horizontal = 2.dp)
                    )

                    // 时间
                    Spacer(modifier = Modifier.width(4.dp))
                    // The time text only appears when createTime is non-empty. Its weight(1f)
                    // pushes the reply counter to the row's end; without it, the counter sits
                    // right after the label.
                    data.createTime.takeIf { it.isNotEmpty() }?.let { time ->
                        Text(
                            text = time,
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            maxLines = 1
                        )
                    }

                    // 回复统计
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        modifier = Modifier
                    ) {
                        // 回复图标
                        Image(
                            painter = painterResource(Res.drawable.ic_thread_reply),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )

                        // 回复数量
                        Text(
                            text = data.replies.toString(),
                            modifier = Modifier,
                            color = Color(0xFF223344),
                            fontSize = 10.sp,
                            maxLines = 1
                        )
                    }
                }

                // 回复内容
                data.lastReplyContent?.let { replyContent ->
                    Spacer(modifier = Modifier.height(4.dp))
                    // Appears below the footer only when lastReplyContent is not null, clipped to
                    // three lines.
                    Text(
                        text = replyContent,
                        modifier = Modifier.padding(start = 2.dp),
                        fontSize = 12.sp,
                        color = Color(0xFF444444),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }

    /**
     * Title input. Each edit has emoji removed by EmojiUtils.filterEmoji and is then cut to 50
     * characters. The decoration box draws a placeholder and a live count out of 50 in the top end
     * corner.
     */
    @Composable
    private fun TitleField(model: DiscussNoteViewModel) {
        BasicTextField(
            value = model.textTitleField.value,
            onValueChange = {
                val value = EmojiUtils.filterEmoji(it.text)
                if (value.length > 50) {
                    // Truncation happens after the emoji filter. Pasting 60 characters with no
                    // emoji stores only the first 50, while the rest of the TextFieldValue (such
                    // as the selection) is copied from the incoming edit.
                    model.textTitleField.value = it.copy(
                        text = value.substring(0, 50)
                    )
                } else {
                    // Short enough: the filtered text is stored as is, so the shown count always
                    // matches the stored length.
                    model.textTitleField.value = it.copy(text = value)
                }
            },
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
            textStyle = TextStyle(
                fontSize = 14.sp, fontFamily = LocalTextStyle.current.fontFamily,
                fontWeight = FontWeight.Normal
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { }),
            maxLines = 5,
            visualTransformation = VisualTransformation.None,
            decorationBox = {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(84.dp)
                        .padding(horizontal = 12.dp, vertical = 20.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // keeps the text clear of the counter in the top end corner
                    Box(
                        modifier = Modifier.padding(end = 30.dp - 12.dp)
                            .fillMaxSize()
                    ) {
                        // Draws the actual editable text; the placeholder below overlaps it only
                        // while the title is empty.
                        it()
                        // Reads the model state rather than the incoming value, so the placeholder
                        // disappears as soon as the stored title has any character.
                        if (model.textTitleField.value.text.isEmpty()) {
                            Text(
                                text = "请输入标题",
                                modifier = Modifier.align(Alignment.TopStart)
                                    .fillMaxWidth(),
                                color = Color(0xFF91969F),
                                fontSize = 14.sp,
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                    // Shows the stored length against the 50 limit, e.g. "12/50", pinned to the
                    // top end inside the 12 dp padding.
                    Row(
                        modifier = Modifier.wrapContentSize()
                            .align(Alignment.TopEnd),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "${model.textTitleField.value.text.length}",
                            color = Color(0xFF91969F),
                            fontSize = 12.sp
                        )
                        Text(text = "/50", color = Color(0xFF91969F), fontSize = 12.sp)
                    }
                }
            }
        )
    }

    /**
     * Content input, built the same way as the title but with a 500-character cap, a fixed 299 dp
     * decoration height, and the counter at the bottom end.
     */
    @Composable
    private fun ContentField(model: DiscussNoteViewModel) {
        BasicTextField(
            value = model.textContentField.value,
            onValueChange = {
                val value = EmojiUtils.filterEmoji(it.text)
                if (value.length > 500) {
                    // For example, 520 filtered characters are cut to the first 500; emoji are
                    // removed first, so they never count toward the limit.
                    model.textContentField.value = it.copy(
                        text = value.substring(0, 500)
                    )
                } else {
                    model.textContentField.value = it.copy(text = value)
                }
            },
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight(),
            textStyle = TextStyle(
                fontSize = 14.sp, fontFamily = LocalTextStyle.current.fontFamily,
                fontWeight = FontWeight.Normal
            ),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {}),
            singleLine = false,
            visualTransformation = VisualTransformation.None,
            decorationBox = {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(299.dp)
                        .padding(
                            start = 12.dp, top = 20.dp,
                            end = 12.dp, bottom = 12.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The inner text field has no end inset, unlike the title, because the counter
                    // sits at the bottom rather than beside the first line.
                    it()
                    if (model.textContentField.value.text.isEmpty()) {
                        Text(
                            text = "请输入详细内容",
                            modifier = Modifier.align(Alignment.TopStart)
                                .fillMaxWidth(),
                            color = Color(0xFF91969F),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start
                        )
                    }
                    // Shows the stored length against the 500 limit, e.g. "37/500", in the bottom
                    // end corner.
                    Row(
                        modifier = Modifier.wrapContentSize()
                            .align(Alignment.BottomEnd),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "${model.textContentField.value.text.length}",
                            color = Color(0xFF91969F), fontSize = 12.sp
                        )
                        Text(text = "/500", color = Color(0xFF91969F), fontSize = 12.sp)
                    }
                }
            }
        )
    }

    /**
     * Horizontal strip of picked pictures, each with a delete badge, followed by an add tile while
     * there is room under model.maxPics.
     */
    @Composable
    private fun PicturesRow(model: DiscussNoteViewModel, navigator: Navigator) {
        LazyRow(
            modifier = Modifier.padding(start = 12.dp, top = 20.dp, end = 12.dp)
                .fillMaxWidth().height(70.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // A copy of pics, so the slot count and the indexing below work on one consistent list
            // during this layout pass.
            val picturesArray = model.pics.toList()
            // one extra slot for the add button while below the limit
            items(minOf(model.maxPics, picturesArray.size + 1)) { index ->
                val path = if (index < picturesArray.size) picturesArray[index] else null
                // Slots below the picture count show a picture. The only other slot is the
                // trailing one, which holds the add tile. For example, with maxPics 3 and two
                // pictures there are 3 slots and the last adds; with three pictures there are 3
                // slots and no add tile.
                if (path != null) {
                    Box(
                        modifier = Modifier.fillMaxHeight()
                            .aspectRatio(1F)
                            .background(color = Color.White, shape = RoundedCornerShape(3.dp))
                            .border(
                                width = 1.dp,
                                color = Color(0xFFF7F7F7),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .clip(shape = RoundedCornerShape(3.dp))
                    ) {
                        Coil(Modifier.fillMaxSize(), path)
                        // The badge removes this path from pics. remove deletes only the first
                        // equal entry, so if a path appears twice, one copy stays. The smaller
                        // list then shrinks the slot count and can bring the add tile back.
                        Image(
                            painter = painterResource(Res.drawable.ic_delete_pic), contentDescription = null,
                            modifier = Modifier.padding(top = 3.dp, end = 3.dp)
                                .size(12.dp)
                                .align(Alignment.TopEnd)
                                .rippleClickable(
                                    onClick = {
                                        model.pics.remove(path)
                                    }
                                )
                        )
                    }
                } else {
                    // Remembered per add-tile composition, so the press state survives
                    // recomposition while the tile stays in the same slot.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isPressed by interactionSource.collectIsPressedAsState()
                    val backgroundAlpha = animateFloatAsState(
                        targetValue = if (isPressed) 0.2f else 0.6f,
                        label = "backgroundAlpha"
                    ).value
                    // Read here because the gallery result callback runs outside composition and
                    // needs them for upload progress and messages.
                    val toaster = LocalToaster.current
                    val progress = LocalProgressiveLoadingDialog.current
                    // Opens the gallery route with maxSelect set to the remaining room. For
                    // example, maxPics 3 with one picture allows 2. A GalleryResult's file paths
                    // are uploaded, and any other result type is ignored.
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .aspectRatio(1F)
                            .background(
                                color = Color(0xFFF7F7F7),
                                shape = RoundedCornerShape(3.dp)
                            )
                            .clip(shape = RoundedCornerShape(3.dp))
                            .rippleClickable(
                                onClick = {
                                    navigator.pushForResult(
                                        "gallery",
                                        BasicParams.of(
                                            "maxSelect" to (model.maxPics - model.pics.size)
                                        )
                                    ) { result ->
                                        if (result is ScreenResult.GalleryResult) {
                                            // Wraps each returned path string in a File for
                                            // uploadMultipleImage.
                                            val files = result.files.map { File(it) }
                                            model.uploadMultipleImage(files, progress, toaster) {
                                                // Only a non-empty list from the upload callback is
                                                // added to pics, so a failed or empty upload leaves
                                                // the row unchanged.
                                                if (it.isNotEmpty()) {
                                                    model.pics.addAll(it)
                                                }
                                            }
                                        }
                                    }
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.ic_add_pic), contentDescription = null,
                            modifier = Modifier.fillMaxSize(0.4F)
                        )
                    }
                }
            }
        }
    }

    /**
     * Handles back navigation. A completely empty form defers to BasicScreen's default handling;
     * otherwise a confirmation dialog decides whether to leave.
     */
    override suspend fun onBackPressed(model: DiscussNoteViewModel, navigator: Navigator): Boolean {
        // Same emptiness test as the submit button: no pictures and both text lengths zero.
        if (model.pics.isEmpty() && model.textTitleField.value.text.length <= 0 && model.textContentField.value.text.length <= 0) {
            return super.onBackPressed(model, navigator)
        }
        // Uses the dialog captured by modelContent. If none has been stored yet, show is skipped
        // by the safe call.
        alertState.value?.show(
            message = "是否确认放弃编辑内容",
            callback = {
                if (it) {
                    // Only confirming pops the screen; cancelling keeps all entered text and
                    // pictures.
                    navigator.pop()
                }
            },
            confirmButtonConfig = {
                it.text = "确认"
            },
            useCancelButton = true,
            cancelButtonConfig = {
                it.text = "取消"
            }
        )
        // Returned right after showing the dialog without waiting for the answer; the screen is
        // only left through navigator.pop in the confirm callback.
        return false
    }
}
