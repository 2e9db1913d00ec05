/*
 * Holds an image's data, of any type, together with its width and height.
 */
package org.zennevex.compose.viewModel.mooc

data class ImageCache(
    val data: Any,
    val width: Float,
    val height: Float
)
