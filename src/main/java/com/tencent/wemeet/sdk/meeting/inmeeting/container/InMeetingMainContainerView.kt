/*
 * Collects the video, audio, web share, small video overlay and third-party web child views as
 * they are added to this frame, and wires toolbar buttons into the video and web share children.
 * bindFeatureManager has to run before those children are added, because bindVideoProvider and
 * bindWebShareProvider read only the button handles it has already fetched. When a child's
 * visibility changes, onChildViewUpdate mirrors it onto a toolbar category of the feature manager.
 * After a batch of child changes, onChildViewsChangedEnd links the overlay and the video child by
 * passing callbacks between them. Clearing the video or web share child resets the buttons bound
 * to it.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.container

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.module.api.CollectController
import com.tencent.wemeet.module.api.IndexValidator
import com.tencent.wemeet.module.api.ToolbarButtonHost
import com.tencent.wemeet.module.api.ToolbarLayout
import com.tencent.wemeet.module.api.SizeCallback
import com.tencent.wemeet.module.api.VideoOverlay
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata

@WemeetModule(name = "app")
class InMeetingMainContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attrs, style), MVVMViewGroup<InMeetingMainContainerView>, MVVMStatefulView {

    /**
     * Set by bindFeatureManager; while it is null, visibility updates reach no toolbar category.
     */
    private var featureManager: ToolbarButtonHost.CategoryHost? = null

    /**
     * Video Provider
     */
    private var videoHandle1: ToolbarButtonHost.ButtonView? = null
    private var videoHandle2: ToolbarButtonHost.ButtonView? = null
    private var videoHandle3: ToolbarButtonHost.ButtonView? = null
    /**
     * Assigning null resets the three video toolbar buttons and also clears smallVideoProvider, so
     * the overlay is dropped together with the video child.
     */
    var videoProvider: CollectController? = null
        private set(value) {
            field = value
            if (value == null) {
                videoHandle1?.reset()
                videoHandle2?.reset()
                videoHandle3?.reset()

                smallVideoProvider = null
            }
        }

    var audioProvider: IndexValidator? = null
        private set
    var smallVideoProvider: VideoOverlay? = null
        private set
    var webThirdAppProvider: SizeCallback? = null
        private set

    /**
     * Web share provider
     */
    private var webShareHandle1: ToolbarButtonHost.ButtonView? = null
    private var webShareHandle2: ToolbarButtonHost.ButtonView? = null
    /**
     * Assigning null resets the two web share buttons; a non-null value triggers nothing else
     * here.
     */
    var webShareProvider: ToolbarLayout? = null
        private set(value) {
            field = value
            if (value == null) {
                webShareHandle1?.reset()
                webShareHandle2?.reset()
            }
        }

    /**
     * Builds new metadata with id 227 on every read instead of caching it.
     */
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(227)
    }

    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)
        // The type checks run in order and the first match wins, so a view implementing several of
        // these interfaces is stored under the earliest one only; views of any other type are
        // ignored.
        when (view) {
            is CollectController -> this.videoProvider = bindVideoProvider(view)
            is IndexValidator -> this.audioProvider = view
            is ToolbarLayout -> this.webShareProvider = bindWebShareProvider(view)
            is VideoOverlay -> this.smallVideoProvider = view
            is SizeCallback -> this.webThirdAppProvider = view
        }
    }

    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        // The small video overlay is cleared here when it is removed, and also when the video
        // provider is set to null.
        when (view) {
            is CollectController -> this.videoProvider = null
            is IndexValidator -> this.audioProvider = null
            is ToolbarLayout -> this.webShareProvider = null
            is VideoOverlay -> this.smallVideoProvider = null
            is SizeCallback -> this.webThirdAppProvider = null
        }
    }

    override fun onChildViewUpdate(childItem: ExtensionViewItem) {
        super.onChildViewUpdate(childItem)

        // 更新 feature manager 的状态, 以及视频相关组件的操作
        when (val view = childItem.view) {
            // Branches compare the updated view by equality against the stored children, so an
            // update for a non-null view held in none of these fields changes nothing.
            videoProvider -> {
                // The toolbar category's visibility follows the child's visible flag.
                featureManager?.setCategoryVisible(512, isItemVisible(childItem))
                if (isItemVisible(childItem)) {
                    videoProvider!!.stopCollect()
                } else {
                    videoProvider!!.startCollect()
                }
            }

            webShareProvider -> {
                featureManager?.setCategoryVisible(1024, isItemVisible(childItem))
            }

            webThirdAppProvider -> {
                featureManager?.setCategoryVisible(4096, isItemVisible(childItem))
            }
        }
    }

    /**
     * Runs after a batch of child changes. The overlay receives the video child's tap callback,
     * and the video child receives the overlay's visible-video callback, or null when there is no
     * overlay.
     */
    override fun onChildViewsChangedEnd() {
        if (smallVideoProvider != null) {
            smallVideoProvider!!.setOnTapCallback(videoProvider?.getTapCallback())
        }
        videoProvider?.setCollectVisibleVideoCallback(smallVideoProvider?.iCollectVisibleVideoCallback)
    }

    private fun isItemVisible(item: ExtensionViewItem): Boolean {
        return item.properties.visible
    }

    /**
     * Fetches the handles by button id but does not rebind children that are already attached, so
     * those children stay without these buttons.
     */
    fun bindFeatureManager(featureManager: ToolbarButtonHost.CategoryHost) {
        this.featureManager = featureManager

        // 取出需要与视频组件和网页共享组件绑定的 toolbar 按钮
        videoHandle1 = featureManager.getButton(514)
        videoHandle2 = featureManager.getButton(515)
        videoHandle3 = featureManager.getButton(516)

        webShareHandle1 = featureManager.getButton(1029)
        webShareHandle2 = featureManager.getButton(1031)
    }

    /**
     * 将 toolbar 按钮绑定到视频组件
     */
    private fun bindVideoProvider(provider: CollectController): CollectController {
        // Each handle is skipped when the feature manager returned none or was never bound. The
        // same provider is returned so the caller can assign it in one expression.
        if (videoHandle1 != null) {
            provider.addCollector(videoHandle1!!)
        }
        if (videoHandle2 != null) {
            provider.removeCollector(videoHandle2!!)
        }
        if (videoHandle3 != null) {
            provider.bindCollector(videoHandle3!!)
        }
        return provider
    }

    /**
     * 简单的绑定需要 toolbar 的窗口, 以及 toolbar 的按钮
     */
    private fun bindWebShareProvider(provider: ToolbarLayout): ToolbarLayout {
        // As with the video child, a missing handle is skipped, and the provider is returned
        // unchanged for direct assignment.
        if (webShareHandle1 != null) {
            provider.addButton(webShareHandle1!!)
        }
        if (webShareHandle2 != null) {
            provider.removeButton(webShareHandle2!!)
        }
        return provider
    }
}
