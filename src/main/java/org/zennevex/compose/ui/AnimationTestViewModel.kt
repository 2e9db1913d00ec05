package org.zennevex.compose.ui

import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.utils.AnimationPreferences

class AnimationTestViewModel : BasicViewModel() {

    /**
     * Each label is paired with the action that stores that animation choice, so the screen can
     * render the list and invoke the selected entry without knowing the preference API.
     */
    val animationTypes: List<Pair<String, () -> Unit>> = listOf(
        "滑动动画 (推荐)" to { selectSlideHorizontal() },
        "iOS 风格" to { selectIosStyle() },
        "垂直滑动" to { selectSlideVertical() },
        "缩放动画" to { selectScaleInOut() },
        "淡入淡出" to { selectFadeInOut() },
        "无动画" to { selectNone() },
    )

    override val title: String = "动画测试"

    private companion object {
        private fun selectSlideHorizontal() {
            AnimationPreferences.setSlideHorizontal()
        }

        private fun selectIosStyle() {
            AnimationPreferences.setIosStyle()
        }

        private fun selectSlideVertical() {
            AnimationPreferences.setSlideVertical()
        }

        private fun selectScaleInOut() {
            AnimationPreferences.setScaleInOut()
        }

        private fun selectFadeInOut() {
            AnimationPreferences.setFadeInOut()
        }

        private fun selectNone() {
            AnimationPreferences.setNone()
        }
    }
}
