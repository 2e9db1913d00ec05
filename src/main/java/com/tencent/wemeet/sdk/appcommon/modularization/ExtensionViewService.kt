/*
 * Builds views on request from a native extension service. After initNativeExtensionView
 * subscribes, event 0 carries a view type and a parent view id. The view type is mapped to a
 * layout resource, and the layout is inflated under that parent without being attached. The new
 * view is registered in the parent's child reference table, and that reference is sent back
 * through call 1. Initialization must happen exactly once before events can arrive, and
 * unInitNativeExtensionView drops every subscription.
 */
package com.tencent.wemeet.sdk.appcommon.modularization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.appcommon.Service
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.GlobalViewRefTable
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm._MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.getMvvmContext
import com.tencent.wemeet.sdk.appcommon.mvvm.mvvmContext
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 轻量模块化，扩展模块的view操作列表
 * 1. 创建view
 * 2. 绑定view
 */
class ExtensionViewService(private val viewMapping: ViewMapping, private val currentModuleName: String) {
    companion object {
        private const val VIEW_TYPE = "view_type"
        private const val EXTENSION_ID = "extension_id"
    }

    /**
     * Set only by initNativeExtensionView; calling unInitNativeExtensionView first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nativeExtensionViewService: Service

    /**
     * 获取到创建view所需的参数，构造view并绑定
     */
    private fun createView(params: Variant.Map) {
        val viewType = params.getString(VIEW_TYPE)
        val layoutId = LayoutIdImpl(viewType)
        val layoutResId = viewMapping.getTargetLayout(layoutId)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "layoutResId = $layoutResId, module = $currentModuleName, layoutId = $layoutId", null, "unknown_file", "unknown_method", 0)
        // parent_view is an integer key into GlobalViewRefTable; the check that follows throws
        // IllegalStateException unless the key resolves to an _MVVMViewGroup.
        val parentView = GlobalViewRefTable.get(params.get("parent_view").asInteger())
        check(parentView is _MVVMViewGroup<*, *>)
        // 判断view的生命周期是否在
        parentView.mvvmContext.lifecycle.requireExtensionViewLifecycle().viewCreatedContexts[currentModuleName] = params.copy()
        // A copy of the params is stored in the lifecycle under this module's name before
        // inflating. Passing the parent with attachToRoot false gives the root view the parent's
        // layout params without adding it to the parent.
        var view = inflate((parentView as View).context, layoutResId, parentView as ViewGroup)
        // Only MVVM views receive the extension id; other inflated roots are still registered and
        // reported.
        if (view is MVVMView<*>) {
            view.mvvmContext.extensionId = params.getString(EXTENSION_ID)
        }
        // childrenRefTable.add returns a Long reference that stands for the view in the data sent
        // back to native code.
        onViewCreated(params, parentView.mvvmContext.childrenRefTable.add(view))
    }

    private fun inflate(context: Context, layoutResId: Int, viewGroup: ViewGroup) =
            android.view.LayoutInflater.from(context).inflate(layoutResId, viewGroup, false)

    private fun onViewCreated(
            params: Variant.Map,
            viewRef: Long
    ) {
        // Changes the event map in place, adding the view reference before it is passed to call 1.
        params.set("view", viewRef)
        nativeExtensionViewService.call(1, params)
    }

    fun initNativeExtensionView(nativeExtensionViewService: Service) {
        // Throws IllegalStateException on a second call, so each instance binds to one service.
        check(!this::nativeExtensionViewService.isInitialized)
        this.nativeExtensionViewService = nativeExtensionViewService
        nativeExtensionViewService.subscribe(0, object : Service.OnEventCallback {
            override fun onEvent(event: Variant.Map) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "$event, currentModule: $currentModuleName", null, "unknown_file", "unknown_method", 0)
                createView(event)
            }
        })
        // Event 1 is only logged.
        nativeExtensionViewService.subscribe(1, object : Service.OnEventCallback {
            override fun onEvent(event: Variant.Map) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "$event, currentModule: $currentModuleName", null, "unknown_file", "unknown_method", 0)

            }
        })
    }

    fun unInitNativeExtensionView() {
        nativeExtensionViewService.unsubscribeAll()
    }
}
