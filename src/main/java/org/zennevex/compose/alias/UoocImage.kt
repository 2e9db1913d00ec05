/*
 * Shows an image from any model Coil accepts and draws its own overlays for the loading and failed
 * states. Two boolean states hold the load progress, and the callbacks of `AsyncImage` set them.
 * The content then reads these states when it recomposes: it shows a dimmed spinner while loading,
 * or a blank framed box after an error. It draws each overlay only when the caller passed no
 * placeholder or error painter for that state.
 */
package org.zennevex.compose.alias

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

/**
 * The image and overlays fill the box sized by `modifier`. When `contentDescription` is left out,
 * it defaults to the model's hash code as text.
 */
@Composable
fun Coil(
    modifier: Modifier,
    model: Any,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: (@Composable () -> Painter)? = null,
    error: (@Composable () -> Painter)? = null,
    colorFilter: ColorFilter? = null,
    contentDescription: String? = model.hashCode().toString()
) {
    // These states are keyed on `model`, so a new model starts again with loading true and error
    // false. The spinner therefore shows before Coil's first callback arrives.
    val isLoading = remember(model) { mutableStateOf(true) }
    val isUnloaded = remember(model) { mutableStateOf(false) }

    BoxWithConstraints(modifier) {
        CoilContent(
            loadedContent = placeholder,
            unloadContent = error,
            model = model,
            contentDescription = contentDescription,
            isLoading = isLoading,
            isUnloaded = isUnloaded,
            contentScale = contentScale,
            colorFilter = colorFilter,
            modifier = modifier,
            boxWithConstraintsScope = this@BoxWithConstraints
        )
    }
}

@Composable
private fun CoilContent(
    loadedContent: (@Composable () -> Painter)?,
    unloadContent: (@Composable () -> Painter)?,
    model: Any,
    contentDescription: String?,
    isLoading: MutableState<Boolean>,
    isUnloaded: MutableState<Boolean>,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    modifier: Modifier,
    boxWithConstraintsScope: BoxWithConstraintsScope
) {
    // The painter lambdas are composable, so they are called here during composition and not
    // inside Coil.
    val placeholderPainter = loadedContent?.invoke()
    val errorPainter = unloadContent?.invoke()

    // `matchParentSize` makes the image take the box's size without changing how the box is
    // measured.
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = with(boxWithConstraintsScope) { Modifier.matchParentSize() },
        placeholder = placeholderPainter,
        error = errorPainter,
        onLoading = { onLoadingState(isLoading, isUnloaded, it) },
        onSuccess = { onSuccessState(isLoading, isUnloaded, it) },
        onError = { onErrorState(isLoading, isUnloaded, it) },
        contentScale = contentScale,
        colorFilter = colorFilter
    )

    // This is drawn after the image, so the spinner sits on top under a black layer at 60% alpha.
    if (isLoading.loading && loadedContent == null) {
        Box(
            modifier = Modifier.then(
                with(boxWithConstraintsScope) { Modifier.matchParentSize() }.background(
                    Color.Black.copy(alpha = 0.6f)
                )
            ),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }

    // If the caller gave an error painter, Coil draws it itself and this box is skipped.
    if (isUnloaded.error && unloadContent == null) {
        // Blank framed box shown in place of an image that failed to load
        Box(
            modifier = with(boxWithConstraintsScope) { Modifier.matchParentSize() }.background(
                Color.White
            ).border(
                0.5.dp,
                Color.Black.copy(alpha = 0.1f),
                RoundedCornerShape(0.dp)
            ),
            contentAlignment = Alignment.Center
        ) {

        }
    }
}

/**
 * This is another name for `value`, used so the callbacks read as loading or error.
 */
private var MutableState<Boolean>.loading
    get() = value
    set(value) {
        this.value = value
    }

private var MutableState<Boolean>.error
    get() = value
    set(value) {
        this.value = value
    }

/**
 * Each callback sets both flags, so at most one overlay shows. For example, Loading gives spinner
 * on, Error gives frame on, and Success turns both off.
 */
private fun onLoadingState(
    isLoading: MutableState<Boolean>,
    isUnloaded: MutableState<Boolean>,
    loading: AsyncImagePainter.State.Loading
) {
    isLoading.loading = true
    isUnloaded.error = false
}

private fun onSuccessState(
    isLoading: MutableState<Boolean>,
    isUnloaded: MutableState<Boolean>,
    success: AsyncImagePainter.State.Success
) {
    isLoading.loading = false
    isUnloaded.error = false
}

private fun onErrorState(
    isLoading: MutableState<Boolean>,
    isUnloaded: MutableState<Boolean>,
    error: AsyncImagePainter.State.Error
) {
    isLoading.loading = false
    isUnloaded.error = true
}
