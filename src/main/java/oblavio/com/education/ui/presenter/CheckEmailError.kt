/*
 * Hands a throwable to the parse extension, with CheckEmailErrorToast as the handler.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

object CheckEmailError : (Throwable) -> Unit{

    override fun invoke(e: Throwable) {
        e.parse(CheckEmailErrorToast)
    }

}
