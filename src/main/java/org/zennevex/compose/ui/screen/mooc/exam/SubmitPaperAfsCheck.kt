/*
 * Runs a human-verification step before a paper is submitted. invoke opens the common_webview
 * screen on the newafscheck page and waits for its result. logSubmitResult passes the returned
 * AfsEntity to the caller's callback only when the result is data reporting success. Every other
 * outcome is just printed, so a cancel, a failed check or data of the wrong shape never reaches
 * the callback.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.utils.Navigator

internal class SubmitPaperAfsCheck(
	private val navigator: Navigator
) {
	suspend operator fun invoke(callback: (AfsEntity) -> Unit) {
		val params = BasicParams.of(
			"name" to "人机验证",
			"url" to "app/html/newafscheck"
		)
		
		navigator.pushForResult(
			"common_webview", params,
			{ result -> logSubmitResult(callback, result) }
		)
	}
	
	private fun logSubmitResult(callback: (AfsEntity) -> Unit, result: ScreenResult) {
		println(" MoocExamQuestionScreen: 收到人机验证结果: ${result::class.simpleName}")
		when (result) {
			is ScreenResult.Data -> {
				try {
					println("🔍 MoocExamQuestionScreen: 接收到data类型=${result.data::class.simpleName}")
					// The cast cannot check the Pair's element types, so wrong element types fail
					// only when first or second is read, which still happens inside this try.
					@Suppress("UNCHECKED_CAST")
					val captchaResult = result.data as Pair<Boolean, AfsEntity>
					
					println(" MoocExamQuestionScreen: 解析结果数据 success=${captchaResult.first}")
					if (captchaResult.first) {
						val afsEntity = captchaResult.second
						println(" MoocExamQuestionScreen: 获得AfsEntity，继续提交试卷 sceneId=${afsEntity.sceneId.take(10)}...")
						callback.invoke(afsEntity)
					} else {
						println(" MoocExamQuestionScreen: 人机验证失败 success=false")
					}
					
				} catch (e: ClassCastException) {
					println("❌ MoocExamQuestionScreen: 数据类型转换失败: ${e.message}")
					println("📊 MoocExamQuestionScreen: result.data实际类型=${result.data::class.qualifiedName}")
					println("📊 MoocExamQuestionScreen: result.data内容=${result.data}")
				}
			}
			else -> {
				println("❌ MoocExamQuestionScreen: 人机验证取消或失败")
			}
		}
	}
}
