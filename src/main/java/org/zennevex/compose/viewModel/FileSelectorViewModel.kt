/*
 * Configures a view model to hide the title, tint content white and draw a transparent top bar.
 */
package org.zennevex.compose.viewModel

import androidx.compose.ui.graphics.Color
import org.zennevex.compose.component.BasicViewModel

class FileSelectorViewModel : BasicViewModel() {
    override val showingTitle: Boolean
        get() = false
    override val tintColor: Color
        get() = Color.White
    override val topBarColor: Color
        get() = Color.Transparent
}
