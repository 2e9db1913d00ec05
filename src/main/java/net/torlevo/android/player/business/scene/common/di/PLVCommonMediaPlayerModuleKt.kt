/*
 * Builds the internal dependency module for the common player layer, registering two providers
 * keyed by the fully qualified class name of the type each one supplies.
 */
@file:JvmName("PLVCommonMediaPlayerModuleKt")

package net.torlevo.android.player.business.scene.common.di

import com.pelrinex.foundationsdk.component.di.PLVDependModule
import net.torlevo.android.player.business.library.LazyProviderExt
import net.torlevo.android.player.business.library.PLVDependModuleExt
import net.torlevo.android.player.business.library.provide
import net.torlevo.android.player.business.scene.common.coroutine.PLVMediaPlayerGlobalCoroutineScope
import net.torlevo.android.player.business.scene.common.model.datasource.PLVElogLocalDataSource

/**
 * 公共播放器子模块
 *
 * 提供实现：
 * - PLVMediaPlayerGlobalCoroutineScope → onProvide() 返回 PLVMediaPlayerGlobalCoroutineScope（单例对象，直接返回）
 * - PLVElogLocalDataSource  → onProvide() 返回 PLVElogLocalDataSource（单例对象，直接返回）
 */
internal val commonMediaPlayerModule: PLVDependModule = PLVDependModuleExt().apply {
    // The lambda names an object rather than constructing one, so every lookup under this key gets
    // the same reference.
    provide(PLVMediaPlayerGlobalCoroutineScope::class.java.name) {
        PLVMediaPlayerGlobalCoroutineScope
    }
    provide(PLVElogLocalDataSource::class.java.name) {
        PLVElogLocalDataSource
    }
}
