package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route("mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {

    @Composable
    fun animationReplay(
        scope: BoxScope,
        keyboardNotification: MutableState<KeyboardHeightNotification>,
        isVisible: MutableState<Boolean>,
        isDialogOpen: MutableState<Boolean>,
        inputState: MutableState<TextFieldValue>,
        keyboardObserver: PlatformKeyboardHeightObserver,
        replyTarget: MutableState<Any?>,
        sheetHeight: Float,
        sheetState: ModalBottomSheetState,
        onShow: (ToasterState) -> Unit,
    ) {
        val toasterState = rememberToasterState()
        val density = LocalDensity.current
        val screenSize = getPlatform().screenSize()
        // The height is computed once per composition entry. A later change in screen size or
        // density is not picked up.
        val screenHeight = remember {
            with(density) { screenSize.height.toDp() }
        }
        val target = if (isVisible.value) 1f else 0f
        val scaleAnim = animateFloatAsState(
            targetValue = target,
            animationSpec = tween(300, easing = EaseInOutCubic)
        )
        // animateFloatAsState can overshoot with some easings, so the value is clamped to 1. Only
        // the upper bound is clamped; values below 0 pass through.
        val scale = if (scaleAnim.value > 1f) 1f else scaleAnim.value
        val scaleState = remember { mutableStateOf(scale) }
        val sendSuccess = remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            // If the screen enters while the dialog is already marked open but not visible, this
            // starts the scale-in animation once, on the first composition.
            if (isDialogOpen.value && !isVisible.value) isVisible.value = true
        }
        // Runs again whenever the clamped scale changes. At the end of the close animation (scale
        // 0) it clears the visible flag, the open flag and the reply target together, so the
        // dialog is only removed once it has fully animated out.
        LaunchedEffect(scale) {
            if (scale >= 1f && isVisible.value && isDialogOpen.value) {
                scaleState.value = 1f
            }
            if (scale <= 0f) {
                isVisible.value = false
                isDialogOpen.value = false
                replyTarget.value = Unit
            }
        }
        val imeHeight = remember { mutableStateOf(0.dp) }
        val showInput = remember { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        // Marks the current keyboard notification as consumed on every recomposition, before the
        // effect below reads it.
        keyboardNotification.value.consume()
        // Keyed on the notification object, so each new notification that carries a
        // provider-defined size re-shows the input and moves it above the keyboard by that many
        // dp.
        LaunchedEffect(keyboardNotification.value) {
            val keyboardNote = keyboardNotification.value
            if (keyboardNote.providerDefined()) {
                showInput.value = true
                imeHeight.value = keyboardNote.size.dp
            }
        }
        // When the dialog closes, the input and its keyboard offset are reset. Because the height
        // is never negative, the first branch takes every close. A pending send success is reset
        // only when the dialog stays open.
        LaunchedEffect(isDialogOpen.value) {
            if (imeHeight.value.value >= -0.1f && !isDialogOpen.value) {
                imeHeight.value = 0.dp
                showInput.value = false
            } else if (sendSuccess.value) {
                imeHeight.value = 0.dp
                showInput.value = false
                sendSuccess.value = false
            }
        }
        val inputScale = animateFloatAsState(
            targetValue = if (isDialogOpen.value) 1f else 0f,
            animationSpec = tween(150, easing = FastOutSlowInEasing)
        )
        // The height shrinks almost at once (10 ms) while the dialog is closing, so the input does
        // not lag behind the vanishing keyboard. While open it follows the keyboard over 150 ms.
        val animatedImeHeight = animateDpAsState(
            imeHeight.value,
            tween(if (isDialogOpen.value) 150 else 10, easing = FastOutSlowInEasing)
        )
        // The dialog stays composed while the input scale is still animating down, so the close
        // animation can play before it is removed.
        if (inputScale.value > 0f) {
            PaddinglessDialog(
                onDismiss = {
                    onInputDialogDismiss(
                        showInput, keyboardController, keyboardObserver,
                        imeHeight, keyboardNotification, replyTarget,
                        isDialogOpen, isVisible
                    )
                },
                properties = DialogPropertiesImpl(false, false, false)
            ) {
                animationReplayScreen(
                    isDialogOpen, keyboardController, keyboardObserver,
                    keyboardNotification, isVisible, replyTarget,
                    showInput, imeHeight, toasterState, sheetHeight,
                    sendSuccess, density, animatedImeHeight,
                    inputState, focusRequester, onShow
                )
            }
        }
    }

    private companion object {
        fun identityInt(value: Int): Int = value

        fun setLikeState(liked: MutableState<Boolean>, value: Boolean) {
            liked.value = value
        }

        fun isLiked(state: MutableState<Boolean>): Boolean = state.value

        fun passThroughInt(value: Int): Int = value

        fun limitAndSetText(inputState: MutableState<TextFieldValue>, text: String) {
            // Caps the text at 5000 characters. Longer input is cut, and the cursor is placed at
            // the end of the kept text. For example, 5003 characters become 5000 with the
            // selection at 5000.
            val safeText = if (text.length <= 5000) text else text.substring(0, 5000)
            setInputValue(inputState, getInputValue(inputState).copy(text = safeText, selection = TextRange(safeText.length)))
        }

        fun launchTeacherAnswer(
            scope: CoroutineScope,
            state: MutableState<Any?>,
            navigator: Navigator,
            model: MoocBridgeDiscussViewModel,
        ) {
            scope.launch {
                teacherAnswerContinuation(state, navigator, model)
            }
        }

        @Composable
        fun imageRow(
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scope: AnimatedVisibilityScope,
        ) {
            LazyRow(
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth().height(65.dp),
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                imageItems(model, controller, data, this)
            }
        }

        fun imageItems(
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scope: LazyListScope,
        ) {
            // One item is created for each image currently in the model. An empty list yields an
            // empty row.
            scope.items(model.images.size) { index ->
                buildImageItemWithDelete(model, controller, data, this, index)
            }
        }

        fun toggleLike(detail: ThreadsDetail, liked: MutableState<Boolean>) {
            // The thread's own flag and the local state both flip from the same pre-toggle value,
            // so they stay in step. If threads is null, only the local state changes.
            detail.threads?.let { it.like = !isLiked(liked) }
            setLikeState(liked, !isLiked(liked))
        }

        fun toggleThreadLike(
            model: MoocBridgeDiscussViewModel,
            detail: ThreadsDetail,
            toaster: ToasterState,
            liked: MutableState<Boolean>,
        ) {
            // The request asks for the opposite of the current state. The local toggle runs only
            // in the success callback, so a failed request leaves the UI unchanged.
            model.likeThreads(
                courseId = detail.threads?.courseId ?: 0,
                tid = detail.threads?.tid ?: 0,
                commentExt = 0,
                like = !isLiked(liked),
                toaster = toaster,
            ) {
                toggleLike(detail, liked)
            }
        }

        fun submitIfNotBlank(
            model: MoocBridgeDiscussViewModel,
            isSubmitting: MutableState<Boolean>,
            controller: SoftwareKeyboardController?,
            observer: PlatformKeyboardHeightObserver,
            keyboardHeight: MutableState<Dp>,
            keyboardNotification: MutableState<KeyboardHeightNotification>,
            onSubmit: (String) -> Unit,
            inputState: MutableState<TextFieldValue>,
        ) {
            // Sending goes ahead if there is non-blank text or at least one image, so an
            // image-only post is allowed.
            if (!getInputValue(inputState).text.isBlank() || !model.images.isEmpty()) {
                isSubmitting.value = true
                controller?.hide()
                // The keyboard is hidden, observing stops, and the height is zeroed with a fresh
                // zero notification before submitting. This way no late keyboard event can push
                // the input back up.
                observer.stopObserving()
                val zeroHeight = 0.dp
                keyboardHeight.value = zeroHeight
                keyboardNotification.value = KeyboardHeightNotification(zeroHeight)
                onSubmit(getInputValue(inputState).text)
            }
        }

        fun sendReply(
            detailState: MutableState<ThreadsDetail?>,
            inputState: MutableState<TextFieldValue>,
            replyTarget: MutableState<Any?>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            submitReply(detailState, inputState, replyTarget, model, controller, showInput, isSending, toaster)
        }

        fun invokeCallback(callback: () -> Unit) {
            callback()
        }

        fun resetReplyState(
            controller: SoftwareKeyboardController?,
            replyTarget: MutableState<Any?>,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            inputState: MutableState<TextFieldValue>,
        ) {
            controller?.hide()
            // Unit marks the absence of a reply target, which sends the next reply to the main
            // thread.
            replyTarget.value = Unit
            showInput.value = false
            isSending.value = false
            inputState.value = TextFieldValue("")
        }

        fun submitReply(
            detailState: MutableState<ThreadsDetail?>,
            inputState: MutableState<TextFieldValue>,
            replyTarget: MutableState<Any?>,
            model: MoocBridgeDiscussViewModel,
            controller: SoftwareKeyboardController?,
            showInput: MutableState<Boolean>,
            isSending: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            // Without a loaded detail, nothing is sent and the input is left as it is.
            val detail = detailState.value ?: return
            val content = inputState.value.text
            // The same cleanup runs after either reply: it hides the keyboard, clears the target,
            // hides the input, ends sending and empties the text.
            val onFinish = {
                resetReplyState(controller, replyTarget, showInput, isSending, inputState)
            }
            when {
                // Replying to a post sends its pid as cid. Any other target goes to the main
                // thread. A missing course id, tid or pid falls back to 0.
                replyTarget.value is ThreadsDetail.Posts.Data ->
                    model.replyThreads(
                        courseId = detail.threads?.courseId ?: 0,
                        tid = detail.threads?.tid ?: 0,
                        cid = (replyTarget.value as? ThreadsDetail.Posts.Data)?.pid ?: 0,
                        content = content,
                        toaster = toaster
                    ) { invokeCallback(onFinish) }

                else ->
                    model.replyMainThreads(
                        courseId = detail.threads?.courseId ?: 0,
                        tid = detail.threads?.tid ?: 0,
                        ext = (replyTarget.value as? ThreadsDetail.Posts.Data)?.pid ?: 0,
                        content = content,
                        toaster = toaster
                    ) { runAction(onFinish) }
            }
        }
    }
}
