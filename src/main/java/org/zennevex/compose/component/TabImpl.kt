/*
 * Declares a tab contract whose options getter is composable, so options can only be read during
 * composition.
 */
package org.zennevex.compose.component

import androidx.compose.runtime.Composable
import org.zennevex.compose.utils.TabOptions

interface TabImpl {
    @get:Composable
    val options: TabOptions
}
