package com.zennevex.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 模块组装注解 - 用于自动生成模块组装代码
 *
 * 允许开发者标注需要自动组装到模块中的组件，KSP处理器会根据此注解
 * 自动生成模块注册代码，简化模块间的集成工作。
 *
 * ## 使用场景
 *
 * ### 1. 标注单例类
 * ```kotlin
 * @ModuleAssemble(type = AssembleType.Singleton)
 * object GlobalEventBus {
 *     fun postEvent(event: Event) { ... }
 * }
 * ```
 *
 * ### 2. 标注函数
 * ```kotlin
 * class NetworkModule {
 *     @ModuleAssemble(type = AssembleType.Lambda)
 *     fun createHttpClient(): HttpClient {
 *         return HttpClient { ... }
 *     }
 * }
 * ```
 *
 * @property type 组装类型，指定如何将注解的元素组装到模块中
 *
 * @see AssembleType 组装类型枚举
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class ModuleAssemble(
    /**
     * 组装类型，默认为工厂模式
     */
    val type: AssembleType = AssembleType.Factory
)
