/*
 * Shows the AR avatar picker screen: a header, a create, edit and delete bar, a tips banner, a
 * camera preview and a grid of avatars, all driven by a stateful view model. The binding is
 * created in onFinishInflate. The grid, the adapter and the back-press callback are set up when
 * the view model attaches, so every later property callback depends on both steps having run.
 * Properties tagged with VMProperty push list data, UI state and tips into the view, and list
 * updates are merged here and then posted through submitList to the adapter's diffing submit.
 * Clicks go the other way: each one is forwarded to the view model's handle as a fixed numeric
 * code.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.aravatar.R
import com.tencent.wemeet.module.aravatar.activity.ArAvatarActivity
import com.tencent.wemeet.module.aravatar.binding.ArAvatarPendantBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.RoundedCornersTransformation
import com.tencent.wemeet.sdk.view.SpaceItemDecoration
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.sdk.view.setVisible

/**
 * JvmOverloads generates the (Context, AttributeSet) constructor that Android uses when it
 * inflates this view from XML.
 */
@WemeetModule(name = "ar_avatar")
class ArAvatarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = 0
) : ConstraintLayout(context, attrs, style),
    MVVMView<StatefulViewModel> {

    // ViewBinding 对象
    private lateinit var binding: ArAvatarPendantBinding

    // RecyclerView 的适配器，用于管理 Avatar 列表的显示
    private var adapter: AvatarListAdapter? = null

    // GridLayoutManager，管理多列布局
    private lateinit var gridLayoutManager: GridLayoutManager

    // Avatar 数据列表
    private var avatarList: List<Variant.Map> = ArrayList()
    /**
     * Holds the custom avatars, each already tagged with item_type 0; when this list is non-empty,
     * the grid shows the default list, then the divider, then these items.
     */
    private var customAvatarList: List<Variant.Map> = ArrayList()

    // 自定义头像列表的标题
    private var myAvatarTitle: String? = null

    // 分隔符
    private var dividerItem = Variant.CREATOR.newMap()

    // 是否展示默认头像列表
    private var showDefaultList = true

    /**
     * Only ever written, with the last camera id received.
     */
    private var mCameraId = ""

    // 根据屏幕方向更新布局
    @SuppressLint("NotifyDataSetChanged")
    private fun updateGridLayout(isLandscape: Boolean) {
        // 根据屏幕方向切换不同的列数和边距
        AvatarDeviceHelper.getStrategy().setLandscape(isLandscape)
        // Both reads come after setLandscape, so they return the values for the new orientation;
        // reversing the order would keep the old column count and margin.
        val margin = AvatarDeviceHelper.getStrategy().getWideLayoutParams(context).horizontalMargin
        val spanCount = AvatarDeviceHelper.getStrategy().getWideLayoutParams(context).rowNum

        // 更新 GridLayoutManager 的列数并重新设置布局
        gridLayoutManager.spanSizeLookup = AvatarGridSpanSizeLookup(this, spanCount)
        // The span lookup is rebuilt with the same spanCount value that is set here, so the two
        // stay consistent.
        gridLayoutManager.spanCount = spanCount
        // Assigning the layout manager again makes the RecyclerView lay out its children with the
        // new column count.
        binding.rvAvatars.layoutManager = gridLayoutManager
        // 列数变化后刷新列表
        binding.rvAvatars.adapter?.notifyDataSetChanged()
        // 更新布局边距
        val lp = binding.rvAvatars.layoutParams as LinearLayout.LayoutParams
        // The cast requires the RecyclerView's parent in the layout to be a LinearLayout,
        // otherwise this throws ClassCastException.
        lp.marginStart = margin
        lp.marginEnd = margin
        binding.rvAvatars.layoutParams = lp
    }

    /**
     * Static helpers that forward clicks and list updates; the View argument of each click helper
     * is not used.
     */
    companion object {
        @JvmStatic
        fun getAdapter(view: ArAvatarView): AvatarListAdapter? {
            return view.adapter
        }

        @JvmStatic
        private fun onFaceCreateClick(view: ArAvatarView, v: View) {
            // Each button sends its own fixed code to the view model, which decides what happens
            // next.
            view.getViewModel().handle(358613)
        }

        @JvmStatic
        private fun onEditClick(view: ArAvatarView, v: View) {
            view.getViewModel().handle(231245)
        }

        @JvmStatic
        private fun onDeleteClick(view: ArAvatarView, v: View) {
            view.getViewModel().handle(549745)
        }

        @JvmStatic
        private fun onGuideButtonClick(view: ArAvatarView, v: View) {
            view.getViewModel().handle(146583)
        }

        @JvmStatic
        private fun onBackClick(view: ArAvatarView, v: View) {
            view.getViewModel().handle(310253)
        }

        @JvmStatic
        private fun dispatchAvatarList(view: ArAvatarView, list: List<Variant.Map>) {
            // Does nothing while adapter is null, that is, before initRecyclerView has run.
            view.adapter?.submitListWithDiff(list, AvatarDiffCallback())
        }
    }

    /**
     * 给所有交互控件绑定点击事件
     */
    private fun bindClickListeners() {
        // Needs binding, so it runs only from onFinishInflate, after bind.
        binding.llCreateFace.setOnClickListener { v -> onFaceCreateClick(this, v) }
        binding.llEdit.setOnClickListener { v -> onEditClick(this, v) }
        binding.llDelete.setOnClickListener { v -> onDeleteClick(this, v) }
        binding.tvPendantTips.setOnClickListener { v -> onGuideButtonClick(this, v) }
        binding.headerView.setLeftClickListener { view -> onBackClick(this, view) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 绑定 ViewBinding
        binding = ArAvatarPendantBinding.bind(this)
        bindClickListeners()
    }

    // VM 属性：接收 Avatar 列表数据
    @VMProperty(name = 916443)
    fun onReceiveAvatarList(date: Variant) {
        // Only a Variant whose type() is 6 is handled; any other value is ignored and the
        // displayed list stays as it was.
        if (date.type() == 6) {
            val listMap = date.asList().map {
                val avatar = it
                // Item type 0 marks a normal avatar, and the divider uses 1, so the adapter and
                // the span lookup can tell them apart in the merged list.
                avatar.set("item_type", 0)
                avatar.copy()
            }
            avatarList = listMap
            // While custom avatars are showing, a new default list is only stored; it appears only
            // after the next custom-list update rebuilds the merged list.
            if (showDefaultList) {
                submitList(listMap)
            }
        }
    }

    @VMProperty(name = 530891)
    fun onReceiveClosePage() {
        // Logs the request and then finishes the host activity.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[3d avatar]on receive close page", null, "unknown_file", "unknown_method", 0)
        getActivity().finish()
    }

    @VMProperty(name = 966956)
    fun onReceiveCustomAvatarList(date: Variant) {
        if (date.type() != 6) {
            return
        }
        val listMap = date.asList().map {
            val avatar = it
            avatar.set("item_type", 0)
            avatar.copy()
        }
        customAvatarList = listMap
        // Example: 3 default avatars and 2 custom ones produce a submitted list of 6: the 3
        // defaults, the divider, then the 2 custom items.
        if (customAvatarList.isNotEmpty()) {
            showDefaultList = false
            // If onStatelessInit has not stored a title yet, the divider gets an empty title.
            dividerItem.set("title", myAvatarTitle ?: "")
            // The divider keeps one fixed id so the diff can match it across submissions; the same
            // dividerItem map is reused and its fields are overwritten each time.
            dividerItem.set("ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId", "id_avatar_divider_android")
            dividerItem.set("item_type", 1)
            // Copies into a new ArrayList so avatarList itself is not changed by the additions.
            val allList = ArrayList(avatarList)
            allList.add(dividerItem)
            allList.addAll(customAvatarList)
            submitList(allList.toList())
        } else {
            // An empty custom list switches back to default-only mode, so later default-list
            // updates are displayed again.
            showDefaultList = true
            submitList(avatarList)
        }
    }

    // 在主线程消息队列中提交列表数据给适配器
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Variant.Map>) {
        // post runs the dispatch on the UI thread's queue after the current work; calls are
        // applied in the order they were posted.
        post { dispatchAvatarList(this, list) }
    }

    /**
     * 设置默认摄像头预览
     */
    @VMProperty(name = 227409)
    fun onReceiveDefaultCamera(cameraId: String) {
        // The camera id is applied to the preview every time, even when it matches the stored one.
        if (cameraId != mCameraId) {
            mCameraId = cameraId
        }
        binding.glUserBeautyVideoView.setViewId(cameraId)
        binding.glUserBeautyVideoView.setVideoViewMirrored(true)
    }

    @VMProperty(name = 903649)
    fun onReceiveUIStateInfo(date: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "OnReceiveUIStateInfo:$date", null, "unknown_file", "unknown_method", 0)
        // Each flag shows or hides its control independently of the others.
        binding.llCreateFace.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowCreateFace"))
        binding.llEdit.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowEdit"))
        binding.llDelete.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowDelete"))
        val createEnable = date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateEnableCreateFace")
        val editEnable = date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateEnableEditFace")
        // Only the edit control is enabled or disabled; the create control is restyled below by
        // swapping its icon and its text colour.
        binding.llEdit.isEnabled = editEnable
        if (createEnable) {
            binding.ivCreateFace.setImageResource(R.drawable.wm_icon_avatar_create_face_light)
            binding.tvCreateFace.setTextColor(ContextCompat.getColor(context, R.color.wm_white))
        } else {
            binding.ivCreateFace.setImageResource(R.drawable.wm_icon_avatar_create_face)
            binding.tvCreateFace.setTextColor(ContextCompat.getColor(context, R.color.wm_tv_disable_color))
        }
        binding.groupTips.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowPayTips"))
        binding.createTips.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowCreateFaceTips"))
        binding.ivLimitedFree.setVisible(date.getBoolean("ArAvatarSettingUIStateInfoFields_kBooleanUIStateShowCreateFaceFree"))
    }

    @VMProperty(name = 924020)
    fun onReceiveUITipsInfo(date: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on receive ui tips info:$date", null, "unknown_file", "unknown_method", 0)
        val bgPath = date.getString("ArAvatarSettingUITipsInfoFields_kStringUITipsBgPath")
        val iconPath = date.getString("ArAvatarSettingUITipsInfoFields_kStringUITipsIconPath")
        binding.tvPendantTips.text = date.getString("ArAvatarSettingUITipsInfoFields_kStringUITipsButton")
        binding.tvPendantTipsTitle.text = date.getString("ArAvatarSettingUITipsInfoFields_kStringUITipsTitle")
        // An empty path skips all background updates, so whatever was shown before stays.
        if (bgPath.isNotEmpty()) {
            ImageLoader2.with(context)
                .load(bgPath)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(), RoundedCornersTransformation(
                            context = context, radius = DimenUtils.dpToPxByAppContext(10).toFloat(),
                            leftBottom = false, rightBottom = false
                        )
                    )
                )
                .into(binding.bgPendantTips)
            // createFromPath decodes the file on the calling thread and returns null if it cannot,
            // which clears the placeholder background.
            binding.leftPlaceholder.background = Drawable.createFromPath(bgPath)
            binding.rightPlaceholder.background = Drawable.createFromPath(bgPath)
        }
        if (iconPath.isNotEmpty()) {
            // The icon is loaded only when a non-empty path is given.
            ImageLoader2.with(context).load(iconPath).into(binding.ivIcon)
        }
    }

    // VM：无状态初始化数据
    override fun onStatelessInit(value: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on stateless init:$value", null, "unknown_file", "unknown_method", 0)
        // The header is pushed down by the status bar height so it is not drawn under the status
        // bar.
        with(binding.headerView) {
            setMiddleText(value.getString("ArAvatarSettingUIDataInfoFields_kStringUIDataTitle"))
            setBackgroundColor(ContextCompat.getColor(context, R.color.wm_bg_header_view))
            setMiddleTextColor(Color.WHITE)
            setLeftImageWithSize(R.drawable.wm_icon_avatar_header_back, 0, DimenUtils.dpToPxByAppContext(24))
            setMarginTop(SystemBarHelper.getStatusBarHeight())
        }
        binding.tvCreateFace.text = value.getString("ArAvatarSettingUIDataInfoFields_kStringUIDataCreateButton")
        binding.tvPendantTipsTitle.text = value.getString("ArAvatarSettingUIDataInfoFields_kStringUIDataGuidePayTips")
        binding.tvPendantTips.text = value.getString("ArAvatarSettingUIDataInfoFields_kStringUIDataGuidePayButton")
        // Stored for the divider title used when a custom list arrives.
        myAvatarTitle = value.getString("ArAvatarSettingUIDataInfoFields_kStringUIDataMyAvatarTitle")
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // 检测屏幕方向，动态调整布局
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The strategy's orientation is set before reading the column count, the same order that
        // updateGridLayout keeps.
        AvatarDeviceHelper.getStrategy().setLandscape(isLandscape)
        val numColumns = AvatarDeviceHelper.getStrategy().getWideLayoutParams(context).rowNum

        // 初始化适配器，传递 ViewModel
        adapter = AvatarListAdapter(getViewModel())

        // 创建 GridLayoutManager 并设置 SpanSizeLookup
        gridLayoutManager = GridLayoutManager(context, numColumns, GridLayoutManager.VERTICAL, false)
        // The lookup gets the initial column count; updateGridLayout replaces it when the
        // orientation changes.
        gridLayoutManager.spanSizeLookup = AvatarGridSpanLookup(this, numColumns)
        binding.rvAvatars.layoutManager = gridLayoutManager
        // The grid's size can change with its content, so RecyclerView must not assume a fixed
        // size.
        binding.rvAvatars.setHasFixedSize(false)

        // Adds spacing of 8 between grid items.
        binding.rvAvatars.addItemDecoration(
            SpaceItemDecoration(
                8,
                context
            )
        )
        // Before this line, dispatchAvatarList has no adapter and silently drops submitted lists.
        binding.rvAvatars.adapter = adapter

        // 初始化组视图显示控制
        binding.groupTips.setReferencedIds(
            intArrayOf(
                R.id.rlPendantTips, R.id.leftPlaceholder, R.id.rightPlaceholder,
                R.id.tvPendantTips, R.id.bgPendantTips
            )
        )

        // These groups let one setVisible call on groupTips or createTips show or hide all of
        // their referenced views together.
        binding.createTips.setReferencedIds(intArrayOf(R.id.ivTriangle, R.id.tvTips))
    }

    /*
     * VM：处理 onAttached 事件
     */
    override fun onViewModelAttached(model: StatefulViewModel) {
        // The order matters: the recycler sets up the adapter and the grid manager that later list
        // and configuration callbacks rely on.
        super.onViewModelAttached(model)
        //  初始化 RecyclerView
        initRecyclerView()
        // 初始化 Activity 回调
        initActivityCallback()
    }

    override fun onViewModelCreated(model: StatefulViewModel) {
        super.onViewModelCreated(model)
    }

    /**
     * A fixed type code used to look up this view's view model.
     */
    override val viewModelType: Int
        get() = 463170095

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration is ignored, and the grid keeps its current layout.
        newConfig?.let {
            // 屏幕方向变化时重新设置布局
            val isLandscape = it.orientation == Configuration.ORIENTATION_LANDSCAPE
            updateGridLayout(isLandscape)
        }
    }

    /* 初始化 Activity 回调 */
    private fun initActivityCallback() {
        // The cast throws if this view is hosted by any activity other than ArAvatarActivity.
        val activity = getActivity() as ArAvatarActivity
        // Hands back-press handling to a callback that holds this view.
        activity.backPressCallback = ArAvatarViewActivityCallback(this)
    }
}
