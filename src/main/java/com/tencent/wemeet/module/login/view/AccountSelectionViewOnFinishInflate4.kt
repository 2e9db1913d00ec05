package com.tencent.wemeet.module.login.view

/**
 * Callback that calls confirmSelection and keeps a strong reference to the view while held.
 */
internal class AccountSelectionViewOnFinishInflate4(private val accountSelectionView: AccountSelectionView) : () -> Unit {
    override fun invoke() {
        accountSelectionView.confirmSelection()
    }
}
