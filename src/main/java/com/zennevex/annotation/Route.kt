package com.zennevex.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 路由注解 - 定义组件的路由路径
 *
 * 用于自动处理页面路由，简化页面跳转逻辑。KSP处理器会自动扫描此注解，
 * 生成路由映射关系。
 *
 * ## 使用示例
 *
 * ### Android Activity路由
 * ```kotlin
 * @Route("/profile")
 * class UserProfileActivity : AppCompatActivity() {
 *     // 用户资料页面实现
 * }
 * ```
 *
 * ### Android Dialog路由
 * ```kotlin
 * @Route("/settings")
 * class SettingsDialog : DialogFragment() {
 *     // 设置对话框实现
 * }
 * ```
 *
 * ## 路由规范
 * - 路由路径必须以 `/` 开头
 * - 推荐使用小写字母和连字符
 * - 层级通过 `/` 分隔
 * - 避免使用动态参数，使用查询参数代替
 *
 * ## 路由最佳实践
 * ```
 * // 推荐
 * @Route("/user/profile")
 * @Route("/order/detail")
 * @Route("/settings/account")
 *
 * // 不推荐
 * @Route("UserProfile")              // 缺少/
 * @Route("/user/{id}")               // 避免动态参数
 * @Route("/USER/PROFILE")            // 避免大写
 * ```
 *
 * @property path 路由路径，必须以 `/` 开头
 *
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Route(
    val path: String                   // 路由路径
)
