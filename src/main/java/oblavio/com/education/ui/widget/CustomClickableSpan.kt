package oblavio.com.education.ui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A tappable span that keeps the text's own colour (set by a ForegroundColorSpan beside it) and
 * draws no underline; subclasses say what a tap does.
 */
abstract class CustomClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
