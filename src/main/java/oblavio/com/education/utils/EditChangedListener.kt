/*
 * Keeps an EditText in upper case: on every change the watcher detaches, rewrites the text
 * upper-cased in the default locale, puts the cursor at the end and reattaches.
 */
package oblavio.com.education.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

open class EditChangedListener(private val et: EditText):TextWatcher{
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        et.apply {
            // Detaching first stops setText from re-triggering this method endlessly.
            removeTextChangedListener(this@EditChangedListener)
            setText(s.toString().uppercase(Locale.getDefault()))
            setSelection(s.toString().length)
            addTextChangedListener(this@EditChangedListener)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
    override fun afterTextChanged(s: Editable) {
    }

}
