/*
 * Passes an error and its message unchanged to setMessage on the presenter's view.
 */
package oblavio.com.education.ui.presenter

import github.library.utils.Error

class CommonRequestErrorMessage(presenter: ScheduleFragmentPresenter) : (Error, String) -> Unit{

    val presenter = presenter

    override fun invoke(error: Error, message: String) {

        presenter.view().setMessage(error ,message)

    }
}
