/*
 * Declares a singleton, stateless home tab view model whose only behavior is supplying a fixed
 * title string for the tab.
 */
package org.zennevex.compose.viewModel.home.tabs.home

import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.ProcessorExcludeByScreen

import org.zennevex.compose.component.BasicStatelessViewModel

@ModuleAssemble(type = AssembleType.Singleton)
@ProcessorExcludeByScreen
class HomeCertificateViewModel : BasicStatelessViewModel() {
    override val title: String get() = "资格证"
}
