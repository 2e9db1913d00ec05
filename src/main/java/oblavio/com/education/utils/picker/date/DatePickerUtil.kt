package oblavio.com.education.utils.picker.date

import android.app.DatePickerDialog
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The day picker of the profile screens (birthday on the register detail and basic information
 * screens): a date dialog that opens on the given day (yyyy-MM-dd) or today, and hands the picked
 * day back in the same form.
 */
class DatePickerUtil(private val context: Context) {

    private val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    fun ShowPickerView(onPicked: (String) -> Unit, current: String?) {
        val start = Calendar.getInstance()
        current?.takeIf { it.isNotBlank() }
            ?.let { runCatching { format.parse(it) }.getOrNull() }
            ?.let { start.time = it }
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance().apply {
                clear()
                set(year, month, day)
            }
            onPicked(format.format(picked.time))
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
    }
}
