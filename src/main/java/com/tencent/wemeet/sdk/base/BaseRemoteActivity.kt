/*
 * Base activity whose screen is driven by a RemoteViewModel obtained through a view model service.
 * In onLayoutCreated it first finishes itself if the main process is not alive. Otherwise it asks
 * createVMService for the service and then RemoteViewModel.create for a model of
 * getViewModelType(). When the model arrives, it is stored, handed to onViewModelReady and then
 * resumed. onResume and onDestroy act on the model only once it is set, and onDestroy also cancels
 * the activity's own coroutine scope.
 */
package com.tencent.wemeet.sdk.base

import android.os.Bundle
import android.util.Log
import com.tencent.wemeet.sdk.activity.IntentSafeActivity
import com.tencent.wemeet.sdk.appcommon.MainImmediateScope
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.appcommon.remote.createVMService
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * dependsOnNativeLibraries is only reported through isAppCommonRequired, and it is false unless a
 * subclass passes true.
 */
abstract class BaseRemoteActivity(
    private val dependsOnNativeLibraries: Boolean = false
) : IntentSafeActivity(), CoroutineScope {
    /**
     * Backs coroutineContext, so coroutines launched on this activity run in this scope; onDestroy
     * cancels it.
     */
    private val scope: CoroutineScope = MainImmediateScope()

    /**
     * This is set only inside the create callback, and reading it earlier throws, which is why
     * every use goes through isViewModelInitialized.
     */
    lateinit var viewModel: RemoteViewModel

    /**
     * This covers a model that arrives after onResume has already run, so the model still gets its
     * resume call.
     */
    private fun resumeIfInitialized() {
        if (isViewModelInitialized()) {
            viewModel.resume()
        }
    }

    fun isViewModelInitialized() = ::viewModel.isInitialized

    /**
     * This value selects the model that RemoteViewModel.create builds.
     */
    abstract fun getViewModelType(): Int

    override fun isAppCommonRequired(): Boolean {
        return dependsOnNativeLibraries
    }

    /**
     * This is called once the model is stored on the activity and before it is resumed.
     */
    open fun onViewModelReady(viewModel: RemoteViewModel) {}

    fun logError(message: String) {
        LoggerHolder.log(Log.ERROR, LogTag.DEFAULT.name, message, null, "unknown_file", "unknown_method", 0)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override val enableMVVMLifecycle: Boolean get() = false

    override fun onDestroy() {
        super.onDestroy()
        if (isViewModelInitialized()) {
            val sourceContextId = NavigatorContexts.getNavigatorContextIdFromBundle(intent.extras)
            // The model is destroyed with the navigator context id taken from the launching
            // intent's extras.
            viewModel.destroy(sourceContextId)
        }
        cancel()
    }

    override fun onResume() {
        super.onResume()
        if (isViewModelInitialized()) {
            viewModel.resume()
        }
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "Web: RemoteActivity onCreate time ${System.currentTimeMillis()}",
            null, "unknown_file", "unknown_method", 0
        )
        // When the main process is gone, the activity finishes and the early return means no model
        // is requested.
        if (!ProcessUtil.isMainProcessAlive(this)) {
            LoggerHolder.log(
                Log.ERROR, LogTag.DEFAULT.name, "main process died,finish self",
                null, "unknown_file", "unknown_method", 0
            )
            finish()
            return
        }
        createVMService { VMI ->
            LoggerHolder.log(
                Log.ERROR, LogTag.DEFAULT.name, "BaseRemoteActivity: new2 viewModelService is $VMI",
                null, "unknown_file", "unknown_method", 0
            )
            val viewModelService = VMI
            if (viewModelService == null) {
                LoggerHolder.log(
                    Log.DEBUG, LogTag.DEFAULT.name, "getViewModelService fail",
                    null, "unknown_file", "unknown_method", 0
                )
                // The activity stays open without a view model after this update.
                ProcessInfoProvider.instance.updateConnectionState(true)
                return@createVMService
            }
            logError("start create viewModelType:${getViewModelType()}")
            // Held weakly so a pending view model callback does not keep the activity alive
            val remoteActivity = WeakReference<BaseRemoteActivity>(this@BaseRemoteActivity)
            // This callback can run after the activity has gone, so it reaches the activity only
            // through the weak reference.
            RemoteViewModel.create(viewModelService, getViewModelType()) createVM@{ viewModel ->
                if (viewModel == null) {
                    LoggerHolder.log(
                        Log.DEBUG, LogTag.DEFAULT.name, "should wait StartUpActivity launch over",
                        null, "unknown_file", "unknown_method", 0
                    )
                    // When no model is returned, the activity finishes if it still exists.
                    remoteActivity.get()?.finish()
                } else {
                    val activity = remoteActivity.get() ?: return@createVM
                    // If the activity was destroyed first, its onDestroy found no model to
                    // release, so the late model is destroyed here.
                    if (activity.isDestroyed) {
                        viewModel.destroy(NavigatorContexts.getNavigatorContextIdFromBundle(activity.intent.extras))
                        return@createVM
                    }
                    activity.viewModel = viewModel
                    activity.onViewModelReady(viewModel)
                    activity.resumeIfInitialized()
                }
            }
        }
    }

    companion object
}
