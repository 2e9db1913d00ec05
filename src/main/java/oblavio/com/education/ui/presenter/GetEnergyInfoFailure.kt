/*
 * Ignores energy-info load failures, so nothing is reported to the user.
 */
package oblavio.com.education.ui.presenter

/**
 * 获取信息数据
 * */
object GetEnergyInfoFailure : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {}
}
