/*
 * Draws a row of text tabs that follows a ComposePagerState, built on the PagerIndicator
 * composable. Two flows taken from the pager state, the scroll offset fraction and the current
 * index, drive both the tab items and the indicator. Each tab's text size, color and weight are
 * blended between the selected and unselected styles by how far the pager position is from that
 * tab, and tapping a tab animates the pager to it. The two Float.getPercentageValue helpers do the
 * blending, one for plain numbers and one channel by channel for colors.
 */
package org.zennevex.compose.ui.view.tabs

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePagerState
import com.lt.compose_views.pager_indicator.PagerIndicator
import org.zennevex.compose.utils.rippleClickable
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Renders the tab strip. The caller supplies the indicator, and tabContent can draw extra content
 * over each tab using that tab's text bounds and measured size.
 */
@Composable
fun UoocTabs(
    modifier: Modifier = Modifier,
    state: ComposePagerState,
    list: List<String>,
    unselectedTextSize: TextUnit = 14.sp,
    isScrollable: Boolean = true,
    isWrapContent: Boolean = true,
    unselectedWeight: FontWeight = FontWeight.Medium,
    selectedWeight: FontWeight = FontWeight.Medium,
    selectedTextSize: TextUnit = 17.sp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    unselectedColor: Color = Color(0xff999999L),
    selectedColor: Color = Color(0xff333333L),
    disablePointerInput: Boolean = false,
    indicator: @Composable BoxScope.(selectIndex: Int) -> Unit,
    tabContent: @Composable (selectIndex: Int, currentTabTextRect: Rect, currentTabItemSize: IntSize) -> Unit = { _, _, _ -> },
) {
    // Both flows are remembered with no keys, so they are created once and are not re-created if a
    // different state is passed on a later recomposition.
    val offsetFlow = remember { state.createChildOffsetPercentFlow() }
    val selectIndexFlow = remember { state.createCurrSelectIndexFlow() }
    val density = LocalDensity.current
    // Text sizes are kept in pixels so the interpolation works on plain floats; the keys recompute
    // them when the size or the density changes.
    val unselectedTextSizeValue = remember(unselectedTextSize, density) {
        mutableStateOf(with(density) { unselectedTextSize.toPx() })
    }
    val selectedTextSizeValue = remember(selectedTextSize, density) {
        mutableStateOf(with(density) { selectedTextSize.toPx() })
    }
    // With isWrapContent the strip takes only the width of its tabs; otherwise it fills the width
    // and each tab gets an equal share of it.
    val centerModifier = if (isWrapContent) {
        Modifier.wrapContentSize()
    } else {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    }
    val parentModifier = if (isWrapContent) {
        Modifier.wrapContentSize()
    } else {
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    }
    Column(parentModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        BoxWithConstraints(centerModifier) {
            // Starts at 0 until the flow emits its first index.
            val selectIndex = selectIndexFlow.collectAsState(0)
            val size = list.size
            val modifier = if (isWrapContent) {
                modifier.wrapContentSize()
            } else {
                modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            }
            // The drag-swallowing modifier is attached only when isScrollable is false.
            val finalModifier = if (isScrollable.not()) {
                // Swallows horizontal drags so the user can't scroll the tabs
                modifier.pointerInput(Unit) {
                    detectHorizontalDragGestures { change, _ -> change.consume() }
                }
            } else {
                modifier
            }
            // Positional arguments are the item count, the two flows, a per-item composable, an
            // indicator composable, the modifier, 0.dp, horizontal orientation and
            // disablePointerInput.
            PagerIndicator(
                size,
                offsetFlow,
                selectIndexFlow,
                { index ->
                    val tabItemSize = remember { mutableStateOf(IntSize.Zero) }
                    // Equal-width tabs split the constraint width by the tab count, for example
                    // 360dp over 4 tabs gives 90dp each.
                    val currentTabWidth = if (isWrapContent) Modifier else {
                        val viewWidth = this@BoxWithConstraints.maxWidth
                        Modifier.width(viewWidth / list.size)
                    }
                    Box(modifier = currentTabWidth
                        .wrapContentHeight()
                        .onGloballyPositioned {
                            // Stored so tabContent receives the tab's measured size; it is
                            // IntSize.Zero until the first layout pass.
                            tabItemSize.value = it.size
                        }
                        .rippleClickable(showRipple = false) {
                            // Tapping the tab that is already selected does nothing.
                            if (index != selectIndex.value) {
                                state.setPageIndexWithAnimate(index)
                            }
                        },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        val offset = offsetFlow.collectAsState(0f)
                        val selectedIndexValue = selectIndex.value
                        val offsetValue = offset.value
                        // Keyed on the selected index and offset so the style is recomputed on
                        // every scroll frame, and on every style parameter so a change to any of
                        // them recomputes it too.
                        val (textSize, textColor, fontWeight) = remember(
                            index,
                            selectedIndexValue,
                            offsetValue,
                            selectedTextSize,
                            unselectedTextSize,
                            unselectedColor,
                            selectedColor,
                            selectedWeight,
                            unselectedWeight,
                        ) {
                            // Distance of this tab from the current pager position: with selected
                            // index 2 and offset 0.25, tab 2 gets 0.25 and tab 3 gets 0.75. 0
                            // means fully selected and 1 fully unselected.
                            val percentage = abs(selectIndex.value + offset.value - index)
                            // Tabs more than one page away skip the blending and take the
                            // unselected values unchanged, which also keeps the fraction passed to
                            // the helpers within 0 to 1.
                            if (percentage > 1f) {
                                Triple(unselectedTextSize, unselectedColor, unselectedWeight)
                            } else {
                                // At density 1 with 17sp and 14sp, a distance of 0.25 gives (14 −
                                // 17) × 0.25 + 17 = 16.25px, rounded to 16px and turned back into
                                // sp.
                                val currentTextSize = with(density) {
                                    percentage.getPercentageValue(
                                        selectedTextSizeValue.value,
                                        unselectedTextSizeValue.value,
                                    ).roundToInt().toSp()
                                }
                                val tempSelectedColor =
                                    percentage.getPercentageValue(
                                        selectedColor,
                                        unselectedColor,
                                    )
                                // With the default Medium for both weights the endpoints are
                                // equal, so the helper returns 500 unchanged.
                                val fontWeight = FontWeight(
                                    percentage.getPercentageValue(
                                        selectedWeight.weight.toFloat(),
                                        unselectedWeight.weight.toFloat(),
                                    ).roundToInt()
                                )
                                Triple(currentTextSize, tempSelectedColor, fontWeight)
                            }
                        }
                        // Holds bounds reported by the onGloballyPositioned callbacks below and is
                        // handed to tabContent; it stays an empty Rect until layout runs.
                        val currentTabTextRect = remember { mutableStateOf(Rect(Offset.Zero, Size.Zero)) }
                        Box(modifier = Modifier
                            .align(Alignment.Center)
                            .onGloballyPositioned { coordinates ->
                                currentTabTextRect.value = coordinates.boundsInParent()
                            }
                            .padding(
                                start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                                top = contentPadding.calculateTopPadding(),
                                end = contentPadding.calculateEndPadding(LayoutDirection.Ltr),
                                bottom = contentPadding.calculateBottomPadding()
                            )
                            .wrapContentSize(),
                            contentAlignment = Alignment.TopStart) {
                            Text(
                                text = list[index],
                                modifier = Modifier.onGloballyPositioned { coordinates ->
                                    currentTabTextRect.value = coordinates.boundsInParent()
                                },
                                color = textColor,
                                fontSize = textSize,
                                fontWeight = fontWeight,
                                style = TextStyle(
                                    fontWeight = fontWeight,
                                    fontFamily = LocalTextStyle.current.fontFamily,
                                    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.Both),
                                )
                            )
                        }
                        // Called after the text, so anything it draws sits above the label inside
                        // the tab box.
                        tabContent(index, currentTabTextRect.value, tabItemSize.value)
                    }
                },
                {
                    // Indicator line width in dp, written by the effect below and read by the
                    // Spacer.
                    val indicatorDp = remember { mutableStateOf(0.dp) }
                    val offset = offsetFlow.collectAsState(0f)
                    val localDensity = LocalDensity.current
                    // Re-runs whenever the list, the offset or the selected index changes, so the
                    // line width keeps up with scrolling.
                    LaunchedEffect(list, offset.value, selectIndex.value) {
                        indicatorDp.value = with(density) {
                            indicatorsInfo.getIndicatorSize(selectIndex.value).toDp()
                        }
                    }
                    // Indicator area height: selected item size minus the vertical content padding and the 3dp line
                    val indicatorHeight = with(localDensity) {
                        // Read directly during composition rather than through the effect, so the
                        // height is current on the same frame.
                        indicatorsInfo.getIndicatorSize(selectIndex.value).toDp()
                    } - contentPadding.calculateTopPadding() - contentPadding.calculateBottomPadding() - 3.dp
                    BoxWithConstraints(
                        Modifier.height(indicatorHeight),
                        contentAlignment = Alignment.BottomCenter,
                    ) {
                        // A 3dp-high line of the computed width, pinned to the bottom centre of
                        // the indicator area.
                        Spacer(modifier = Modifier
                            .size(indicatorDp.value, 3.dp)
                            .align(Alignment.BottomCenter))
                        // Passes the index the pager is moving toward: selected 1 with offset 0.3
                        // gives 2, offset −0.3 gives 0, and offset 0 gives 1.
                        indicator(
                            selectIndex.value + if (offset.value > 0f) 1 else if (offset.value < 0f) -1 else 0)
                    }
                },
                finalModifier,
                0.dp,
                Orientation.Horizontal,
                disablePointerInput,
            )
        }
    }
}

/**
 * Linearly interpolates from [startValue] to [endValue] by this fraction.
 */
fun Float.getPercentageValue(startValue: Float, endValue: Float): Float {
    // Equal endpoints return startValue for any fraction.
    if (startValue == endValue) {
        return startValue
    }
    // No clamping: 0.25 from 34 to 28 gives 32.5, and a fraction outside 0 to 1 extrapolates
    // beyond the endpoints.
    return (endValue - startValue) * this + startValue
}

/**
 * Linearly interpolates each channel from [startValue] to [endValue] by this fraction.
 */
fun Float.getPercentageValue(startValue: Color, endValue: Color): Color {
    // Alpha is blended the same way and passed as the fourth component.
    val alpha = getPercentageValue(startValue.alpha, endValue.alpha)
    // Red, green and blue are blended one by one; halfway between 0xff333333 and 0xff999999 each
    // channel goes from 0.2 to 0.6, giving 0.4, which is 0xff666666.
    return Color(
        getPercentageValue(startValue.red, endValue.red),
        getPercentageValue(startValue.green, endValue.green),
        getPercentageValue(startValue.blue, endValue.blue),
        alpha,
    )
}
