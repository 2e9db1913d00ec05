package com.baijiayun.liveuibase.error

import androidx.lifecycle.ViewModel

/**
 * What the error pad shows: the title and content of the error, how the user leaves it (the
 * handler way decides the positive button's text and action) and whether the partner's contact
 * line is shown under it.
 */
class ErrorFragmentModel : ViewModel() {
    var title: String = ""
    var content: String = ""
    var handlerWay: ErrorType = ErrorType.ERROR_HANDLE_NOTHING
    var shouldShowTechContact: Boolean = false
}
