package org.zennevex.compose.viewModel.di

import org.koin.dsl.module
import org.zennevex.compose.generated.generatedModules

// The ViewModels, registered by the generated module functions.
val modelModule = module {
    generatedModules()
}
