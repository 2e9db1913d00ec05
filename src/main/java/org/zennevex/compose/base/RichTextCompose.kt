package org.zennevex.compose.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * An HTML text for [RichTextPlatformView], with what to do when one of its images or links is
 * tapped. width and height are the size the rendered text needs, set after each layout.
 */
class RichTextCompose(
    val content: String,
    val clickImages: (List<String>, Int) -> Unit = { _, _ -> },
    val clickUrl: (String) -> Unit = {},
) {
    val width: MutableState<Dp> = mutableStateOf(0.dp)
    val height: MutableState<Dp> = mutableStateOf(0.dp)
}

/**
 * Image addresses in course texts may leave out the scheme ("//host/a.png"); those are loaded
 * over https.
 */
fun convertImageSrc(source: String?): String {
    val src = source?.trim().orEmpty()
    return if (src.startsWith("//")) "https:$src" else src
}
