/*
 * Holds one process-wide navigation animation set, which screens read through currentStyle. It
 * starts as a horizontal slide. Each setter replaces the whole set with a new one built by
 * NavigationAnimations, so the last call wins; fade defaults to 200 and the other timed styles to
 * 300.
 */
package org.zennevex.compose.utils

/**
 * 动画偏好设置工具类
 * 提供统一的动画效果配置和切换功能
 */
object AnimationPreferences {
    
    // 当前选择的动画风格
    private var animationStyle: NavigationAnimationSet = NavigationAnimations.slideHorizontal()
    
    /**
     * 获取当前动画风格
     */
    val currentStyle: NavigationAnimationSet
        get() = animationStyle
    
    /**
     * 设置动画风格
     */
    fun setAnimationStyle(style: NavigationAnimationSet) {
        // Stores the given set as it is, with no check, so a caller can install any custom set.
        animationStyle = style
    }
    
    /**
     * 设置为水平滑动动画
     */
    fun setSlideHorizontal(duration: Int = 300) {
        animationStyle = NavigationAnimations.slideHorizontal(duration)
    }
    
    /**
     * 设置为垂直滑动动画
     */
    fun setSlideVertical(duration: Int = 300) {
        animationStyle = NavigationAnimations.slideVertical(duration)
    }
    
    /**
     * 设置为淡入淡出动画
     */
    fun setFadeInOut(duration: Int = 200) {
        animationStyle = NavigationAnimations.fadeInOut(duration)
    }
    
    /**
     * 设置为缩放动画
     */
    fun setScaleInOut(duration: Int = 300) {
        animationStyle = NavigationAnimations.scaleInOut(duration)
    }
    
    /**
     * 设置为iOS风格动画
     */
    fun setIosStyle(duration: Int = 300) {
        animationStyle = NavigationAnimations.iosStyle(duration)
    }
    
    /**
     * 设置为无动画
     */
    fun setNone() {
        animationStyle = NavigationAnimations.none()
    }
}
