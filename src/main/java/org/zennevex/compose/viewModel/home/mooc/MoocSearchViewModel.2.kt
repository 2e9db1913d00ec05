package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit

/**
 * 高亮搜索关键字
 */
private fun AnnotatedString.Builder.highlightForKeyword(
    rawText: String,
    keyword: String,
    fontSize: TextUnit
) {
    var lastIndex = 0
    while (lastIndex < rawText.length) {
        // keyword must be non-empty, since an empty keyword is found at lastIndex itself and
        // lastIndex then never advances. Matching is case-sensitive.
        val foundIndex = rawText.indexOf(keyword, lastIndex)
        if (foundIndex == -1) {
            append(rawText.substring(lastIndex))
            break
        }
        append(rawText.substring(lastIndex, foundIndex))
        withStyle(
            SpanStyle(
                color = Color(0xFF006FFF),
                fontSize = fontSize,
                fontWeight = FontWeight.Medium
            )
        ) {
            append(rawText.substring(foundIndex, foundIndex + keyword.length))
        }
        // Resume after the whole match, so overlapping hits are skipped: "aaa" with "aa" styles
        // only the first two characters.
        lastIndex = foundIndex + keyword.length
    }
}
