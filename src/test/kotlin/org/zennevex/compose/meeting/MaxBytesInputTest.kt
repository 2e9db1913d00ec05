package org.zennevex.compose.meeting

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.view.MaxBytesInputFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A text field whose input is held to a number of UTF-8 bytes by MaxBytesInputFilter. */
@RunWith(RobolectricTestRunner::class)
class MaxBytesInputTest {

    @Test
    fun typingOverASelectionKeepsTheTextWithinItsBytes() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        MaxBytesInputFilter(6).installFilter(field)
        field.setText("abcdef")

        // The user selects "ab" and types "wxyz" over it: the 4 bytes kept
        // leave 2 for the new text.
        field.setSelection(0, 2)
        field.text.replace(field.selectionStart, field.selectionEnd, "wxyz")

        assertEquals("wxcdef", field.text.toString())
    }
}
