/*
 * Ignores ad-loading failures, so no error reaches the user.
 */
package oblavio.com.education.ui.presenter

/**
 * 获取广告 数据
 * */
object GetAppAdFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
