/*
 * Runs a human-verification step through the shared webview route and passes its result on. invoke
 * is a suspend operator, so callers use an instance like a function. It pushes the page for a
 * result and calls callback with the AfsEntity only for a Data result holding a Pair whose first
 * value is true. The failure branches shown only print and skip the callback.
 */
package org.zennevex.compose.ui

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

internal class LoginScreenVerifyCallback(
    private val navigator: Navigator

) {
    // 执行人机验证
    suspend operator fun invoke(
        callback: (AfsEntity) -> Unit
    ) {

        navigator.pushForResult(
            "common_webview",
            BasicParams.of(
                "name" to "人机验证",
                "url" to "app/html/newafscheck"
            )
        ) { result ->
            println("📱 LoginScreen(验证码): 收到人机验证结果: ${result::class.simpleName}")
            when (result) {
                is ScreenResult.Data -> {
                    try {
                        println("🔍 LoginScreen(验证码): 接收到data类型=${result.data::class.simpleName}")
                        // A data value of another type throws ClassCastException here, and the
                        // catch below turns it into printed output instead of a crash.
                        val data = result.data as Pair<*, *>
                        println("📱 LoginScreen(验证码): 解析结果数据 success=${data.first}")
                        if (data.first as Boolean) {
                            val afsEntity = data.second as AfsEntity
                            println("📱 LoginScreen(验证码): 获得AfsEntity，继续发送验证码 sceneId=${afsEntity.sceneId.take(10)}...")
                            callback(afsEntity)
                        } else {
                            println(" LoginScreen(验证码): 人机验证失败 success=false")
                        }
                    } catch (castException: ClassCastException) {
                        println("❌ LoginScreen(验证码): 数据类型转换失败: ${castException.message}")
                        println("📊 LoginScreen(验证码): result.data实际类型=${result.data::class.qualifiedName}")
                        println("📊 LoginScreen(验证码): result.data内容=${result.data}")
                    }
                }
                else -> {
                    println("❌ LoginScreen(验证码): 人机验证结果异常或取消: ${result::class.simpleName}")
                }
            }
        }
    }
}
