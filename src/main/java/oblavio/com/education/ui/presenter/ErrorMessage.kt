package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.interfaces.IView
import github.library.utils.Error

/**
 * A failed request's message for the user, as the presenters here show it: the parsed text, or
 * [fallback] when the failure carries none.
 */
fun Throwable.errorMessage(iView: IView, fallback: String) {
    parse { _, message -> iView.showMessage(message.ifBlank { fallback }) }
}

/** The failure sorted into its [Error] kind and text, handed to [value]. */
fun Throwable.errorMessage(value: (Error, String) -> Unit) {
    parse(value)
}
