/*
 * Does nothing with any throwable passed to it, silently discarding it.
 */
package oblavio.com.education.ui.presenter

private object IgnoreQuestionPreviewError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // 忽略错误
    }
}
