package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {

    companion object {

        // Bottom input panel of the discussion screen: the reply field, a character
        // counter with the submit action, and a bar with the finish action.
        @JvmStatic
        @Composable
        fun BoxWithConstraintsScope.DiscussInputBar(
            scrollState: ScrollState,
            viewportHeight: Float,
            popupOpenedFromPadding: MutableState<Boolean>,
            density: Density,
            imeHeight: State<Dp>,
            coordinatesState: MutableState<LayoutCoordinates?>,
            inputValue: MutableState<TextFieldValue>,
            inputFocusRequester: FocusRequester,
            isInputFocused: MutableState<Boolean>,
            keyboardObserver: PlatformKeyboardHeightObserver,
            coroutineScope: CoroutineScope,
            keyboardController: SoftwareKeyboardController?,
            textInputService: TextInputService?,
            isLoading: MutableState<Boolean>,
            isDeferredFocusPending: MutableState<Boolean>,
            onSubmit: (ToasterState) -> Unit,
            toasterState: ToasterState,
            paddingReadyForPopup: MutableState<Boolean>,
            keyboardShown: MutableState<Boolean>,
            isEditing: MutableState<Boolean>,
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .animateContentSize(tween(300))
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The column is bottom-arranged and scrollable, so this spacer pushes the panel
                // down by the viewport height; negative heights are clamped to zero because Dp
                // height cannot be negative.
                Spacer(Modifier.height(Dp(viewportHeight).coerceAtLeast(0.dp)))

                // Expanded: fill the screen height left above the viewport and the IME, at least 300dp.
                val inputAreaHeightModifier = if (popupOpenedFromPadding.value) {
                    // Screen height comes from the platform in pixels and is converted with the
                    // passed density, so the subtraction below stays in dp.
                    val screenDp = with(density) {
                        getPlatform().screenSize().height.toDp()
                    }
                    // Example: a 800dp screen, 200dp viewport and 320dp IME leave 280dp, which is
                    // raised to the 300dp floor; with the IME closed the same screen gives 600dp.
                    Modifier.height(
                        (screenDp - Dp(viewportHeight) - readDpState(imeHeight))
                            .coerceAtLeast(300.dp)
                    )
                } else {
                    // Collapsed height of 177dp equals the fixed 97dp input area plus the 40dp
                    // counter row and the 40dp control bar below it.
                    Modifier.height(177.dp)
                }

                // Coordinates are recorded after the height modifier, so the saved layout reflects
                // the panel's final size in both expanded and collapsed states.
                val panelModifier = inputAreaHeightModifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        saveLayoutCoordinates(coordinatesState, coordinates)
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )
                    .clip(
                        RoundedCornerShape(
                            topStart = 12.dp,
                            topEnd = 12.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    )

                Column(
                    modifier = panelModifier,
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Expanded, the input area takes whatever the two 40dp rows leave; collapsed,
                    // it keeps 97dp so the three sections add up to 177dp.
                    val topSectionModifier =
                        (if (popupOpenedFromPadding.value) Modifier.weight(1f) else Modifier.height(97.dp))
                            .fillMaxWidth()

                    // The constraints scope is handed to the field as its last argument, so the
                    // field can size itself against the space this section was given.
                    BoxWithConstraints(modifier = topSectionModifier) {
                        ReplyInputField(
                            inputValue,
                            inputFocusRequester,
                            isInputFocused,
                            keyboardObserver,
                            coroutineScope,
                            keyboardController,
                            textInputService,
                            isLoading,
                            popupOpenedFromPadding,
                            isDeferredFocusPending,
                            this
                        )
                    }

                    val counterHeightModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color(0xFFF8FAFB))
                        .padding(horizontal = 12.dp, vertical = 10.dp)

                    // The counter row and the control bar keep fixed 40dp heights in both states;
                    // changing them breaks the 177dp sum used for the collapsed panel.
                    Row(
                        modifier = counterHeightModifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The count is the length of the current text, so it rises and falls
                            // with every edit, including pasted text.
                            Text(
                                text = inputValue.value.text.length.toString(),
                                style = TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 12.sp,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                )
                            )
                            // The limit shown here is a fixed label; nothing in this row restricts
                            // the length of the text.
                            Text(
                                text = "/5000",
                                style = TextStyle(
                                    color = Color(0xFF91969F),
                                    fontSize = 12.sp,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                )
                            )
                        }

                        val submitHeightModifier = Modifier.wrapContentSize()
                        Text(
                            text = "提交",
                            modifier = submitHeightModifier.rippleClickable {
                                // Submission runs with the toaster state so the handler can show
                                // its result as a toast.
                                invokeWithToaster(onSubmit, toasterState)
                            },
                            style = TextStyle(
                                color = Color(0xFF006FFF),
                                fontSize = 14.sp,
                                fontFamily = LocalTextStyle.current.fontFamily
                            )
                        )
                    }

                    val controlBarHeightModifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .background(Color(0xFFF2F2F2))

                    Column(
                        modifier = controlBarHeightModifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            thickness = 0.5.dp,
                            color = Color(0xFFE7E7E7)
                        )

                        Row(
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .fillMaxSize(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The weighted spacer pushes the finish action to the right end of the
                            // bar.
                            Spacer(Modifier.weight(1f))
                            Text(
                                text = "完成",
                                modifier = Modifier
                                    .rippleClickable {
                                        // Finishing hands every keyboard and focus flag to one
                                        // handler, so the deferred focus, editing, padding,
                                        // keyboard, focus and loading states are reset together
                                        // rather than one by one.
                                        onDoneClicked(
                                            isDeferredFocusPending,
                                            keyboardController,
                                            keyboardObserver,
                                            isEditing,
                                            paddingReadyForPopup,
                                            keyboardShown,
                                            isInputFocused,
                                            isLoading
                                        )
                                    }
                                    .padding(horizontal = 5.dp, vertical = 3.dp)
                                    .wrapContentSize(),
                                style = TextStyle(
                                    color = Color(0xFF006FFF),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = LocalTextStyle.current.fontFamily
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // This trailing spacer matches the IME height, lifting the panel above the
                // on-screen keyboard; it shrinks to zero when the keyboard closes.
                Spacer(Modifier.height(readDpState(imeHeight).coerceAtLeast(0.dp)))
            }
        }
    }

}
