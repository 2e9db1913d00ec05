package norderio.videoplayer.model

import androidx.compose.ui.graphics.Color

/** Background of the chosen button in the player's option rows (speed, line). */
val selectedSpeedButtonColor: Color = Color(0xFF1F7BFF)

/** Background of the other buttons in those rows. */
val unselectedSpeedButtonColor: Color = Color(0x33FFFFFF)

val selectedTextColor: Color = Color.White

val unselectedTextColor: Color = Color(0xCCFFFFFF)

/** Side panels over the video fade from clear at the picture to dark at the edge. */
val gradientBGColors: List<Color> = listOf(Color(0x00000000), Color(0xCC000000), Color(0xEE000000))
