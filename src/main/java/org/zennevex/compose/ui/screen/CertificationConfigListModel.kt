/*
 * Holds one titled text-field row: its hint, its shared editable state, and whether it acts as
 * search.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

data class CertificationConfigListModel(
    val title: String,
    val textFieldState: MutableState<TextFieldValue>,
    val hintText: String,
    val isSearchingField: Boolean = false,
)
