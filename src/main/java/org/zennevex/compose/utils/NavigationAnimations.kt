/*
 * Builds the Compose transitions for moving between navigation destinations and bundles them into
 * ready-made NavigationAnimationSet presets. Every effect is an extension on
 * AnimatedContentTransitionScope. Each one returns a single EnterTransition or ExitTransition
 * driven by tween specs, and the duration argument sets their length in milliseconds, defaulting
 * to the Duration constants. Effects joined with + run their parts at the same time, not one after
 * the other. Each preset passes four lambdas (enter, exit, pop-enter, pop-exit) that call their
 * effect with the preset's duration, so a fresh transition is built each time one of those lambdas
 * is invoked.
 */
package org.zennevex.compose.utils

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween

/**
 * 导航动画工具类
 * 统一管理所有导航动画效果，提供一致性和可维护性
 */
object NavigationAnimations {

    // ==================== 动画持续时间常量 ====================

    object Duration {
        /**
         * Used as a default only by the fadeInOut preset, whose four fades then last 200 ms. The
         * individual effects default to NORMAL instead, so calling fadeInEnter() directly without
         * an argument gives a 300 ms fade even though the preset built from it gives 200 ms.
         */
        const val FAST = 200
        /**
         * Default length for every effect and for every preset except fadeInOut. In the
         * slide-plus-fade effects the fade part uses duration / 2 with integer division, so 300
         * gives a 150 ms fade beside a 300 ms slide, and an odd value such as 301 still yields a
         * 150 ms fade. The number goes straight into tween as milliseconds.
         */
        const val NORMAL = 300
        const val SLOW = 500
    }

    // ==================== 基础动画效果 ====================

    /**
     * 淡入动画 - 进场动画
     */
    fun AnimatedContentTransitionScope<*>.fadeInEnter(
        duration: Int = Duration.NORMAL
    ): EnterTransition = fadeIn(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 淡出动画 - 退场动画
     */
    fun AnimatedContentTransitionScope<*>.fadeOutExit(
        duration: Int = Duration.NORMAL
    ): ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 淡入动画 - 返回进场动画
     */
    fun AnimatedContentTransitionScope<*>.fadeInPopEnter(
        duration: Int = Duration.NORMAL
    ): EnterTransition = fadeIn(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 淡出动画 - 返回退场动画
     */
    fun AnimatedContentTransitionScope<*>.fadeOutPopExit(
        duration: Int = Duration.NORMAL
    ): ExitTransition = fadeOut(
        animationSpec = tween(durationMillis = duration)
    )

    // ==================== 滑动动画效果 ====================

    /**
     * 从右侧滑入动画 - 常用于前进导航
     */
    fun AnimatedContentTransitionScope<*>.slideInFromEnd(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInHorizontally(
        initialOffsetX = { it }, // 从屏幕右侧完全进入
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    )

    /**
     * 向左侧滑出动画 - 常用于前进导航
     */
    fun AnimatedContentTransitionScope<*>.slideOutToStart(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutHorizontally(
        targetOffsetX = { -it / 3 }, // 只向左移动 1/3
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    )

    /**
     * 从左侧滑入动画 - 常用于返回导航
     */
    fun AnimatedContentTransitionScope<*>.slideInFromStart(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInHorizontally(
        initialOffsetX = { -it / 3 }, // 减小视差位移
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    )

    /**
     * 向右侧滑出动画 - 常用于返回导航
     */
    fun AnimatedContentTransitionScope<*>.slideOutToEnd(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutHorizontally(
        targetOffsetX = { it },
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    )

    // ==================== 特殊动画效果 ====================

    /**
     * 无动画过渡 - 立即切换
     */
    fun AnimatedContentTransitionScope<*>.enterNone(): EnterTransition =
        EnterTransition.None

    /**
     * 无动画退出 - 立即切换
     */
    fun AnimatedContentTransitionScope<*>.exitNone(): ExitTransition =
        ExitTransition.None

    /**
     * 无动画过渡 - 返回进场
     */
    fun AnimatedContentTransitionScope<*>.enterNonePop(): EnterTransition =
        EnterTransition.None

    /**
     * 无动画过渡 - 返回退场
     */
    fun AnimatedContentTransitionScope<*>.exitNonePop(): ExitTransition =
        ExitTransition.None

    /**
     * 缩放淡入动画 - 现代感效果
     */
    fun AnimatedContentTransitionScope<*>.scaleDownInWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = scaleIn(
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOut
        ),
        initialScale = 0.9f
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 缩放淡出动画 - 消失时放大
     */
    fun AnimatedContentTransitionScope<*>.scaleUpOutWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = scaleOut(
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOut
        ),
        targetScale = 1.1f
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 缩放淡入动画 - 从大到正常
     */
    fun AnimatedContentTransitionScope<*>.scaleUpInWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = scaleIn(
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOut
        ),
        initialScale = 1.1f
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration)
    )

    /**
     * 缩放淡出动画 - 消失时缩小
     */
    fun AnimatedContentTransitionScope<*>.scaleDownOutWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = scaleOut(
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOut
        ),
        targetScale = 0.9f
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration)
    )

    // ==================== 组合动画效果 ====================

    /**
     * 滑动+淡入动画 - 推荐用于页面切换
     */
    fun AnimatedContentTransitionScope<*>.slideInFromStartWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInHorizontally(
        initialOffsetX = { it },
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * 滑动+淡出动画 - 推荐用于页面切换
     */
    fun AnimatedContentTransitionScope<*>.slideOutToStartWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutHorizontally(
        targetOffsetX = { -it / 3 }, // 只向左移动 1/3
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * 反向滑动+淡入动画 - 返回操作
     */
    fun AnimatedContentTransitionScope<*>.slideInFromEndWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInHorizontally(
        initialOffsetX = { -it / 3 }, // 减小视差位移
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * 反向滑动+淡出动画 - 返回操作
     */
    fun AnimatedContentTransitionScope<*>.slideOutToEndWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutHorizontally(
        targetOffsetX = { it },
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * 垂直滑动动画 - 适用于模态页面
     */
    fun AnimatedContentTransitionScope<*>.slideInFromBottomWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInVertically(
        initialOffsetY = { it },
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * Exit half of slideVertical. A negative y offset points upward, and the lambda receives the
     * content's full height, so the leaving page moves up by a quarter of it. For example, a 2000
     * px tall page ends 500 px above its place (-2000 / 4, integer division truncating toward
     * zero). It fades out in half the slide time, so with 300 ms it is fully transparent after 150
     * ms while it is still moving. Meanwhile the entering page rises from a full height below
     * through slideInFromBottomWithFade.
     */
    fun AnimatedContentTransitionScope<*>.slideOutToBottomWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutVertically(
        targetOffsetY = { -it / 4 }, // 只向上移动 1/4
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * Pop-enter half of slideVertical, mirroring slideOutToBottomWithFade. The returning page
     * starts a quarter of its height above its resting place, -500 px for a 2000 px height, and
     * slides down to 0. It fades in over the first half of the duration, so it reappears from the
     * spot where the earlier exit parked it. The slide uses EaseInOutCubic, while the fade keeps
     * the default easing of tween.
     */
    fun AnimatedContentTransitionScope<*>.slideInFromTopWithFade(
        duration: Int = Duration.NORMAL
    ): EnterTransition = slideInVertically(
        initialOffsetY = { -it / 4 }, // 减小视差位移
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeIn(
        animationSpec = tween(durationMillis = duration / 2)
    )

    /**
     * Pop-exit half of slideVertical. The leaving page moves down by its whole height (target
     * offset it, e.g. 2000 px), reversing the path slideInFromBottomWithFade used to bring it in,
     * so pushing and popping travel the same vertical track. Because the fade ends at duration /
     * 2, the second half of the downward travel, 150 ms of 300, happens after the page has already
     * become fully transparent.
     */
    fun AnimatedContentTransitionScope<*>.slideOutToTopWithFade(
        duration: Int = Duration.NORMAL
    ): ExitTransition = slideOutVertically(
        targetOffsetY = { it },
        animationSpec = tween(
            durationMillis = duration,
            easing = EaseInOutCubic
        )
    ) + fadeOut(
        animationSpec = tween(durationMillis = duration / 2)
    )

    // ==================== 预设动画组合 ====================

    /**
     * 快速淡入淡出 - 最推荐的动画效果
     */
    fun fadeInOut(duration: Int = Duration.FAST): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { fadeInEnter(duration) },
            exitTransition = { fadeOutExit(duration) },
            popEnterTransition = { fadeInPopEnter(duration) },
            popExitTransition = { fadeOutPopExit(duration) }
        )

    /**
     * iOS 风格滑动 - 类似 iOS 的导航动画
     */
    fun iosStyle(duration: Int = Duration.NORMAL): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { slideInFromEnd(duration) },
            exitTransition = { slideOutToStart(duration) },
            popEnterTransition = { slideInFromStart(duration) },
            popExitTransition = { slideOutToEnd(duration) }
        )

    /**
     * 无动画模式 - 立即切换，性能最佳
     */
    fun none(): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { enterNone() },
            exitTransition = { exitNone() },
            popEnterTransition = { enterNonePop() },
            popExitTransition = { exitNonePop() }
        )

    /**
     * 缩放淡入淡出 - 现代感动画
     */
    fun scaleInOut(duration: Int = Duration.NORMAL): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { scaleDownInWithFade(duration) },
            exitTransition = { scaleUpOutWithFade(duration) },
            popEnterTransition = { scaleUpInWithFade(duration) },
            popExitTransition = { scaleDownOutWithFade(duration) }
        )

    /**
     * 滑动组合动画 - 结合滑动和淡入淡出
     */
    fun slideHorizontal(duration: Int = Duration.NORMAL): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { slideInFromStartWithFade(duration) },
            exitTransition = { slideOutToStartWithFade(duration) },
            popEnterTransition = { slideInFromEndWithFade(duration) },
            popExitTransition = { slideOutToEndWithFade(duration) }
        )

    /**
     * 垂直滑动动画 - 适用于模态页面
     */
    fun slideVertical(duration: Int = Duration.NORMAL): NavigationAnimationSet =
        NavigationAnimationSet(
            enterTransition = { slideInFromBottomWithFade(duration) },
            exitTransition = { slideOutToBottomWithFade(duration) },
            popEnterTransition = { slideInFromTopWithFade(duration) },
            popExitTransition = { slideOutToTopWithFade(duration) }
        )
}
