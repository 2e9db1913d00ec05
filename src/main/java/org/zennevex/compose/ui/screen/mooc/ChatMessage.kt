/*
 * Pairs a message's text with optional parsed HTML elements, null by default.
 */
package org.zennevex.compose.ui.screen.mooc

import com.fleeksoft.ksoup.select.Elements

data class ChatMessage(
    val elements: Elements? = null,
    val content: String,
)
