/*
 * Drives the face-creation screen: a horizontal menu list, a horizontal option list, a mirrored
 * camera preview, a header and a pay-tips banner. The view model pushes data into the @VMProperty
 * methods, which rebuild the adapters or toggle controls, and taps go back to it as numeric
 * actions through handle(). onFinishInflate binds the layout and builds the menu list.
 * onViewModelCreated posts initViews, which builds the option list, click listeners and back-press
 * hook. styleIsCircle is shared state: it is stored from the style info and stamped into each
 * option item received afterwards.
 */
package com.tencent.wemeet.module.aravatar.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.activity.ArAvatarCreateFaceActivity
import com.tencent.wemeet.module.aravatar.binding.ArAvatarCreateFaceBinding
import com.tencent.wemeet.module.aravatar.binding.AvatarMenuItemBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.RoundedCornersTransformation
import com.tencent.wemeet.sdk.view.SpaceItemDecoration
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "ar_avatar")
class ArAvatarCreateFaceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    /**
     * Created only in initRvOptions, so it stays null until the posted initViews runs;
     * submitOptions and updateLayoutForOrientation skip it while it is null.
     */
    private var avatarAdapter: FaceOptionAdapter? = null
    /**
     * Set by onReceiveFaceOptionStyleInfo and written into each option map in
     * onReceiveOptionInfoList, so option lists that arrive before any style info carry false.
     */
    private var styleIsCircle = false

    /**
     * Holds the last camera id passed to onReceiveDefaultCamera and is written nowhere else.
     */
    private var mCameraId: String = ""

    /**
     * Assigned in onFinishInflate; any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ArAvatarCreateFaceBinding
    /**
     * Assigned in initRvMenuAvatars during onFinishInflate, so a menu list pushed before inflation
     * would throw.
     */
    private lateinit var menuAdapter: ListAdapter<Variant.Map>

    /**
     * Stores the new orientation in the shared strategy before reading margins from it, applies
     * the same side margin to both lists, and rebinds both adapters so items measure against the
     * new width.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateLayoutForOrientation(isLandscape: Boolean) {
        AvatarDeviceHelper.getStrategy().setLandscape(isLandscape)
        val layoutParams = AvatarDeviceHelper.getStrategy().getNarrowLayoutParams(context)
        val marginSide = layoutParams.horizontalMargin
        binding.rvMenu.setHasFixedSize(true)
        binding.rvOptions.setHasFixedSize(true)
        (binding.rvMenu.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = marginSide
            marginEnd = marginSide
        }
        (binding.rvOptions.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = marginSide
            marginEnd = marginSide
            // initRvOptions sets no height, so this 130 dp height only takes effect once the
            // configuration has changed.
            height = DimenUtils.dpToPxByAppContext(130)
        }
        // Reassigning the same params object makes the view request a layout, so the margins
        // changed in place take effect.
        binding.rvMenu.layoutParams = binding.rvMenu.layoutParams as LinearLayout.LayoutParams
        binding.rvOptions.layoutParams = binding.rvOptions.layoutParams as LinearLayout.LayoutParams
        // The ?. calls skip an adapter that has not been attached yet, which is the case for
        // rvOptions before initViews.
        binding.rvMenu.adapter?.notifyDataSetChanged()
        binding.rvOptions.adapter?.notifyDataSetChanged()
    }

    /**
     * Each control sends one fixed action to the view model. Cancel, the header's left button and
     * the activity back press (handleBackPressed) all send the same action 708468.
     */
    private fun initClickListeners() {
        binding.tvReset.setOnClickListener {
            getViewModel().handle(260005)
        }
        binding.tvSave.setOnClickListener {
            getViewModel().handle(919020)
        }
        binding.tvCancel.setOnClickListener {
            getViewModel().handle(708468)
        }
        binding.ivForward.setOnClickListener {
            getViewModel().handle(624131)
        }
        binding.ivBack.setOnClickListener {
            getViewModel().handle(472373)
        }
        binding.headerView.setLeftClickListener {
            getViewModel().handle(708468)
        }
        binding.tvPendantTips.setOnClickListener {
            getViewModel().handle(264102)
        }
    }

    /**
     * Orientation goes into the strategy before getNarrowLayoutParams is read, the same order as
     * in updateLayoutForOrientation.
     */
    private fun initRvMenuAvatars() {
        AvatarDeviceHelper.getStrategy()
            .setLandscape(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val layoutParams = AvatarDeviceHelper.getStrategy().getNarrowLayoutParams(context)
        val marginSide = layoutParams.horizontalMargin
        binding.rvMenu.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.setHasFixedSize(true)
        // Each row is inflated from wm_item_face_menu and bound by the inner FaceMenuViewHolder,
        // so rows can reach this view's view model.
        menuAdapter = ListAdapter<Variant.Map>({ itemView -> FaceMenuViewHolder(itemView) }, R.layout.wm_item_face_menu)
        binding.rvMenu.adapter = menuAdapter
        (binding.rvMenu.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = marginSide
            marginEnd = marginSide
        }
        binding.rvMenu.layoutParams = binding.rvMenu.layoutParams as LinearLayout.LayoutParams
        // set reference ids
        binding.rvLoading.referencedIds = intArrayOf(R.id.rvMenu, R.id.rvOptions)
    }

    /**
     * Runs from initViews rather than onFinishInflate, because FaceOptionAdapter is given the view
     * model, which exists only after onViewModelCreated.
     */
    private fun initRvOptions() {
        AvatarDeviceHelper.getStrategy()
            .setLandscape(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        val layoutParams = AvatarDeviceHelper.getStrategy().getNarrowLayoutParams(context)
        val marginSide = layoutParams.horizontalMargin
        binding.rvOptions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvOptions.setHasFixedSize(true)
        // Adds an 8-unit gap between option items; each call to this method adds another
        // decoration.
        binding.rvOptions.addItemDecoration(SpaceItemDecoration(8, context))
        avatarAdapter = FaceOptionAdapter(getViewModel())
        binding.rvOptions.adapter = avatarAdapter
        (binding.rvOptions.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = marginSide
            marginEnd = marginSide
        }
        binding.rvOptions.layoutParams = binding.rvOptions.layoutParams as LinearLayout.LayoutParams
    }

    /**
     * Assumes the hosting activity is ArAvatarCreateFaceActivity; any other host makes this cast
     * throw ClassCastException.
     */
    private fun initActivityCallback() {
        (getActivity() as ArAvatarCreateFaceActivity).setBackPressCallback {
            handleBackPressed()
        }
    }

    /**
     * Fixed view model type that this view reports through MVVMView.
     */
    override val viewModelType: Int get() {
        return 30436644
    }

    override val viewParams: Variant get() {
        return super.viewParams
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
    }

    /**
     * A null configuration is ignored; otherwise only landscape versus any other orientation is
     * passed on.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        newConfig?.let {
            updateLayoutForOrientation(it.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Only the menu list is built here, so menuAdapter exists before any view model property can
     * reach onReceiveArrayMenuInfoList.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ArAvatarCreateFaceBinding.bind(this)
        initRvMenuAvatars()
        // Grouping the banner views lets onReceiveUIStateInfo show or hide the whole pay-tips area
        // with one setVisible call.
        binding.groupTips.referencedIds = intArrayOf(
            R.id.rlPendantTips, R.id.leftPlaceholder, R.id.rightPlaceholder, R.id.tvPendantTips, R.id.bgPendantTips
        )
    }

    /**
     * Returns early for any variant whose type() is not 6, the type that is then read with
     * asList(). Each item is copied, so the adapter holds its own maps.
     */
    @VMProperty(name = 531585)
    @SuppressLint("NotifyDataSetChanged")
    fun onReceiveArrayMenuInfoList(data: Variant) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "on receive array menu info list: $data", null,
            "unknown_file", "unknown_method", 0
        )
        if (data.type() != 6) return
        menuAdapter.replaceAll(data.asList().map {
            it.copy()
        })
    }

    /**
     * Finishes the hosting activity directly; no action is sent back to the view model first.
     */
    @VMProperty(name = 608159)
    fun onReceiveClosePage() {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[3d avatar]on receive close page", null,
            "unknown_file", "unknown_method", 0
        )
        getActivity().finish()
    }

    /**
     * The comparison only guards the field write. The preview gets setViewId on every call, even
     * when the id is unchanged, and it is always mirrored.
     */
    @VMProperty(name = 1000721)
    fun onReceiveDefaultCamera(cameraID: String) {
        if (cameraID != mCameraId) {
            mCameraId = cameraID
        }
        binding.glUserBeautyVideoView.setViewId(cameraID)
        // Should flip frame
        binding.glUserBeautyVideoView.setVideoViewMirrored(true)
    }

    @VMProperty(name = 384709)
    fun onReceiveFaceOptionStyleInfo(data: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "on receive face option style info:${data}", null,
            "unknown_file", "unknown_method", 0
        )
        // Only stored here; items already in the option adapter are not updated, so the change
        // shows with the next option list.
        styleIsCircle = data.getBoolean("CreateFaceFaceOptionStyleInfoFields_kBooleanFaceOptionStyleIsCircle")
    }

    /**
     * Stamps the current styleIsCircle into each incoming map in place, copies it, and replaces
     * the adapter on a posted runnable. A list posted before initViews has created the adapter is
     * dropped by submitOptions.
     */
    @VMProperty(name = 499658)
    @SuppressLint("NotifyDataSetChanged")
    fun onReceiveOptionInfoList(data: Variant) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "on receive option info list:${data}", null,
            "unknown_file", "unknown_method", 0
        )
        if (data.type() != 6) return
        val list = data.asList().map {
            it.apply {
                set("CreateFaceFaceOptionStyleInfoFields_kBooleanFaceOptionStyleIsCircle", styleIsCircle)
            }.copy()
        }
        post {
            submitOptions(list)
        }
    }

    /**
     * Every flag is reread on each call. For example, loading = true hides both lists through
     * rvLoading and shows the progress bar, and loading = false does the reverse.
     */
    @VMProperty(name = 289131)
    fun onReceiveUIStateInfo(data: Variant.Map) {
        binding.ivBack.isEnabled = data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateEnableBack")
        binding.ivForward.isEnabled = data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateEnableForward")
        binding.tvReset.isEnabled = data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateEnableReset")
        binding.tvSave.isEnabled = data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateEnableSave")
        binding.groupTips.setVisible(data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateShowPayTips"))
        val bIsuiLoading = data.getBoolean("CreateFaceUIStateInfoFields_kBooleanUIStateIsUiLoading")
        binding.rvLoading.setVisible(!bIsuiLoading)
        binding.progressBar.setVisible(bIsuiLoading)
    }

    /**
     * The banner background is center-cropped, with 10 dp corners rounded only on top because both
     * bottom corners are disabled. The icon load is skipped when its path is empty.
     */
    @VMProperty(name = 131378)
    fun onReceiveUITipsInfo(data: Variant.Map) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "on receive ui tips info:${data}", null,
            "unknown_file", "unknown_method", 0
        )
        val bgPath = data.getString("CreateFaceUITipsInfoFields_kStringUITipsBgPath")
        val iconPath = data.getString("CreateFaceUITipsInfoFields_kStringUITipsIconPath")
        binding.tvPendantTips.text = data.getString("CreateFaceUITipsInfoFields_kStringUITipsButton")
        binding.tvPendantTipsTitle.text = data.getString("CreateFaceUITipsInfoFields_kStringUITipsTitle")

        ImageLoader2.with(context).load(bgPath).apply(
            RequestOptions().transform(
                CenterCrop(),
                RoundedCornersTransformation(
                    context,
                    DimenUtils.dpToPxByAppContext(10).toFloat(),
                    leftBottom = false,
                    rightBottom = false
                )
            )
        ).into(binding.bgPendantTips)
        // Both placeholders decode the same file directly from bgPath. createFromPath returns null
        // when decoding fails, which clears the background.
        binding.leftPlaceholder.background = Drawable.createFromPath(bgPath)
        binding.rightPlaceholder.background = Drawable.createFromPath(bgPath)
        if (iconPath.isNotEmpty()) {
            ImageLoader2.with(context).load(iconPath).into(binding.ivIcon)
        }
    }

    override fun onStateChange(map: Variant.Map) {
        super.onStateChange(map)
    }

    /**
     * Fills the banner texts that onReceiveUITipsInfo may later overwrite. The header title falls
     * back to wm_create_avatar_title when the given title is empty, and the header is pushed down
     * by the status bar height.
     */
    override fun onStatelessInit(map: Variant.Map) {

        binding.tvPendantTipsTitle.text = map.getString("CreateFaceUIDataInfoFields_kStringUIDataGuidePayTips")
        binding.tvPendantTips.text = map.getString("CreateFaceUIDataInfoFields_kStringUIDataGuidePayButton")

        val headerView = binding.headerView
        val title = map.getString("CreateFaceUIDataInfoFields_kStringUIDataTitle")
        headerView.setMiddleText(if (title.isEmpty()) headerView.context.getString(R.string.wm_create_avatar_title) else title)
        headerView.setBackgroundColor(ContextCompat.getColor(headerView.context, R.color.wm_bg_header_view))
        headerView.setMiddleTextColor(Color.WHITE)
        headerView.setLeftOnlyImage(0, false)
        headerView.setMarginTop(SystemBarHelper.getStatusBarHeight())
    }

    /**
     * Sends action 764007 each time a view model is attached.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        getViewModel().handle(764007)
    }

    /**
     * Posting defers initViews to a later pass of the main loop, after this callback has returned.
     */
    override fun onViewModelCreated(vm: StatefulViewModel) {
        super.onViewModelCreated(vm)
        post {
            initViews()
        }
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
    }

    override fun onViewModelVisibilityChanged(visibility: Boolean) {
        super.onViewModelVisibilityChanged(visibility)
    }

    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
    }

    companion object {
        /**
         * Private extensions on the view, so they are called with an ArAvatarCreateFaceView
         * receiver from inside the class.
         */
        private fun ArAvatarCreateFaceView.submitOptions(list: List<Variant.Map>) {
            avatarAdapter?.replaceAll(list)
        }

        private fun ArAvatarCreateFaceView.handleBackPressed() {
            getViewModel().handle(708468)
        }

        private fun ArAvatarCreateFaceView.initViews() {
            initRvOptions()
            initClickListeners()
            initActivityCallback()
        }
    }

    /**
     * Declared inner so that getViewModel resolves to the enclosing view's view model.
     */
    inner class FaceMenuViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {

        /**
         * Shadows the outer binding and covers only this row's views.
         */
        private val binding: AvatarMenuItemBinding = AvatarMenuItemBinding.bind(itemView)

        override fun onBind(position: Int, item: Variant.Map) {
            bindMenuItem(position, item)
        }

        fun resolveColor(@ColorRes colorId: Int): Int {
            return ContextCompat.getColor(itemView.context, colorId)
        }

        override fun onClick2(position: Int, item: Variant.Map) {
            onMenuItemClick(position, item)
        }

        /**
         * A selected row gets the wm_select_menu_text color and a visible underline; other rows
         * get white text and no underline.
         */
        fun bindMenuItem(position: Int, item: Variant.Map) {
            val title = item.getString("CreateFaceFaceMenuInfoListFields_kStringFaceMenuInfoTitle")
            val isSelected = item.getBoolean("CreateFaceFaceMenuInfoListFields_kBooleanFaceMenuInfoIsSelected")
            val textColor = if (isSelected) resolveColor(R.color.wm_select_menu_text) else resolveColor(R.color.wm_white)
            binding.tvMenuTitle.text = title
            binding.tvMenuTitle.setTextColor(textColor)
            binding.viewLine.setVisible(isSelected)
        }

        /**
         * Runs the base click handling first, then sends action 896815 with the menu item's id
         * copied under the click-menu key. Selection changes show up only when the view model
         * pushes a new menu list.
         */
        fun onMenuItemClick(position: Int, data: Variant.Map) {
            super.onClick2(position, data)
            val rawData = Variant.CREATOR.newMap().apply {
                set(
                    "CreateFaceClickFaceMenuFields_kStringClickFaceMenuInfoId",
                    data.getString("CreateFaceFaceMenuInfoListFields_kStringFaceMenuInfoId")
                )
            }
            getViewModel().handle(896815, rawData)
        }
    }
}
