package org.zennevex.compose.ui.screen.mooc

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.text.input.TextInputService

/**
 * Shows the soft keyboard for the field that holds the focus: through the Compose input session
 * when there is one, and through the window's input method for the focused view.
 */
@Suppress("DEPRECATION")
internal fun showKeyboard(context: Context, textInputService: TextInputService?) {
    textInputService?.showSoftwareKeyboard()
    var base: Context? = context
    while (base is ContextWrapper && base !is Activity) base = base.baseContext
    val view = (base as? Activity)?.currentFocus ?: return
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
