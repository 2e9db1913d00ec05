/*
 * A callback that dismisses the given UpdateDialogState when invoked.
 */
package org.zennevex.compose.ui

internal class UpdaterLaterDismissCallback(
    private val state: UpdateDialogState
) : () -> Unit {

    override fun invoke() {
        state.dismiss()
    }
}
