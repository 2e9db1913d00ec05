package com.tencent.wemeet.sdk.base.router

import androidx.annotation.AnimRes

/**
 * 功能：转场属性
 *
 * 介绍：sceneTransition是否共享元素转场 ；enterAnimRes入场动画；exitAnimRes离场动画
 */
open class TransitionOptions(
    val sceneTransition: Boolean = false,
    @AnimRes val enterAnimRes: Int = 0,
    @AnimRes val exitAnimRes: Int = 0,
)
