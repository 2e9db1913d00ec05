/*
 * Holds one keyword search hit as styled display text, image and link, alongside the raw response
 * item.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.ui.text.AnnotatedString
import org.zennevex.compose.models.KeywordSearchResp

/**
 * studentNum falls back to 0 when not supplied.
 */
data class SearchModel(
    val title: AnnotatedString,
    val orgNameWithBrief: AnnotatedString,
    val studentNum: Int = 0,
    val image: String,
    val appH5Url: String,
    val originData: KeywordSearchResp.Data
)
