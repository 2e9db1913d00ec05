/*
 * Starts Koin for the app: initUoocKoin opens a Koin context and passes its application to
 * setupKoin. setupKoin runs the caller's declaration, then registers the coroutine scope,
 * database, data, network and view-model modules. The network module is built on each call from
 * the logging flag and the Android context.
 */
package org.zennevex.compose.core.di

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.module
import org.zennevex.compose.core.database.di.databaseModule
import org.zennevex.compose.data.di.dataModule
import org.zennevex.compose.network.di.networkModule
import org.zennevex.compose.viewModel.di.modelModule

fun emptyDeclaration(application: KoinApplication) {

}

fun setupKoin(
    appDeclaration: KoinAppDeclaration,
    enableNetworkLogs: Boolean,
    platformContext: Context,
    application: KoinApplication,
) {
    // Runs before the modules are added, so the caller's settings on the application are already
    // applied when they load.
    appDeclaration(application)
    application.modules(
        module { registerCoroutineScope(this) },
        databaseModule,
        dataModule,
        networkModule(enableNetworkLogs, platformContext),
        modelModule,
    )
}

// Provides one application-wide coroutine scope.
fun registerCoroutineScope(module: Module) {
    with(module) {
        // Built lazily on first lookup around a plain Job, so a failing child coroutine cancels
        // the whole shared scope.
        single<CoroutineScope>(createdAtStart = false) {
            CoroutineScope(Job())
        }
    }
}

fun initUoocKoin(
    enableNetworkLogs: Boolean = false,
    platformContext: Context,
    appDeclaration: KoinAppDeclaration = { emptyDeclaration(this) },
) = startKoin {
    setupKoin(appDeclaration, enableNetworkLogs, platformContext, this@startKoin)
}
