/*
 * Coil fetcher for ImageVector data that always returns a transparent single-color image from
 * memory, so Coil never loads anything for that data type.
 */
package org.zennevex.compose.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import coil3.ColorImage
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.request.Options

/**
 * Returns a transparent placeholder image for [ImageVector] data.
 */
internal class ImageVectorFallbackFetcher : Fetcher {

    override suspend fun fetch(): ImageFetchResult {
        // The result is reported as unsampled and as coming from memory.
        return ImageFetchResult(
            image = ColorImage(Color.Transparent.toArgb()),
            isSampled = false,
            dataSource = DataSource.MEMORY,
        )
    }

    class Factory : Fetcher.Factory<ImageVector> {
        /**
         * Builds a new fetcher for each request and ignores options and imageLoader.
         */
        override fun create(data: ImageVector, options: Options, imageLoader: ImageLoader): Fetcher {
            return ImageVectorFallbackFetcher()
        }
    }
}
