package org.zennevex.compose

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.dokar.sonner.rememberToasterState

import org.zennevex.compose.network.NetworkContainer

/**
 * uiMode 32 is the night mode flag and 16 is the day mode flag, so this renders one dark and one
 * light preview.
 */
@Preview(name = "DefaultPreviewDark", uiMode = 32)
@Preview(name = "DefaultPreviewLight", uiMode = 16)
@Preview
@Composable
fun AppAndroidPreview() {
    // The toaster state is remembered so it survives preview recomposition.
    val toasterState = rememberToasterState()
    App(
        activity = Activity(),
        environment = NetworkContainer.Environment.Beta,
        toasterState = toasterState,
    )
}
