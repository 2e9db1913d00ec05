/*
 * Reads the "progressive_loading" Lottie resource bytes and returns them as a JSON-string
 * composition spec.
 */
package org.zennevex.compose.ui

import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import org.zennevex.compose.resources.Res
import org.zennevex.compose.utils.lottieBytes

internal suspend fun loadProgressiveComposition(): LottieCompositionSpec {
    val bytes = lottieBytes(Res, "progressive_loading")
    // The bytes are decoded as UTF-8 text.
    return LottieCompositionSpec.JsonString(bytes.decodeToString())
}
