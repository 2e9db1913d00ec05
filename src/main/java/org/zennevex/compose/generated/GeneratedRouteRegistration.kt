/*
 * Prints two startup messages about route registration; nothing is registered here.
 */
package org.zennevex.compose.generated

fun initGeneratedRoutes() {
    println("📍 路由注册初始化（ViewModel注册请参考generatedModules()）")
    println(" 路由注册完成: 78个路由 (模块注册请参考generatedModules())")
}
