/*
 * Declares the data-layer Koin bindings, each a single instance that is built on first request.
 */
package org.zennevex.compose.data.di

import org.koin.dsl.bind
import org.koin.dsl.module
import org.zennevex.compose.data.di.module.BaijiaLive
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.UoocRepositoryImpl

val dataModule = module {
    // A request for the UoocRepository interface resolves to this UoocRepositoryImpl through the
    // bind.
    single {
        UoocRepositoryImpl()
    } bind UoocRepository::class
    // The download repository's one instance; DownloadRepository.getInstance() hands out this one.
    single { DownloadRepository() }
    single { BaijiaLive() }
}
