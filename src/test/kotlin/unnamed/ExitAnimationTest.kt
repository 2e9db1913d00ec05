package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import org.junit.Assert.assertEquals
import org.junit.Test

/** A menu's exit animation runs for the exit duration of its animation property, not the enter one. */
class ExitAnimationTest {
    private val prop = AnimationProp(enterDuration = 100, exitDuration = 500, easing = Easing.LinearEasing)

    @Test
    fun anExitTakesTheExitDuration() {
        assertEquals(fadeOut(tween(500, 0, LinearEasing)), getExitAnimation(prop, ExitAnimation.FadeOut))
        assertEquals(
            fadeOut(tween(500, 0, LinearEasing)) + scaleOut(tween(500, 0, LinearEasing)),
            getExitAnimation(prop, ExitAnimation.ElevationScale)
        )
    }
}
