/*
 * Runs the given lambda immediately in the caller and returns nothing.
 */
package org.zennevex.compose.ui.screen.mooc

fun invokeAction(action: () -> Unit) {
    action()
}
