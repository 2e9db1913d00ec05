package com.zennevex.annotation

/**
 * 组装类型 - 决定 @ModuleAssemble 标注的元素如何组装到模块中
 */
enum class AssembleType {
    /**
     * 工厂模式：每次获取都创建新实例
     */
    Factory,

    /**
     * 单例模式：整个容器内共用一个实例
     */
    Singleton,

    /**
     * 函数：以标注函数的返回值组装
     */
    Lambda,

    /**
     * 不参与组装
     */
    DisableAssemble,
}
