/*
 * Renders one row of a lazy list of selectable codes, shown as "+code name". Clicking the row sets
 * the shared expanded state to false and writes the code to model.selectCountryCode. That same
 * value decides whether the row is drawn as selected.
 */
package org.zennevex.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.ForgotPasswordViewModel

class IndexedItemContent(
    private val items: List<Any?>,
    private val model: ForgotPasswordViewModel,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each item must be a Pair of a Number and a String, or these casts throw.
        val item = items[index] as Pair<*, *>
        // Fractions are truncated, so 44.9 becomes 44 and is both displayed and stored as 44.
        val code = (item.first as Number).toInt()
        val name = item.second as String
        val content = "+$code $name"
        val rememberItemModifier =
            Modifier
                .fillMaxWidth()
                .background(if (model.selectCountryCode.value == code) Color(0xFF006FFF) else Color.Transparent)
                .rippleClickable {
                    expanded.value = false
                    model.selectCountryCode.value = code
                }
        Text(
            text = content,
            modifier = rememberItemModifier.padding(horizontal = 15.dp, vertical = 6.dp),
            fontSize = 14.sp,
            color = if (model.selectCountryCode.value == code) Color.White else Color.Black
        )
    }
}
