/*
 * Builds a calendar weekday-header cell: the DayOfWeek's ISO number is mapped by
 * toChineseWeekCapital and drawn as a centred 12sp grey label, full width and 30dp tall.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.isoDayNumber
import org.zennevex.compose.utils.toChineseWeekCapital

val weekdayLabelLambda: @Composable (dayOfWeek: DayOfWeek) -> Unit = @Composable { week ->
    val weekLabel = week.isoDayNumber.toChineseWeekCapital()
    Text(
        text = weekLabel,
        modifier = Modifier
            .fillMaxWidth()
            .height(30.dp),
        color = Color(0xFF91969F), fontSize = 12.sp, textAlign = TextAlign.Center
    )
}
