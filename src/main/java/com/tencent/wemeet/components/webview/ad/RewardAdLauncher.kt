/*
 * Loads a controller class by name through reflection and builds it with its no-argument
 * constructor, made accessible. It then calls that controller's `initController` with the given
 * parameter map. Success and failure are both logged, and any `Exception` is caught, so callers
 * never see one.
 */
package com.tencent.wemeet.components.webview.ad

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object RewardAdLauncher {
    fun openRewardAdPage(paramMap: Map<String?, Any?>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "openRewardAdPage", null, "unknown_file", "unknown_method", 0)
        try {
            //kotlin引入模块
            val classType = Class.forName("com.tencent.wemeet.module.splash.activity.AmsRewardAdController")
            val constructor = classType.getDeclaredConstructor() // 获取构造方法
            constructor?.setAccessible(true) // 私有构造方法，暴力破解
            val instance = constructor?.newInstance() //获取实例
            // `getMethod` finds only public methods, including inherited ones, whose single
            // parameter type is exactly `Map`.
            val toStringMethod = classType.getMethod("initController", Map::class.java)
            toStringMethod.setAccessible(true)
            toStringMethod.invoke(instance, paramMap)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "splash_reward start init ams sdk success!", null,
                "unknown_file", "unknown_method", 0)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "splash_reward start init ams sdk failed!", null,
                "unknown_file", "unknown_method", 0)
            e.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, e.message, null, "unknown_file", "unknown_method", 0)
        }
    }
}
