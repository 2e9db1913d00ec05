package oblavio.com.education.ui.widget.csstextview

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view whose parts can be coloured: [setTextArrColor] colours every place the given text
 * appears, keeping colours set before.
 */
class CSSTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setTextArrColor(part: String, color: Int) {
        if (part.isEmpty()) return
        val spannable = SpannableString(text)
        var from = spannable.indexOf(part)
        while (from >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), from, from + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = spannable.indexOf(part, from + part.length)
        }
        text = spannable
    }
}
