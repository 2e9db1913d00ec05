/*
 * Opens a URL through an ACTION_VIEW intent started from the given Context.
 */
package org.zennevex.compose.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object UrlLauncher {
    /**
     * Android-specific method to open URL with context
     */
    fun openUrl(context: Context, url: String) {
        // Which app handles the intent depends on the parsed URI's scheme.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }
}
