package oblavio.com.education.ui.presenter

/**
 * Failures are only printed; nothing reaches the view.
 */
object StudyFragmentPresenterGetCourseLearn3 : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
    }
}
