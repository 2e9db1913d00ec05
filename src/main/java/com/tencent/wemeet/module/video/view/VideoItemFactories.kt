package com.tencent.wemeet.module.video.view

/**
 * 视频工厂生成器
 */
object VideoItemFactories {
    /**
     * 根据大画面开关，返回对应的容器控制器工厂
     *
     * @param isFullScreen 是否大画面
     * @return 容器控制器工厂
     */
    @JvmStatic
    fun createFactory(isFullScreen: Boolean): VideoItemFactory {
        // A new factory is made on each call.
        return VideoItemFactoryImpl(isFullScreen)
    }
}
