package com.pelnerix.mvp_core.base.interfaces

import com.github.library.utils.ext.parse
import com.github.library.utils.impl.IStateView

/**
 * @desc : loading dialog and errorTempView
 */
interface IView : IStateView {

    /** A short message for the user; nothing for an empty one. */
    fun defToast(message: String?) {
        if (!message.isNullOrEmpty()) showMessage(message)
    }

    /** A failed request's message for the user (as showMessage). */
    fun setMessage(content: String) {
        showMessage(content)
    }

    /** The loading spinner ends (as hideLoading). */
    fun dismissLoading() {
        hideLoading()
    }

    /** The content page is shown (as showContent). */
    fun showContentLayout() {
        showContent()
    }

    /** The error page is shown, with no message. */
    fun showStateLayoutError() {
        showMessageFromNet(0, "")
    }

    /** A list's "load more" has ended; a list screen stops its footer here. */
    fun stopLoadMore() {}

    /** Whether a list may load another page; a list screen switches its footer here. */
    fun setLoadMoreEnable(enable: Boolean) {}

    /** A failed request: its message for the user. */
    fun defThrowable(throwable: Throwable) {
        throwable.parse { message -> defToast(message) }
    }
}
