/*
 * Mutable holder of two zero-defaulted ints, two nullable strings and a node.
 */
package org.zennevex.compose.ui.view.subtitles

data class SubtitlesModel(
    var star: Int = 0,
    var end: Int = 0,
    var contextC: String? = null,
    var contextE: String? = null,
    var node: Int = -1
)
