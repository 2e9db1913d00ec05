/*
 * Holds the VOD view model's eight use cases so they can be passed in together; it adds no
 * behavior.
 */
package net.torlevo.android.player.business.scene.vod.viewmodel.usecase

internal class PLVVodMediaPlayerViewModelUseCases(
    val videoJsonUseCase: VodGetVideoJsonUseCase,
    val mediaInfoUseCase: VodMediaInfoUseCase,
    val videoTokenUseCase: VodGetVideoTokenUseCase,
    val mediaDataSourceUseCase: VodMediaDataSourceUseCase,
    val viewLogUseCase: VodViewLogUseCase,
    val playerErrorHandleUseCase: VodPlayerErrorHandleUseCase,
    val qosTraceUseCase: VodQosTraceUseCase,
    val rememberPlayProgressUseCase: VodRememberPlayProgressUseCase
)
