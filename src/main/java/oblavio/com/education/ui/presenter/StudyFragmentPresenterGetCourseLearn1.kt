package oblavio.com.education.ui.presenter

/**
 * Empty callback for places that need a no-op.
 */
object StudyFragmentPresenterGetCourseLearn1 : () -> Unit {
    override fun invoke() {
    }

}
