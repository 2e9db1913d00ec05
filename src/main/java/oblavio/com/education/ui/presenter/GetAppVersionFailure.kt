/*
 * Passes version-check failures to parse with GetAppVersionErrorMessage as the message callback.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

/**
 * 版本更新
 * */
object GetAppVersionFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.parse(GetAppVersionErrorMessage)
    }
}
