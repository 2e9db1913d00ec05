package oblavio.com.education.ui.presenter

import github.library.utils.Error

object CreditCoursesIgnoreError : (Error, String) -> Unit{

    /**
     * Errors are deliberately dropped here.
     */
    override fun invoke(p1: Error, p2: String) {

    }

}
