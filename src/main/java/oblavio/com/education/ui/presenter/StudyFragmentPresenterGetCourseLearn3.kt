package oblavio.com.education.ui.presenter

/**
 * Failures are only printed; nothing reaches the view.
 */
object StudyFragmentPresenterGetCourseLearn3 : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
