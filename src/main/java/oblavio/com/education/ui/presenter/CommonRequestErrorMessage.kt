package oblavio.com.education.ui.presenter

import github.library.utils.Error

class CommonRequestErrorMessage(presenter: ScheduleFragmentPresenter) : (Error, String) -> Unit{

    val presenter = presenter

    override fun invoke(p1: Error, p2: String) {

        // Forwards the error and message unchanged to the view.
        presenter.view().setMessage(p1 ,p2)

    }
}
