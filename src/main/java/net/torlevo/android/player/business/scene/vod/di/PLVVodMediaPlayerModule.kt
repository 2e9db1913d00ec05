/*
 * Builds the dependency module for on-demand playback: each innerProvide call registers a provider
 * under a class's fully qualified name, and each provider's onProvide builds its object by first
 * fetching its own dependencies with innerGet. The graph has layers: the data mediator and the two
 * vod data sources at the bottom, the repository over them, then the exception logger and the vod
 * coroutine scope, then eight use cases, a bundle holding all of them, and the view model at the
 * top. Every innerGet sits inside an onProvide body, so a lookup runs only when that onProvide is
 * called, not while this apply block is registering providers. That is why a provider may refer to
 * one registered further down.
 */
package net.torlevo.android.player.business.scene.vod.di

import com.pelrinex.foundationsdk.component.di.PLVDependModule

import net.torlevo.android.player.business.library.LazyProviderExt
import net.torlevo.android.player.business.library.PLVDependModuleExt
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource
import net.torlevo.android.player.business.scene.vod.model.PLVVodMediaPlayerRepo
import net.torlevo.android.player.business.scene.vod.model.datasource.PLVVodMediaLocalDataSource
import net.torlevo.android.player.business.scene.vod.model.datasource.PLVVodMediaNetworkDataSource
import net.torlevo.android.player.business.scene.vod.model.mediator.PLVVodMediaPlayerDataMediator
import net.torlevo.android.player.business.scene.vod.viewmodel.PLVVodMediaPlayerViewModel
import net.torlevo.android.player.business.scene.vod.viewmodel.coroutine.PLVVodMediaPlayerCoroutineScope
import net.torlevo.android.player.business.scene.vod.viewmodel.error.PLVVodMediaPlayerExceptionLogger
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.PLVVodMediaPlayerViewModelUseCases
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodGetVideoJsonUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodGetVideoTokenUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodMediaDataSourceUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodMediaInfoUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodPlayerErrorHandleUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodQosTraceUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodRememberPlayProgressUseCase
import net.torlevo.android.player.business.scene.vod.viewmodel.usecase.VodViewLogUseCase

/**
 * 点播依赖注入模块
 *
 */
val vodMediaPlayerModule: PLVDependModule = PLVDependModuleExt().apply {
    //region model
    innerProvide(PLVVodMediaPlayerDataMediator::class.java.name,
        object : LazyProviderExt<Any>() {
            // Takes no constructor arguments, yet most providers below fetch the mediator, so the
            // network source, logger, scope, most use cases and the view model are all handed one
            // through innerGet.
            override fun onProvide(): Any {
                return PLVVodMediaPlayerDataMediator()
            }
        })
    innerProvide(PLVVodMediaNetworkDataSource::class.java.name,
        object : LazyProviderExt<Any>() {
            // The network source is the only data source built with the mediator; the local source
            // below takes no arguments.
            override fun onProvide(): Any {
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return PLVVodMediaNetworkDataSource(plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(PLVVodMediaLocalDataSource::class.java.name,
        object : LazyProviderExt<Any>() {
            override fun onProvide(): Any {
                return PLVVodMediaLocalDataSource()
            }
        })
    innerProvide(PLVVodMediaPlayerRepo::class.java.name,
        object : LazyProviderExt<Any>() {
            // Resolving the repository also resolves the network source, and through it the
            // mediator, so asking for anything that needs the repo builds that whole chain first.
            override fun onProvide(): Any {
                val plvVodMediaNetworkDataSource =
                    innerGet(PLVVodMediaNetworkDataSource::class.java)
                val plvVodMediaLocalDataSource = innerGet(PLVVodMediaLocalDataSource::class.java)
                val plvElogLocalDataSource = innerGet(
                    PLVElogLocalDataSource::class.java)
                // Constructor arguments are positional, in the order network, local, elog; keep
                // this call in step with the repository constructor.
                return PLVVodMediaPlayerRepo(plvVodMediaNetworkDataSource,
                    plvVodMediaLocalDataSource,
                    plvElogLocalDataSource)
            }
        })
    //endregion

    //region viewmodel
    innerProvide(PLVVodMediaPlayerExceptionLogger::class.java.name,
        object : LazyProviderExt<Any>() {
            // The logger is given the repo and the mediator but not the vod coroutine scope. The
            // scope provider below fetches this logger, so making the logger fetch
            // PLVVodMediaPlayerCoroutineScope would make the two lookups depend on each other in a
            // loop.
            override fun onProvide(): Any {
                // plvElogCoroutineScope holds the shared PLVMediaPlayerGlobalCoroutineScope, not
                // the vod scope built in the next provider.
                val plvElogCoroutineScope = innerGet(PLVMediaPlayerGlobalCoroutineScope::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                return PLVVodMediaPlayerExceptionLogger(plvElogCoroutineScope,
                    plvVodMediaPlayerDataMediator,
                    plvVodMediaPlayerRepo)
            }
        })
    innerProvide(PLVVodMediaPlayerCoroutineScope::class.java.name,
        object : LazyProviderExt<Any>() {
            // The vod scope is built from the mediator and the exception logger, so resolving it
            // also resolves the repo and the global scope through the logger.
            override fun onProvide(): Any {
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                val plvExceptionLogger = innerGet(PLVVodMediaPlayerExceptionLogger::class.java)
                return PLVVodMediaPlayerCoroutineScope(plvVodMediaPlayerDataMediator,
                    plvExceptionLogger)
            }
        })
    //endregion

    //region usecase
    innerProvide(VodGetVideoJsonUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            // Arguments go in positionally, repo first and mediator second, matching the token use
            // case below.
            override fun onProvide(): Any {
                val plvVodMediaRepo =
                    innerGet(PLVVodMediaPlayerRepo::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodGetVideoJsonUseCase(plvVodMediaRepo, plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodMediaInfoUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            // This is the only use case here built from the mediator alone, with no repo and no
            // coroutine scope.
            override fun onProvide(): Any {
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodMediaInfoUseCase(plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodGetVideoTokenUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            // The token use case receives no coroutine scope, unlike the view-log, error-handling,
            // QoS and remember-progress use cases below.
            override fun onProvide(): Any {
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodGetVideoTokenUseCase(plvVodMediaPlayerRepo,
                    plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodMediaDataSourceUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            // This is the only use case provider that depends on other use cases. It fetches the
            // media info use case and the remember-progress use case, and the latter is registered
            // further down; this works because the lookup runs inside onProvide.
            override fun onProvide(): Any {
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                val vodMediaInfoUseCase = innerGet(VodMediaInfoUseCase::class.java)
                val vodRememberPlayProgressUseCase = innerGet(
                    VodRememberPlayProgressUseCase::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodMediaDataSourceUseCase(plvVodMediaPlayerRepo,
                    vodMediaInfoUseCase,
                    vodRememberPlayProgressUseCase,
                    plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodViewLogUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            override fun onProvide(): Any {
                val plvVodMediaPlayerCoroutineScope =
                    innerGet(PLVVodMediaPlayerCoroutineScope::class.java)
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodViewLogUseCase(plvVodMediaPlayerCoroutineScope,
                    plvVodMediaPlayerRepo,
                    plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodPlayerErrorHandleUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            // The error-handling use case takes the vod scope and the mediator but no repo.
            override fun onProvide(): Any {
                val plvVodMediaPlayerCoroutineScope =
                    innerGet(PLVVodMediaPlayerCoroutineScope::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                return VodPlayerErrorHandleUseCase(plvVodMediaPlayerCoroutineScope,
                    plvVodMediaPlayerDataMediator)
            }
        })
    innerProvide(VodQosTraceUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            override fun onProvide(): Any {
                val plvVodMediaPlayerCoroutineScope =
                    innerGet(PLVVodMediaPlayerCoroutineScope::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                // The argument order here is scope, mediator, repo, unlike the view-log and
                // remember-progress use cases, which take the repo second.
                return VodQosTraceUseCase(plvVodMediaPlayerCoroutineScope,
                    plvVodMediaPlayerDataMediator,
                    plvVodMediaPlayerRepo)
            }
        })
    innerProvide(VodRememberPlayProgressUseCase::class.java.name,
        object : LazyProviderExt<Any>() {
            override fun onProvide(): Any {
                val plvVodMediaPlayerCoroutineScope =
                    innerGet(PLVVodMediaPlayerCoroutineScope::class.java)
                val plvVodMediaPlayerRepo = innerGet(PLVVodMediaPlayerRepo::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)

                // VodMediaDataSourceUseCase above fetches this use case, and so does the bundle
                // below.
                return VodRememberPlayProgressUseCase(plvVodMediaPlayerCoroutineScope,
                    plvVodMediaPlayerRepo,
                    plvVodMediaPlayerDataMediator)
            }
        })
    //endregion

    //region usecase包装
    innerProvide(PLVVodMediaPlayerViewModelUseCases::class.java.name,
        object : LazyProviderExt<Any>() {
            // The bundle fetches all eight use cases and passes them positionally in this order:
            // video JSON, media info, video token, data source, view log, error handling, QoS
            // trace, remember progress. Resolving it therefore resolves every other provider
            // registered in this module except the view model.
            override fun onProvide(): Any {
                val getVideoJsonUseCase = innerGet(VodGetVideoJsonUseCase::class.java)
                val getMediaInfoUseCase = innerGet(VodMediaInfoUseCase::class.java)
                val getVideoTokenUseCase = innerGet(VodGetVideoTokenUseCase::class.java)
                val mediaDataSourceUseCase = innerGet(VodMediaDataSourceUseCase::class.java)
                val viewLogUseCase = innerGet(VodViewLogUseCase::class.java)
                val playerErrorHandleUseCase = innerGet(VodPlayerErrorHandleUseCase::class.java)
                val qosTraceUseCase = innerGet(VodQosTraceUseCase::class.java)
                val rememberPlayProgressUseCase = innerGet(VodRememberPlayProgressUseCase::class.java)
                return PLVVodMediaPlayerViewModelUseCases(getVideoJsonUseCase,
                    getMediaInfoUseCase,
                    getVideoTokenUseCase,
                    mediaDataSourceUseCase,
                    viewLogUseCase,
                    playerErrorHandleUseCase,
                    qosTraceUseCase, rememberPlayProgressUseCase)
            }
        })
    //endregion

    //region viewModel
    innerProvide(PLVVodMediaPlayerViewModel::class.java.name,
        object : LazyProviderExt<Any>() {
            override fun onProvide(): Any {
                val plvVodMediaPlayerCoroutineScope =
                    innerGet(PLVVodMediaPlayerCoroutineScope::class.java)
                val repo = innerGet(PLVVodMediaPlayerRepo::class.java)
                val plvVodMediaPlayerUseCases =
                    innerGet(PLVVodMediaPlayerViewModelUseCases::class.java)
                val plvVodMediaPlayerDataMediator =
                    innerGet(PLVVodMediaPlayerDataMediator::class.java)
                // The view model receives the vod scope, repo and mediator directly as well as the
                // bundle, whose use cases were built from providers of those same types.
                return PLVVodMediaPlayerViewModel(plvVodMediaPlayerCoroutineScope,
                    repo,
                    plvVodMediaPlayerUseCases,
                    plvVodMediaPlayerDataMediator)
            }
        })
    //endregion
}
