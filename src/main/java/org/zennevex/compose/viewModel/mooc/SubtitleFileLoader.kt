/*
 * Parses an SRT file and stores the result in the model's srtFiles under the loader's key,
 * replacing any earlier entry for that key.
 */
package org.zennevex.compose.viewModel.mooc

import java.io.File

import org.zennevex.compose.ui.view.subtitles.SubtitlesCoding

internal class SubtitleFileLoader(
    private val model: MoocMarqueeModel,
    private val key: String,
) {
    suspend operator fun invoke(file: File) {
        try {
            val subtitles = SubtitlesCoding.readSrtFile(file.absolutePath)
            model.srtFiles[key] = subtitles
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
