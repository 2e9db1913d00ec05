package org.zennevex.compose.ui

internal class UpdaterDismissCallback2(
    private val state: UpdateDialogState
) : () -> Unit {

    /**
     * Also dismisses the update dialog state, identically to the first callback.
     */
    override fun invoke() {
        state.dismiss()
    }
}
