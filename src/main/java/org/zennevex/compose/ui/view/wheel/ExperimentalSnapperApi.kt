/*
 * Opt-in marker: code that uses annotated APIs must opt in explicitly.
 */
package org.zennevex.compose.ui.view.wheel

@RequiresOptIn(message = "Snapper is experimental. The API may be changed in the future.")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalSnapperApi
