/*
 * Draws a pill-shaped toggle switch whose track color and thumb position animate between two
 * states. JCSwitch holds the current SwitchState in remembered state and drives one
 * updateTransition with it; the track color is derived from that transition, and drawThumb uses
 * the same transition to animate the thumb's horizontal offset. A click on the outer box calls
 * toggle, which flips the state and reports the new value, and the resulting recomposition starts
 * both animations. Width, colors and the starting checked value are read only on first
 * composition.
 */
package org.zennevex.compose.ui.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.FastOutLinearInEasing

/**
 * 自定义 Switch
 */
@Composable
fun JCSwitch(
  modifier: Modifier = Modifier,
  checkedColor: Color = Color(0xFF2080F6),
  uncheckedColor: Color = Color(0xFF999999),
  width: Dp = 50.dp,
  checked: Boolean = false,
  enabled: Boolean = false,
  onCheckedChange: (Boolean) -> Unit,
) {
  // Remembered once, so later changes to width are ignored; the track is width minus 1.dp wide and
  // half the width tall, e.g. 50.dp gives a 49.dp by 25.dp track.
  val switchWidth = remember { mutableStateOf(width) }
  // The checked argument only seeds the starting state; afterwards only toggle changes it, so a
  // caller passing a new checked value does not move the switch.
  val switchState =
    remember { mutableStateOf(if (checked) SwitchState.IS_ENABLED else SwitchState.NOT_ENABLED) }
  val unchecked = remember { mutableStateOf(uncheckedColor) }
  // This shadows the Boolean parameter checked, so from here on checked means the color state used
  // in the when below.
  val checked = remember { mutableStateOf(checkedColor) }
  val transition = updateTransition(switchState.value, label = "SwitchState")

  val color by transition.animateColor(
    transitionSpec = { colorAnimationSpec() }, label = "ColorAnimation"
  ) { state ->
    when (state) {
      SwitchState.IS_ENABLED -> checked.value
      SwitchState.NOT_ENABLED -> unchecked.value
    }
  }
  val interactionSource = remember { MutableInteractionSource() }
  Box(
    modifier = modifier
      .clickable(interactionSource = interactionSource, indication = null) {
        // The indication is null here, so the click itself draws no press effect.
        switchState.toggle(onCheckedChange)
      }
      .testTag("CLICK_BOX")
      .indication(
        MutableInteractionSource(),
        ripple(bounded = true, radius = 100.dp, color = Color.Transparent)
      ), contentAlignment = Alignment.TopStart
  ) {
    BoxWithConstraints(
      modifier = Modifier
        .width(switchWidth.value - 1.dp)
        .height(switchWidth.value / 2f)
        .background(
          color,
          shape = RoundedCornerShape(100),
        ), contentAlignment = Alignment.CenterStart
    ) {
      // The constraints scope is passed so the thumb can size and place itself from the track's
      // maxWidth.
      drawThumb(
        transition = transition, enabled = enabled, state = switchState, this
      )
    }
  }
}

/** Flips the state and reports the new checked value. */
private fun MutableState<SwitchState>.toggle(onCheckedChange: (Boolean) -> Unit) {
  // The callback runs inside the branch, before the assignment, so during onCheckedChange the
  // state still holds the old value.
  value =
    if (value == SwitchState.NOT_ENABLED) {
      onCheckedChange.invoke(true)
      SwitchState.IS_ENABLED
    } else {
      onCheckedChange.invoke(false)
      SwitchState.NOT_ENABLED
    }
}

/**
 * The thumb is a square half the track's maxWidth, e.g. 24.5.dp on a 49.dp track, sliding between
 * 0.dp and 24.5.dp. With enabled false, the checked state sits at the right end; with enabled
 * true, the two ends swap. The 0.5.dp light-gray border appears only while unchecked, and the 1.dp
 * padding applied after size and offset shrinks the visible card inside its square.
 */
@Composable
private fun drawThumb(
  transition: Transition<SwitchState>,
  enabled: Boolean,
  state: MutableState<SwitchState>,
  boxScope: BoxWithConstraintsScope
) {
  val thumbSize = boxScope.maxWidth / 2

  val offsetAnimated by transition.animateDp(
    transitionSpec = { thumbAnimationSpec() }, label = "OffsetAnimation"
  ) { state ->
    when (state) {
      SwitchState.IS_ENABLED -> {
        if (enabled) 0.dp else boxScope.maxWidth - thumbSize
      }
      SwitchState.NOT_ENABLED -> if (enabled) boxScope.maxWidth - thumbSize else 0.dp
    }
  }

  Card(
    modifier = Modifier
      .size(thumbSize)
      .offset(x = offsetAnimated)
      .padding(1.dp),
    shape = RoundedCornerShape(100),
    backgroundColor = Color.White,
    border = BorderStroke(
      if (state.value == SwitchState.NOT_ENABLED) 0.5.dp
      else 0.dp, Color.LightGray
    ),
    elevation = 3.dp
  ) {}
}

/**
 * The color fade runs 200 ms with FastOutLinearIn, while the thumb slide below takes 150 ms with
 * LinearOutSlowIn, so the slide finishes first.
 */
@Composable
private fun colorAnimationSpec(): FiniteAnimationSpec<Color> = tween(
  durationMillis = 200, easing = FastOutLinearInEasing
)

@Composable
private fun thumbAnimationSpec(): FiniteAnimationSpec<Dp> = tween(
  durationMillis = 150, easing = LinearOutSlowInEasing
)
