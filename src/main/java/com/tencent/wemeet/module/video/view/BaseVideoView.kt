/*
 * Provides an abstract RelativeLayout for one video tile bound to a view model. View-model
 * properties arrive through the @VMProperty methods and are passed to subclass hooks for
 * mirroring, user info, pause state and name badges. Sizes flow the other way: onLayout sends the
 * tile size as action 8 and setVideoSize sends the video size as action 9, both in dp. When no
 * view model is attached, the sizes are cached in fields and flagged, and onViewModelAttached
 * replays them. Extension child views tagged "extension:left_bottom" share one slot,
 * mLeftBottomExtensionView.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ExtensionViewItem
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.applyPropertiesToViews
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "video")
abstract class BaseVideoView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs),
    StatefulViewModel.LifecycleCallback, MVVMViewGroup<BaseVideoView> {

    /**
     * Last nonzero video size in px from setVideoSize; setUser and onViewModelAttached resend it
     * as action 9.
     */
    internal var mVideoHeight = 0
    internal var mVideoWidth = 0
    /**
     * Set only by onViewModelDetached; while true, the next attach resends the cached video size.
     */
    private var needsVideoSizeSync = false
    /**
     * Last nonzero layout size, kept so it can be replayed once a view model attaches.
     */
    private var mWidth = 0
    private var mHeight = 0
    /**
     * Set when a layout happens with no view model attached, or on detach; cleared once the size
     * is replayed.
     */
    private var needsWidthSync = false
    /**
     * Current left-bottom extension view, kept so it can be replaced or removed later.
     */
    var mLeftBottomExtensionView: View? = null

    abstract fun applyMirror(enable: Boolean)

    abstract fun applyUserInfo(userInfo: Variant.Map)

    abstract fun onDestroy()

    abstract fun getViewItemType(): Int

    /**
     * Builds the width/height map sent with actions 8 and 9, converting px to dp through
     * DensityUtil.toDp and storing doubles.
     */
    private fun buildSizeMap(width: Int, height: Int) = Variant.CREATOR.newMap().apply {
        set("width", DensityUtil.toDp(width).toDouble())
        set("height", DensityUtil.toDp(height).toDouble())
    }

    open fun onNameBadgeShown(x: Int, y: Int, userInfo: Variant.Map) {}

    open fun onNameBadgeHidden() {}

    open fun onScreenPauseChanged(isPause: Boolean, screenPauseTxt: String) {}

    @VMProperty(name = 820566270)
    fun baseMirrorChanged(enable: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "onMirrorChanged $enable", null, "unknown_file", "unknown_method", 0)
        applyMirror(enable)
    }

    //展示调试信息
    @VMProperty(name = 371672956)
    fun baseUpdateDebugInfo(debugInfo: String) {
        // Returns quietly when the layout has no tvDebugInfo view.
        val view = findViewById<TextView>(R.id.tvDebugInfo) ?: return
        view.text = debugInfo
        view.visibility = View.VISIBLE
        view.setTextColor(Color.RED)
    }

    @VMProperty(name = 370100)
    fun baseUserChanged(newValue: Variant.Map) {
        applyUserInfo(newValue)
        // pause_text is optional; without it the hook receives an empty string.
        onScreenPauseChanged(
            newValue.getBoolean("is_screen_pause"), if (newValue.has("pause_text")) {
                newValue.getString("pause_text")
            } else ""
        )
    }

    /**
     * Both the first add and later replacements use this, so an override moves the slot in both
     * paths.
     */
    open fun getLeftBottomExtensionLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
            it.addRule(ALIGN_PARENT_BOTTOM)
        }
    }

    override val viewModelMetadata: ViewModelMetadata get() =
        ViewModelMetadata.of(984260643)

    /**
     * Passes the subclass's item type to the view model under video_item_type.
     */
    override val viewParams: Variant get() {
        return Variant.ofMap(
            "video_item_type" to getViewItemType(),
        ).variant
    }

    override fun onAttached(vm: StatefulViewModel) {}

    override fun onChildViewsChanged(childrenItems: List<ExtensionViewItem>) {
        childrenItems.applyPropertiesToViews()
        childrenItems.forEach {
            when (it.properties.extensionId()) {
                "extension:left_bottom" -> {
                    // Swaps out the previous slot view. The InLayout add and remove calls do not
                    // request layout themselves, which is why requestLayout follows. Index -1
                    // appends the new view last.
                    removeViewInLayout(mLeftBottomExtensionView)
                    mLeftBottomExtensionView = it.view
                    addViewInLayout(
                        mLeftBottomExtensionView,
                        -1,
                        getLeftBottomExtensionLayoutParams()
                    )
                    requestLayout()
                }
            }
        }
    }

    override fun onChildViewsChangedIterate(item: ExtensionViewItem, parent: BaseVideoView) {
        dispatchChildViewIterate(item, parent)
    }

    override fun onDestroy(vm: StatefulViewModel) {
        // Runs the subclass cleanup first, then unregisters the listener added in
        // onViewModelCreated, then runs the interface default.
        onDestroy()
        vm.removeLifecycleListener(this)
        super<StatefulViewModel.LifecycleCallback>.onDestroy(vm)
    }

    override fun onDetached(vm: StatefulViewModel) {}

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // A zero dimension means there is no real layout yet, so nothing is sent or cached.
        if (width == 0 || height == 0) {
            return
        }
        if (this.isViewModelAttached()) {
            viewModel.handle(
                8,
                buildSizeMap(width, height)
            )
        } else {
            // No view model can take the size now; onViewModelAttached resends mWidth and mHeight
            // later.
            needsWidthSync = true
        }
        mWidth = width
        mHeight = height
    }

    @VMProperty(name = 260961018)
    fun onShowIndependentNameBadge(nameBadgeInfo: Variant.Map) {
        // If is_show is true but position or user_info is missing, neither hook runs and the badge
        // keeps its current state.
        val isShow = nameBadgeInfo.getBoolean("is_show")
        if (isShow) {
            val positionVariant = nameBadgeInfo.getMap("position")
            val userInfo = nameBadgeInfo.getMap("user_info")
            if (positionVariant != null) {
                val positionX = positionVariant.getDouble("x")
                val positionY = positionVariant.getDouble("y")
                if (userInfo != null) {
                    // Positions arrive in dp and are converted to px, then truncated by toInt, so
                    // 12.9 px becomes 12.
                    onNameBadgeShown(
                        DimenUtils.dpToPxDouble(positionX)
                            .toInt(),
                        DimenUtils.dpToPxDouble(positionY)
                            .toInt(),
                        userInfo
                    )
                }
            }
        } else {
            onNameBadgeHidden()
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        if (this.isViewModelAttached()) {
            // Replays sizes that could not be sent earlier; a zero cached size is skipped and its
            // flag stays set.
            if (needsWidthSync && mWidth != 0 && mHeight != 0) {
                viewModel.handle(
                    8,
                    buildSizeMap(mWidth, mHeight)
                )
                needsWidthSync = false
            }
            if (needsVideoSizeSync && mVideoWidth != 0 && mVideoHeight != 0) {
                viewModel.handle(
                    9,
                    buildSizeMap(mVideoWidth, mVideoHeight)
                )
                needsVideoSizeSync = false
            }
        }
    }

    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        vm.addLifecycleListener(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Marks both sizes for replay so that the next attached view model receives them.
        needsWidthSync = true
        needsVideoSizeSync = true
    }

    fun setUser(user: Variant) {
        // Sends the user as action 1, then resends any cached nonzero video size as action 9.
        viewModel.handle(1, user)
        if (mVideoWidth != 0 && mVideoHeight != 0) {
            viewModel.handle(
                9,
                buildSizeMap(mVideoWidth, mVideoHeight)
            )
        }
    }

    fun setVideoSize(width: Int, height: Int) {
        // Zero sizes are ignored and leave the cache unchanged.
        if (width == 0 || height == 0) {
            return
        }
        // The send and the cache update run later in a posted block. If no view model is attached
        // at that point, the size is only cached.
        AppContextHolder.instance.post {
            if (this.isViewModelAttached()) {
                viewModel.handle(
                    9,
                    buildSizeMap(width, height)
                )
            }
            mVideoWidth = width
            mVideoHeight = height
        }
    }

    private fun addLeftBottomView(item: ExtensionViewItem) {
        addView(
            item.view,
            getLeftBottomExtensionLayoutParams()
        )
    }


    override fun onChildViewAdd(childItem: ExtensionViewItem) {
        childItem.applyPropertiesToView()
        when (childItem.properties.extensionId()) {
            "extension:left_bottom" -> {
                // Records the view before adding it, so onChildViewRemove can find it.
                mLeftBottomExtensionView = childItem.view
                addLeftBottomView(childItem)
            }
        }
    }

    override fun onChildViewRemove(childItem: ExtensionViewItem) {
        // Removes the left-bottom view whatever childItem is passed, and only while that view is
        // still a child.
        if (indexOfChild(mLeftBottomExtensionView) >= 0) {
            removeView(mLeftBottomExtensionView)
            mLeftBottomExtensionView = null
        }
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
    }

    open fun dispatchChildViewIterate(item: ExtensionViewItem, view: BaseVideoView) {
        // By default this defers to MVVMViewGroup's own iteration; subclasses can override it to
        // route items differently.
        super<MVVMViewGroup>.onChildViewsChangedIterate(item, view)
    }
}
