/*
 * Accepts an error and a message and does nothing with either.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

object CreditCoursesIgnoreError : (Error, String) -> Unit{

    override fun invoke(error: Error, message: String) {

    }

}
