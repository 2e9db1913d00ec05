package org.zennevex.compose.ui

internal class UpdaterBackdropDismissCallback(
    private val state: UpdateDialogState
) : () -> Unit {

    /**
     * Also dismisses the update dialog state, identically to UpdaterLaterDismissCallback.
     */
    override fun invoke() {
        state.dismiss()
    }
}
