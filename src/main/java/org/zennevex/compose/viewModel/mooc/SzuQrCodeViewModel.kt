/*
 * Supplies a fixed title and a status divider, and loads nothing in prepare().
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.component.BasicViewModel

class SzuQrCodeViewModel : BasicViewModel() {

    override val title: String
        get() = "提示"

    override val haveStatusDivider: Boolean
        get() = true

    override fun prepare() {
        // no-op
    }
}
