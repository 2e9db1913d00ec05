/*
 * Builds the meeting code field in a themed Robolectric activity and attaches the grouping watcher
 * to it. It then raises a pending separator delete on the still-empty field and checks that the
 * watcher's next pass clears it.
 */
package org.zennevex.compose.meeting

import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.sdk.base.widget.MeetingCodeEditText
import com.tencent.wemeet.sdk.base.widget.MeetingCodeTextWatcher
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The meeting code field's watcher, which groups the digits as they are typed or deleted. */
@RunWith(RobolectricTestRunner::class)
class MeetingCodeInputTest {

    @Test
    fun aSeparatorDeleteOnAnEmptyCodeEndsThere() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme goes on the activity before setup() creates it, so the field is
        // built from a context that already carries the theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val field = MeetingCodeEditText(controller.setup().get(), null)
        field.setInputListener(object : MeetingCodeEditText.InputListener {
            override fun onInputChanged(code: String, isCompleted: Boolean) {}
        })
        val watcher = MeetingCodeTextWatcher(field)
        field.addTextChangedListener(watcher)

        // Setting the flag by hand and calling afterTextChanged directly stands in for the
        // watcher's pass after a separator delete, with the field's text still empty.
        field.setDeleteSpaceFlag(true)
        watcher.afterTextChanged(field.text)

        assertFalse("the pending separator delete is done with", field.isDeleteSpaceFlag())
    }
}
