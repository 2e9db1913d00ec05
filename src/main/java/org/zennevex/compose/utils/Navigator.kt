/*
 * Declares the navigation contract: pushing, replacing and popping by route or path. BasicParams
 * default to BasicParams.empty(), pop variants take optional completion callbacks, and there is a
 * result pair in which pushForResult accepts a ScreenResult callback and finishWithResult takes a
 * ScreenResult.
 */
package org.zennevex.compose.utils

import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult

interface Navigator {
    fun pop(onComplete: (() -> Unit)? = null)
    fun navigate(route: String)
    fun navigateByPath(targetPath: String, params: BasicParams = BasicParams.empty())
    fun replaceByPath(targetPath: String, params: BasicParams = BasicParams.empty())
    fun navigateWithState(route: String, state: Any, params: BasicParams = BasicParams.empty(), delayMillis: Int = 0)
    fun popUntilPath(targetPath: String, inclusive: Boolean = true, onComplete: (() -> Unit)? = null)
    fun popUntilRoot(onComplete: (() -> Unit)? = null)
    fun popUntilNotInPaths(paths: List<String>, onComplete: (() -> Unit)? = null)
    val canPop: Boolean
    fun pushForResult(route: String, params: BasicParams = BasicParams.empty(),  onResult: ((ScreenResult) -> Unit)? = null)
    fun finishWithResult(result: ScreenResult)
    fun clearStackAndNavigate(path: String, params: BasicParams = BasicParams.empty())
    fun popToAndNavigate(popTo: String, navigate: String, params: BasicParams = BasicParams.empty())
}
