/*
 * Shows the beauty, filter and pendant settings panel and keeps it in step with a stateful view
 * model. Methods marked @VMProperty receive values the view model pushes, and user actions go back
 * through viewModel.handle with numeric codes and Variant payloads. Three BeautyAdapter instances
 * draw the three item lists, and currentBeautyType decides which list, seek bar and tip row
 * refreshBeautyTabs shows. onFinishInflate must run first because it creates binding and the
 * adapters. getBeautyFilterVersion then switches between a single-slider lite layout and the
 * tabbed weighted layout. The pendant list pages through a trailing load-more row and a scroll
 * listener.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.wemeet.components.reddot.RedDotView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.module.mediaprocess.binding.MediaProcessBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.imageloader.ImageLoader2
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.BeautyDownloadCircleProgress
import com.tencent.wemeet.sdk.view.CheckedChangeGuard
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "media_process")
class AiSettingsView @JvmOverloads constructor(context: Context? = null, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener, MVVMStatefulView {

    /**
     * Tells the MVVM layer which view model to bind; the id is passed to ofApp unchanged.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.ofApp(51)

    /**
     * Written only by getBeautyFilterVersion. onLayout, positionLevelText, the getSeekBar helpers,
     * applyLevel, updateLevelText and updateLevelVisibility read it to pick between the lite
     * controls and the weighted controls.
     */
    var inLiteVersion = false
        private set

    /**
     * Acts as a setter for view-model property 100329, even though it is named like a getter. Lite
     * mode shows the lite layout and its reset button and hides the weighted layout and the
     * immersive tool box. Weighted mode does the reverse and also sends code 28.
     */
    @VMProperty(name = 100329)
    fun getBeautyFilterVersion(lite: Boolean) {
        // Stored before any visibility changes so that the next layout pass and the level-text
        // helpers already target the right seek bar.
        inLiteVersion = lite
        if (lite) {
            binding.beautyLiteLayout.root.visibility = View.VISIBLE
            binding.beautyWeightLayout.root.visibility = View.GONE
            binding.beautyLiteLayout.resetButton.visibility = View.VISIBLE
            binding.immersiveToolsBox.root.visibility = View.GONE
        } else {
            binding.beautyLiteLayout.root.visibility = View.GONE
            binding.beautyWeightLayout.root.visibility = View.VISIBLE
            // Only the weighted path sends this code. Lite mode sends nothing to the view model
            // here.
            viewModel.handle(28)
        }
        // The total on/off switch and its label exist only in the weighted layout, so both are
        // hidden in lite mode.
        binding.totalSwitchText.visibility = if (inLiteVersion) View.GONE else View.VISIBLE
        binding.totalSwitchCheckBox.visibility = if (!inLiteVersion) View.VISIBLE else View.GONE
    }

    fun requestInit() {
        // Unlike requestRefresh, this call is not guarded by an attachment check.
        viewModel.handle(0)
    }

    fun requestRefresh() {
        // Does nothing until a view model is attached, so callers can invoke it early without
        // effect.
        if (isViewModelAttached()) {
            viewModel.handle(52)
        }
    }

    fun requestTipInfo() {
        // Asks for tip data only while the pendant tip row is on screen and a view model is
        // attached.
        if (binding.beautyWeightLayout.llPendantTips.visibility == View.VISIBLE && viewModel.attached) {
            viewModel.handle(23)
        }
    }

    /**
     * Lets onLayout place the level label once after creation and once after each configuration
     * change. onConfigurationChanged resets it to false.
     */
    private var laidOut = false

    // 美颜参数
    private var liteBeautyLevel = 50
    /**
     * Uses a 0 to 10 scale and becomes seek-bar progress through level * max / 10. For example,
     * level 6 on a bar with max 100 gives progress 60.
     */
    private var beautyLevel = 6
    /**
     * Type id of the selected beauty item. Adapters compare it with item.type to highlight that
     * row, and a value of 0 hides the beauty seek bar.
     */
    private var weightBeautyType = 1L
    private var weightBeautyIsDefault = true// 是否使用美颜默认参数

    // 滤镜
    private var filterLevel = 5
    /**
     * Type id of the selected filter. A value of 0 makes the filter seek bar invisible in
     * refreshBeautyTabs and updateFilterLevel.
     */
    private var filterType = 1L

    // 饰品
    private var pendantType = 1L
    /**
     * Set from the view model in updateWeightBeautyInfo. While true, a LoadMore row is appended to
     * the pendant list and scrolling to it requests code 50.
     */
    private var pendantListLoadMoreEnable = false
    /**
     * Reset to false on every list update in updateWeightBeautyInfo. It is exposed through
     * isPendantListLoading and checked by the scroll listener.
     */
    private var pendantListLoading = false

    // 默认选中美颜
    private var currentBeautyType = BeautyType.Beauty

    /**
     * Assigning through this setter always redraws the tabs. onTabClick writes currentBeautyType
     * directly and calls refreshBeautyTabs itself.
     */
    internal var selectBeautyType: BeautyType
        get() = currentBeautyType
        set(value) {
            currentBeautyType = value
            refreshBeautyTabs()
        }

    /**
     * Mirrors the total switch so that onWeightBeautyOpenOrClose only touches the checkbox when
     * the pushed state differs.
     */
    private var totalSwitchOpen = true

    /**
     * Comes from is_filter_switch_show and defaults to true. When false, ensureSelectableType
     * moves a Filter selection back to Beauty.
     */
    private var showFilterTab = true

    /**
     * Comes from is_pendant_switch_show and defaults to true. When false, a Pendant selection
     * falls back to Beauty.
     */
    private var showPendantTab = true

    // 是否展示饰品列表
    private var pendantListShow = true

    /**
     * Updated only when the context implements CameraChangeListener; otherwise it keeps its last
     * value.
     */
    internal var immersive = true

    fun isCameraFront(): Boolean = cameraFront


    /**
     * Each of these lists is replaced as a whole in updateWeightBeautyInfo, and the same instance
     * is handed to the matching adapter as its items.
     */
    private var beautyList = ArrayList<BeautyItem>()
    private var filterList = ArrayList<BeautyItem>()
    /**
     * Also read by the grid span lookup, the scroll listener and updateSelectedTip. All of them
     * expect it to be the same list the pendant adapter shows.
     */
    private var pendantList: ArrayList<BeautyItem> = ArrayList()

    /**
     * Returns the live list, including the trailing LoadMore row when paging is enabled.
     */
    fun getPendantList(): List<BeautyItem> = pendantList

    fun isPendantListLoadMoreEnable() = pendantListLoadMoreEnable

    fun isPendantListLoading() = pendantListLoading

    /**
     * One adapter class serves all three lists. Each item's showType (1 beauty, 2 filter, 3
     * pendant, as assigned in updateWeightBeautyInfo) selects its icon source, its highlight rule
     * and the code sent on click. items is lateinit and must be assigned before the list asks for
     * its count; updateWeightBeautyInfo does this.
     */
    inner class BeautyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        lateinit var items: List<BeautyItem>

        /**
         * Assigned only on the pendant adapter. It fires when a pendant is clicked and again
         * whenever the currently selected pendant is bound.
         */
        var pendantClickListener: ((tipsEnable: Boolean, tipsText: String) -> Unit)? = null

        /**
         * Built-in icons for beauty items, keyed by item type. Types missing from the map fall
         * back to the natural-beauty drawable in onBindViewHolder.
         */
        private var beautyIcons = mapOf(
            0 to R.drawable.wm_icon_beauty_none,
            1 to R.drawable.wm_user_nature_beauty,
            2 to R.drawable.wm_user_beauty_whitness, 3 to R.drawable.wm_user_beauty_ruddy, 4 to R.drawable.wm_user_beauty_eye_scale,
            5 to R.drawable.wm_user_beauty_face_slim, 6 to R.drawable.wm_user_beauty_face_beauty, 7 to R.drawable.wm_user_beauty_face_v,
            8 to R.drawable.wm_user_beauty_chin, 9 to R.drawable.wm_user_beauty_face_short, 10 to R.drawable.wm_user_beauty_nose_slim,
            11 to R.drawable.wm_user_beauty_eye_lighten, 12 to R.drawable.wm_user_beauty_tooth_whiten, 13 to R.drawable.wm_user_beauty_wrinkle_remove,
            14 to R.drawable.wm_user_beauty_pounch_remove, 15 to R.drawable.wm_user_beauty_smile_line_remove,  16 to R.drawable.wm_user_beauty_fore_head,
            17 to R.drawable.wm_user_beauty_eye_distance, 18 to R.drawable.wm_user_beauty_eye_angle,
            19 to R.drawable.wm_user_beauty_mouth_shape, 20 to R.drawable.wm_user_beauty_nose_wing, 21 to R.drawable.wm_user_beauty_nose_position,
            22 to R.drawable.wm_user_beauty_lips_thickness
        )

        /**
         * Built-in icons for filter items, keyed by item type. Unknown types fall back to the
         * normal-filter drawable.
         */
        private var filterIcons = mapOf(
            0 to R.drawable.wm_filter_origin,
            1 to R.drawable.wm_filter_normal,
            2 to R.drawable.wm_filter_yinghong, 3 to R.drawable.wm_filter_yunshang, 4 to R.drawable.wm_filter_chunzhen,
            5 to R.drawable.wm_filter_bailan, 6 to R.drawable.wm_filter_yuanqi, 7 to R.drawable.wm_filter_chaotuo,
            8 to R.drawable.wm_filter_xiangfen, 9 to R.drawable.wm_filter_white, 10 to R.drawable.wm_filter_langman,
            11 to R.drawable.wm_filter_qingxin, 12 to R.drawable.wm_filter_weimei, 13 to R.drawable.wm_filter_fennen,
            14 to R.drawable.wm_filter_huaijiu, 15 to R.drawable.wm_filter_landiao, 16 to R.drawable.wm_filter_qingliang,
            17 to R.drawable.wm_filter_rixi
        )

        /**
         * Linear search that returns the first row whose type matches, or -1 if none does.
         * updateDownloadProgress uses it to rebind only the rows whose download state changed.
         */
        fun indexOfType(type: Long): Int {
            items.forEachIndexed { index, item ->
                if (item.type == type) {
                    return index
                }
            }
            return -1
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun getItemViewType(position: Int): Int {
            // The view type comes from the item's BeautyViewModelType, so the load-more row gets
            // its own holder and layout.
            return items[position].viewType.type
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only LoadMore gets the load-more layout. Every other view type is inflated as a
            // normal item.
            return if (viewType == BeautyViewModelType.LoadMore.type) {
                LoadMoreViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.wm_beauty_list_load_more_layout, parent, false)
                )
            } else {
                ItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.wm_beauty_list_item_layout, parent, false)
                )
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A load-more row only shows its text and has no click handling.
            if (getItemViewType(position) == BeautyViewModelType.LoadMore.type) {
                (holder as LoadMoreViewHolder).descView.text = items[position].loadMoreText
            } else {
                val viewHolder = holder as ItemViewHolder
                val item = items[position]
                val type = item.type.toInt()
                // An empty badge URL hides the badge and cancels any load into it. Without this, a
                // recycled holder could keep showing the previous item's badge.
                if (item.amountIcon.isEmpty()) {
                    viewHolder.amountIcon.setVisible(false)
                    ImageLoader2.with(context).clear(viewHolder.amountIcon)
                } else {
                    viewHolder.amountIcon.setVisible(true)
                    ImageLoader2.with(context).load(item.amountIcon).into(viewHolder.amountIcon)
                }

                // The background shows only on pendant rows and never on the first row.
                viewHolder.bgView.setVisible(item.showType == 3 && position > 0)
                // Beauty and filter rows always resolve to a built-in drawable. A pendant of type
                // 0 gets the "none" drawable, and other pendants or unknown show types yield 0. A
                // result of 0 means the icon is loaded from iconPath below.
                val icon = when (item.showType) {
                    1 -> {
                        beautyIcons[type] ?: R.drawable.wm_user_nature_beauty
                    }
                    2 -> {
                        filterIcons[type] ?: R.drawable.wm_filter_normal
                    }
                    3 -> {
                        // 饰品type为0时为无饰品图
                        if (type == 0) {
                            R.drawable.wm_icon_beauty_none
                        } else {
                            0
                        }
                    }
                    else -> 0
                }
                // Clearing the loader first stops a pending remote load from replacing the
                // built-in icon on a recycled holder.
                if (icon != 0) {
                    ImageLoader2.with(context).clear(viewHolder.picView)
                    viewHolder.picView.setImageResource(icon)
                } else {
                    // A failure while loading the icon is logged at level 6, and the bind carries
                    // on.
                    runCatching {
                        val path = if (item.iconType == 1) item.iconPath else "file://${item.iconPath}"
                        ImageLoaderHolder.defaultInstance.loadImage(context, path, ImageViewTarget2(viewHolder.picView, 0))
                    }.onFailure {
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "fetch icon_path fail -> $it", null,
                            "unknown_file", "unknown_method", 0)
                    }
                }

                // 红点与高亮状态
                val isChecked = item.inUse
                // INVISIBLE keeps the dot's space, so rows stay the same height. Pendant rows
                // never show the dot.
                viewHolder.selectedDot?.visibility = if (item.showType != 3 && isChecked) View.VISIBLE else View.INVISIBLE

                // Items of type 0 show a fixed resource string in place of their title.
                if (type != 0) {
                    viewHolder.titleView.text = item.title
                } else {
                    if (item.showType == 1) {
                        viewHolder.titleView.text = resources.getString(R.string.wm_schedule_succ_no_value)
                    } else {
                        viewHolder.titleView.text = resources.getString(R.string.wm_schedule_succ_no_value)
                    }
                }
                //饰品tab下载信息
                val pendantDownInfo = if (item.showType == 3) pendantDownloadInfo[item.type] else null
                // Without an entry, both download indicators are hidden so a recycled row does not
                // keep a stale spinner.
                if (pendantDownInfo != null) {
                    val isDownloading = pendantDownInfo.isDownloading
                    viewHolder.needDownloadIcon?.visibility = if (pendantDownInfo.isDownloadNeed) View.VISIBLE else View.GONE
                    viewHolder.downloadingCircle?.visibility =
                        if (isDownloading) View.VISIBLE else View.GONE
                    // Progress is pushed to the circle only while downloading. Otherwise the
                    // circle is gone and its value is left alone.
                    if (isDownloading) {
                        viewHolder.downloadingCircle?.progress = pendantDownInfo.downloadProgress
                    }
                } else {
                    viewHolder.needDownloadIcon?.visibility = View.GONE
                    viewHolder.downloadingCircle?.visibility = View.GONE
                }

                // The highlighted row is the one whose type equals the stored selection for the
                // active tab. For example, on the Filter tab with filterType 3, only the filter
                // row of type 3 gets the highlight color.
                if (currentBeautyType == BeautyType.Beauty && weightBeautyType == item.type ||
                    currentBeautyType == BeautyType.Filter && filterType == item.type ||
                    currentBeautyType == BeautyType.Pendant && pendantType == item.type) {
                    viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.wm_b10))
                } else {
                    viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.wm_white))
                }

                // Same test as the title color. A selected filter gets a circular ring, while
                // beauty and pendant rows get a rounded-rectangle ring.
                val isSelected = currentBeautyType == BeautyType.Beauty && weightBeautyType == item.type ||
                        currentBeautyType == BeautyType.Filter && filterType == item.type ||
                        currentBeautyType == BeautyType.Pendant && pendantType == item.type
                viewHolder.selectedIcon?.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                if (isSelected) {
                    viewHolder.selectedIcon?.setImageResource(
                        if (currentBeautyType == BeautyType.Filter) {
                            R.drawable.wm_iv_beauty_selected_ambient_circle
                        } else {
                            R.drawable.wm_iv_beauty_selected_ambient_round_rectange
                        })
                }
                // Rebound on every bind so the listener always captures the current item. Each
                // branch first stores the new selection locally, then sends it and redraws the
                // whole adapter, so the highlight moves without waiting for the view model to echo
                // the value back.
                viewHolder.clickContainer.setOnClickListener {
                    when (item.showType) {
                        1 -> {
                            val params = Variant.CREATOR.newMap()
                            // is_user_action marks the change as coming from a tap. The value-only
                            // setters setWeightBeautyTypeAndLevel and setFilterTypeAndLevel do not
                            // send this key.
                            params.set("beauty_current_type", item.type)
                            params.set("is_user_action", true)
                            weightBeautyType = item.type
                            viewModel.handle(20, params)
                            beautyAdapter.notifyDataSetChanged()
                        }
                        2 -> {
                            val params = Variant.CREATOR.newMap()
                            params.set("filter_current_type", item.type)
                            params.set("is_user_action", true)
                            filterType = item.type
                            viewModel.handle(18, params)
                            filterAdapter.notifyDataSetChanged()
                        }
                        // Pendant clicks also pass the item's enable flag, tip flag and biz type,
                        // then show or hide its tip through pendantClickListener.
                        3 -> {
                            val params = Variant.CREATOR.newMap()
                            params.set("pendant_current_type", item.type)
                            params.set("is_user_action", true)
                            params.set("pendant_enable", item.pendantEnable)
                            params.set("show_tips", item.showTips)
                            params.set("pendant_current_biz_type", item.bizType)
                            pendantType = item.type
                            viewModel.handle(22, params)
                            pendantAdapter.notifyDataSetChanged()
                            pendantClickListener?.invoke(item.showTips, item.tipsContent)
                        }
                    }
                }
                // Runs on bind as well as on click, so any rebind of the selected pendant, such as
                // after notifyDataSetChanged, brings its tip row up to date.
                if (currentBeautyType == BeautyType.Pendant && pendantType == item.type) {
                    pendantClickListener?.invoke(item.showTips, item.tipsContent)
                }
            }
        }
    }


    /**
     * Looks up the row's views once. The views typed as nullable are always used through safe
     * calls.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val bgView: View = itemView.findViewById(R.id.bgBeauty)
        val picView: ImageView = itemView.findViewById(R.id.ivBeautyListPic)
        val titleView: TextView = itemView.findViewById(R.id.tvBeautyListTxt)
        val clickContainer: ViewGroup = itemView.findViewById(R.id.clBeautyistLayout)
        val selectedIcon: ImageView? = itemView.findViewById(R.id.ivSelected)
        val selectedDot: View? = itemView.findViewById(R.id.vSelectedWhiteDot)
        val needDownloadIcon: ImageView? = itemView.findViewById(R.id.ivBeautyNeedDownload)
        internal val downloadingCircle: BeautyDownloadCircleProgress? = itemView.findViewById(R.id.ivBeautyDownloadingCircle)

        val amountIcon: ImageView = itemView.findViewById(R.id.ivAmount)
    }

    class LoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val descView: TextView = itemView.findViewById(R.id.tv_desc)
    }

    /**
     * Every field has a default, so a load-more placeholder can be built from viewType and
     * loadMoreText alone; its type is then 0. updateWeightBeautyInfo sets iconPath empty for
     * beauty and filter items, because those use built-in icons.
     */
    open class BeautyItem(
        val type: Long = 0,
        val maxValue: Int = 0,
        val minValue: Int = 0,
        val title: String = "",
        var level: Int = 0,
        var iconPath: String = "",
        var inUse: Boolean = false,
        var showType: Int = 0,
        var showTips: Boolean = false, // 是否显示tips
        var tipsContent: String = "", // tips 内容
        var pendantEnable: Boolean = true,
        val bizType: Int = 0,
        val amountIcon: String = "",//角标icon
        val iconType: Int = 0,//为1时iconPath直接使用，否则按本地文件路径加载
        @Suppress("unused") private val id: String = "",
        val viewType: BeautyViewModelType = BeautyViewModelType.Normal,
        val loadMoreText: String = "",
    )

    /**
     * 饰品下载信息
     * isDownloading是否在下载中
     * isDownloadNeed是否需要下载
     * downloadProgress下载进度
     * */
    data class PendantDownInfo(
        val isDownloading: Boolean,
        val isDownloadNeed: Boolean,
        val downloadProgress: Double,
    )

    /**
     * Assigned in onFinishInflate. Almost every method reads it, so none of them may run before
     * inflation finishes.
     */
    lateinit var binding: MediaProcessBinding
        private set

    private lateinit var beautyAdapter: BeautyAdapter
    private lateinit var filterAdapter: BeautyAdapter
    /**
     * Internal, unlike the other two adapters, so code in the same module can reach the pendant
     * adapter.
     */
    internal lateinit var pendantAdapter: BeautyAdapter

    // 用来记录饰品是否在下载，key：饰品type，isDownloading：是否在下载中，downloadProgress：下载进度
    private var pendantDownloadInfo: MutableMap<Long, PendantDownInfo> = LinkedHashMap()

    /**
     * The red-dot update is posted so it runs after attachment completes, which
     * updatePendantRedDot needs before it sets the path. An activity extra "lab" selects the
     * starting tab. A non-numeric value makes toInt throw, which is caught and logged, and the tab
     * stays unchanged.
     */
    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        post {
            updatePendantRedDot()
        }
        (getActivity()?.intent?.extras?.toVariant())?.let {
            if (it.has("lab")) {
                try {
                    updateEnterTab(it.getString("lab").toInt())
                } catch (e: Exception) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, "lab is error:$e", null,
                        "unknown_file", "unknown_method", 0)
                }
            }
        }
    }

    /**
     * Order matters here. binding must exist before the activity attach, the layout managers and
     * the listeners use it, and the adapters are created before any view-model push can assign
     * their items.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MediaProcessBinding.bind(this)

        (getActivity() as? UserFaceBeautyActivity)?.attachAiSettingsView(this)

        // The layout managers depend on the current orientation and are swapped again in
        // onConfigurationChanged.
        updateLayoutManagers(resources.configuration)

        beautyAdapter = BeautyAdapter()
        binding.beautyWeightLayout.rvBeautyList.adapter = beautyAdapter

        filterAdapter = BeautyAdapter()
        binding.beautyWeightLayout.rvFilterList.adapter = filterAdapter
        // The filter and pendant lists start hidden. refreshBeautyTabs shows whichever one the
        // current tab needs.
        binding.beautyWeightLayout.rvFilterList.visibility = View.GONE

        pendantAdapter = BeautyAdapter()
        pendantAdapter.pendantClickListener = { tipsEnable, tipsText ->
            showTip(tipsEnable, tipsText)
        }
        binding.beautyWeightLayout.rvPendantList.adapter = pendantAdapter
        binding.beautyWeightLayout.rvPendantList.visibility = View.GONE
        // With no item animator, the frequent notifyItemChanged calls from download progress
        // redraw rows in place with no change animation.
        binding.beautyWeightLayout.rvPendantList.itemAnimator = null

        binding.beautyWeightLayout.tvResetBeauty.setOnClickListener(this)
        // The throttled handler acts only in the Beauty tab and sends code 27 with an empty map;
        // in other tabs it does nothing.
        binding.beautyWeightLayout.tvResetBeauty.setOnThrottleClickListener(1000) { _ ->
            when (currentBeautyType) {
                BeautyType.Beauty -> {
                    val params = Variant.CREATOR.newMap()
                    viewModel.handle(27, params)
                }
                else -> Unit
            }
        }
        binding.beautyLiteLayout.resetButton.setOnClickListener(this)
        binding.beautyWeightLayout.tvBeginTimeLabel.setOnClickListener(this)
        binding.beautyWeightLayout.tvBeginFilterLabel.setOnClickListener(this)
        binding.beautyWeightLayout.tvBeginPendantLabel.setOnClickListener(this)
        binding.beautyWeightLayout.imgPendantConversion.setOnClickListener(this)
        // Forwards each checkbox change to the view model as code 25. State pushed from the view
        // model is applied through setCheckedSilently in onWeightBeautyOpenOrClose.
        CheckedChangeGuard.setCheckedChangeListener(binding.totalSwitchCheckBox) { _, checked ->
            viewModel.handle(25, Variant.CREATOR.ofBoolean(checked))
        }

        binding.beautyWeightLayout.viewPendantPayGuide.bindBusinessInfo(0)
    }

    /**
     * Called by the pendant adapter on click and bind. The text is set even when the row is
     * hidden, so it is ready when the row is shown.
     */
    internal fun showTip(isShow: Boolean, tipString: String) {
        LogTag.DEFAULT
        binding.beautyWeightLayout.llPendantTips.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.tvPendantTips.text = tipString
    }

    /**
     * All click targets registered in onFinishInflate are routed here by view id.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.beautyLiteReset -> {
                val params = Variant.CREATOR.newMap()
                viewModel.handle(27, params)
            }
            // Each tab label sends code 39 with its BeautyType.type. The pendant label sends code
            // 38 first.
            R.id.tvBeginTimeLabel -> {
                viewModel.handle(39, Variant.CREATOR.ofInt(BeautyType.Beauty.type))
            }
            R.id.tvBeginFilterLabel -> {
                viewModel.handle(39, Variant.CREATOR.ofInt(BeautyType.Filter.type))
            }
            R.id.tvBeginPendantLabel -> {
                viewModel.handle(38)
                viewModel.handle(39, Variant.CREATOR.ofInt(BeautyType.Pendant.type))
            }
            R.id.tvResetBeauty -> {
                // Reset has an effect only in the Beauty tab.
                when (currentBeautyType) {
                    BeautyType.Beauty -> {
                        var params = Variant.CREATOR.newMap()
                        viewModel.handle(27, params)
                    }
                    else -> Unit
                }
            }
            R.id.imgPendantConversion -> {
                viewModel.handle(42)
            }
        }
    }

    // 是否为前置摄像头
    private var cameraFront = true

    // 用户更换摄像头
    @VMProperty(name = 100314)
    fun updateCamera(cameraID: String) {
        // Forwards the camera id only when the hosting activity implements CameraChangeListener;
        // otherwise the update is dropped.
        when (val activity = getActivity()) {
            is CameraChangeListener -> {
                activity.handleCameraUpdate(cameraID)
            }
            else -> Unit
        }
    }

    @VMProperty(name = 100326)
    fun updateCameraFrontFlag(isCameraFront: Boolean) {
        cameraFront = isCameraFront
    }

    //更改布局朝向的manager
    private fun updateLayoutManagers(config: Configuration) {
        // Portrait uses a vertical grid of 6 columns for all three lists. Landscape uses a single
        // horizontal row.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.beautyWeightLayout.rvBeautyList.layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
            binding.beautyWeightLayout.rvFilterList.layoutManager = GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false)
            binding.beautyWeightLayout.rvPendantList.layoutManager =
                GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false).also {
                    // Gives the load-more row all 6 spans. For example, with 7 pendants plus
                    // load-more, the rows hold 6 items, then 1 item, then the load-more row alone.
                    it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // 加载更多项占满一行
                            return if (pendantList.getOrNull(position)?.viewType == BeautyViewModelType.LoadMore) {
                                6
                            } else {
                                1
                            }
                        }
                    }
                }
        } else {
            binding.beautyWeightLayout.rvBeautyList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.beautyWeightLayout.rvFilterList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.beautyWeightLayout.rvPendantList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        // This method runs again on every configuration change, so old listeners are removed
        // first; otherwise each rotation would add another one.
        binding.beautyWeightLayout.rvPendantList.clearOnScrollListeners()
        binding.beautyWeightLayout.rvPendantList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = binding.beautyWeightLayout.rvPendantList.layoutManager
                if (layoutManager is LinearLayoutManager){
                    // With paging on, the last index is the load-more row. For example, 12
                    // pendants plus load-more give a size of 13, so the request fires when
                    // position 12 becomes visible.
                    val position: Int = layoutManager.findLastVisibleItemPosition()
                    // Asks for the next page only when load-more is on, no request is pending, and
                    // the last item (the load-more row) is visible. Both grid and linear
                    // managers are checked. pendantListLoading is never set to true in this class, so
                    // repeated scrolls can send repeated requests.
                    if (pendantListLoadMoreEnable && !pendantListLoading && position == pendantList.size - 1) {
                        viewModel.handle(50, Variant.CREATOR.newMap())
                    }
                }
            }
        })
    }

    @VMProperty(name = 100334)
    fun updateEnterTab(type: Int) {
        // An unknown type falls back to Beauty. The setter redraws the tabs, and
        // ensureSelectableType then moves away from a hidden Filter or Pendant tab, which redraws
        // them again.
        this.selectBeautyType = BeautyType.values().firstOrNull { it.type == type } ?: BeautyType.Beauty
        ensureSelectableType()
    }

    /**
     * Sends the immersive flag together with the caller's tag as code 37.
     */
    fun sendImmersiveMode(immersive: Boolean, touchCallbackTag: Int) {
        val params = Variant.CREATOR.newMap()
        params.set("immersive", immersive)
        params.set("type", touchCallbackTag)
        viewModel.handle(37, params)
    }

    @VMProperty(name = 100319)
    fun updateMirrorHorizSwitch(hasVideo: Boolean) {
        // Passes the video state to the activity only when it implements CameraChangeListener.
        when (val activity = getActivity()) {
            is CameraChangeListener -> {
                activity.onVideoStateChanged(hasVideo)
            }
            else -> Unit
        }
    }

    //isImmersive: 是否为沉浸式窗口状态。
    @VMProperty(name = 100333)
    fun updateImmersiveMode(isImmersive: Boolean) {
        // Uses this.context rather than getActivity. If the context is not a CameraChangeListener,
        // immersive is left unchanged as well.
        val context = this.context as? CameraChangeListener ?: return
        immersive = isImmersive
        context.onVideoBeautyChanged(isImmersive)
    }

    @VMProperty(name = 100313)
    fun updateLiteBeautyLevel(level: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "level = $level", null, "unknown_file", "unknown_method", 0)
        // Kept so that onLayout can restore the lite label and bar after a relayout. The lite bar
        // takes the level as raw progress, with no /10 scaling.
        liteBeautyLevel = level
        binding.beautyLiteLayout.beautyLevelSeekBar.progress = level
    }

    // 美颜 开关
    @VMProperty(name = 100327)
    fun onWeightBeautyOpenOrClose(data: Variant.Map) {
        val isopen = data.get("is_switch_on").asBoolean()
        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "isopen = $isopen  mTotalSwitchIsOpen =  $totalSwitchOpen  cbTotalSwitch = ${binding.totalSwitchCheckBox.isChecked}",
            null, "unknown_file", "unknown_method", 0)

        // Only a real change updates the checkbox, and it is set silently so that the view model's
        // own push is not sent back as code 25.
        if (totalSwitchOpen != isopen) {
            totalSwitchOpen = isopen
            CheckedChangeGuard.setCheckedSilently(binding.totalSwitchCheckBox, isopen, false)
        }
    }

    // 横屏/竖屏切换
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null configuration skips the layout-manager swap, but the text is still re-laid out.
        newConfig?.let { updateLayoutManagers(it) }
        // Seek bar widths change with orientation, so the label position has to be worked out
        // again on the next layout.
        laidOut = false
        this@AiSettingsView.requestLayout()
    }

    /**
     * Acts only on the first layout after laidOut was reset. Lite mode restores its label and bar
     * and returns early. Weighted mode writes the beauty level into the beauty bar, and the label
     * position still depends on currentBeautyType.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!laidOut) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "onlayout", null, "unknown_file", "unknown_method", 0)
            laidOut = true
            if (inLiteVersion) {
                val seekBar = binding.beautyLiteLayout.beautyLevelSeekBar
                binding.beautyLiteLayout.seekTextView.apply {
                    text = liteBeautyLevel.toString()
                    positionLevelText(this, liteBeautyLevel)
                }
                seekBar.progress = liteBeautyLevel
                return
            }
            binding.beautyWeightLayout.seekBeautyLevel.apply {
                binding.beautyWeightLayout.seekText.text = beautyLevel.toString()
                positionLevelText(binding.beautyWeightLayout.seekText, beautyLevel)
                // For example, beautyLevel 6 on a bar with max 100 gives progress 6 * 100 / 10 =
                // 60.
                progress = beautyLevel * max / 10
            }
        }
    }

    // 美颜值变化，
    @VMProperty(name = 100322)
    fun updateWeightBeautyLevel(data: Variant.Map) {
        // The pushed level is truncated, so 6.7 becomes 6. Type and level are stored whatever the
        // tab, but the bar and list are touched only in the Beauty tab; refreshBeautyTabs applies
        // the stored level later. A payload without a level always hides the beauty bar.
        val type = data.getInteger("beauty_current_type")
        val seekBar = binding.beautyWeightLayout.seekBeautyLevel

        if (data.has("beauty_current_level")) {
            // 美颜: 0～10
            val level = data.getDouble("beauty_current_level").toInt()
            val progress = level * seekBar.max / 10
            LoggerHolder.log(6, LogTag.DEFAULT.name, "type = $type  level = $level", null,
                "unknown_file", "unknown_method", 0)
            weightBeautyType = type
            beautyLevel = level
            if (currentBeautyType == BeautyType.Beauty) {
                seekBar.progress = progress
                // Type 0 uses GONE here, while refreshBeautyTabs uses INVISIBLE for the same case.
                seekBar.visibility = if (type != 0L) View.VISIBLE else View.GONE
                beautyAdapter.notifyDataSetChanged()
            }
        } else {
            seekBar.visibility = View.GONE
        }
    }

    // 滤镜值变化，
    @VMProperty(name = 100321)
    @SuppressLint("NotifyDataSetChanged")
    fun updateFilterLevel(data: Variant.Map) {
        // Same pattern as the beauty update, on the filter bar. The bar is INVISIBLE, keeping its
        // space, when the payload asks to hide the slider or the type is 0.
        val type = data.getInteger("filter_current_type").toInt()
        val seekBar = binding.beautyWeightLayout.seekFilterLevel

        if (data.has("filter_current_level")) {
            // 滤镜: 0～ 10  进度条中 0～100%
            val level = data.getDouble("filter_current_level").toInt()
            val isNeedInvisible = (data.has("filter_slider_hidden") && data.getBoolean("filter_slider_hidden")) || type == 0
            LoggerHolder.log(6, LogTag.DEFAULT.name, "type = $type  level = $level  show = $isNeedInvisible", null,
                "unknown_file", "unknown_method", 0)
            filterType = type.toLong()
            filterLevel = level
            if (currentBeautyType == BeautyType.Filter) {
                seekBar.visibility = if (isNeedInvisible) View.INVISIBLE else View.VISIBLE
                // For example, level 4 on a bar with max 100 gives progress 40.
                seekBar.progress = level * seekBar.max / 10
                filterAdapter.notifyDataSetChanged()
            }
        } else {
            seekBar.visibility = View.GONE
        }
    }

    // 饰品值变化，
    @VMProperty(name = 100323)
    fun updatePendantLevel(data: Variant.Map) {
        // Only the type is read. Rebinding every row moves the highlight, and the bind of the
        // selected row refreshes its tip through pendantClickListener.
        val type = data.getInteger("pendant_current_type").toInt()

        pendantType = type.toLong()
        pendantAdapter.notifyDataSetChanged()
    }

    /**
     * If the chosen tab is hidden, falls back to Beauty. For example, Pendant selected with
     * showPendantTab false becomes Beauty, and the setter redraws the tabs.
     */
    private fun ensureSelectableType() {
        if (selectBeautyType == BeautyType.Pendant && !showPendantTab || selectBeautyType == BeautyType.Filter && !showFilterTab) {
            selectBeautyType = BeautyType.Beauty
        }
    }

    /**
     * Places the value label above the thumb. Each unit of progress moves it by (barWidth - 2 *
     * margin) / max. The start is barLeft - labelWidth / 2 + margin. For example, a 600 px bar
     * with a 48 px margin and max 100 gives 5.04 px per unit; with left 100 and a 40 px label the
     * start is 128, so level 50 lands at x = 380.
     */
    fun positionLevelText(view: TextView, level: Int) {
        val textMargin = DisplayUtil.dpToPx(16f)
        val trackWidth = (getSeekBarWidth() - textMargin * 2).toFloat() / getSeekBarMax()
        var textShift = (getSeekBarLeft() - getSeekTextWidth() / 2 + textMargin).toFloat()
        var thisLevel = level
        // Filter labels are passed progress + 1 by updateLevelVisibility, so one is subtracted
        // here to line the label up with the thumb again.
        if (inLiteVersion || currentBeautyType != BeautyType.Filter) {
            textShift += thisLevel * trackWidth
        } else {
            thisLevel -= 1
            textShift += thisLevel * trackWidth
        }
        view.x = textShift
    }

    // 美颜、滤镜、饰品列表更新
    @VMProperty(name = 100325)
    fun updateWeightBeautyInfo(data: Variant.Map) {

        // Rebuilds all three lists from the payload. Beauty and filter rows get built-in icons,
        // while pendant rows carry their icon path, tips, badge and biz data. Adapters receive the
        // new lists here, but only the active tab's adapter is notified, inside refreshBeautyTabs.
        // The other adapters are redrawn when their tab is opened.
        val beautyList = data.get("beauty_list").asList()
        val list = ArrayList<BeautyItem>()
        beautyList.forEach {
            val map = it.asMap()
            list.add(BeautyItem(
                type = map.getInteger("type"),
                maxValue = map.getDouble("max_value").toInt(),
                minValue = map.getDouble("min_value").toInt(),
                title = map.getString("title"),
                iconPath = "",
                inUse = map.getBoolean("in_use"),
                showType = 1,
            ))
        }
        this.beautyList = list
        beautyAdapter.items = list

        val filterList = data.get("filter_list").asList()
        val filterList1 = ArrayList<BeautyItem>()
        filterList.forEach {
            val map = it.asMap()
            filterList1.add(BeautyItem(
                type = map.getInteger("type"),
                maxValue = map.getDouble("max_value").toInt(),
                minValue = map.getDouble("min_value").toInt(),
                title = map.getString("title"),
                iconPath = "",
                inUse = map.getBoolean("in_use"),
                showType = 2
            ))
        }
        this.filterList = filterList1
        filterAdapter.items = filterList1

        val pendantList = data.get("pendant_list").asList()
        val pendantList2 = ArrayList<BeautyItem>()
        pendantList.forEach {
            val map = it.asMap()
            pendantList2.add(
                BeautyItem(
                    type = map.getInteger("type"),
                    maxValue = map.getDouble("max_value").toInt(),
                    minValue = map.getDouble("min_value").toInt(),
                    title = map.getString("title"),
                    iconPath = map.getString("icon_path"),
                    inUse = map.getBoolean("in_use"),
                    showType = 3,
                    showTips = map.getBoolean("show_tips"),
                    tipsContent = map.getString("tips_content"),
                    pendantEnable = map.getBoolean("pendant_enable"),
                    bizType = map.getInt("biz_type"),
                    amountIcon = map.getString("amount_icon"),
                    iconType = map.getInt("icon_type"),
                    id = map.getString("id"),
                )
            )
        }
        // The load-more row is appended after every pendant, so it is always last, which the span
        // lookup and the scroll trigger rely on.
        pendantListLoadMoreEnable = data.get("pendant_list_load_more_enable").asBoolean()
        val loadMoreText = data.get("pendant_load_more_text").asString()
        if (pendantListLoadMoreEnable) {
            pendantList2.add(BeautyItem(viewType = BeautyViewModelType.LoadMore, loadMoreText = loadMoreText))
        }
        pendantListLoading = false
        this.pendantList = pendantList2
        pendantAdapter.items = pendantList2

        // Each of these three flags is treated as true when its key is absent.
        showFilterTab = if (data.has("is_filter_switch_show")) data.getBoolean("is_filter_switch_show") else true
        showPendantTab = if (data.has("is_pendant_switch_show")) data.getBoolean("is_pendant_switch_show") else true
        pendantListShow = if (data.has("is_pendant_list_show")) data.getBoolean("is_pendant_list_show") else true

        LoggerHolder.log(6, LogTag.DEFAULT.name,
            "mShowFilterTab:$showFilterTab mShowPendantTab:$showPendantTab " +
                    "mPendantListShow:$pendantListShow",
            null, "unknown_file", "unknown_method", 0)

        // The selection is corrected before the views are updated, so a hidden tab is never drawn
        // as the current one.
        ensureSelectableType()
        updateFilterViews()
        updatePendantViews()
        refreshBeautyTabs()
    }

    // 美颜是否使用默认参数
    @VMProperty(name = 100331)
    fun onWeightBeautyIsUseDefaultValue(isdefault: Boolean) {
        // Stores the flag, and in the Beauty tab rebinds only the first row.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isdefault = $isdefault", null, "unknown_file", "unknown_method", 0)
        weightBeautyIsDefault = isdefault

        if (this.currentBeautyType == BeautyType.Beauty) {
            beautyAdapter.notifyItemChanged(0)
        }
    }

    /**
     * A single flag controls the filter tool box, the filter label and the filter tips.
     */
    private fun updateFilterViews() {
        binding.immersiveToolsBox.acolFilterToolBox.visibility = if (showFilterTab) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.tvBeginFilterLabel.visibility = if (showFilterTab) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.filterTips.visibility = if (showFilterTab) View.VISIBLE else View.GONE
    }

    /**
     * The immersive tool box follows showPendantTab, while the label, tips and promote view follow
     * pendantListShow.
     */
    private fun updatePendantViews() {
        binding.immersiveToolsBox.acolPendantToolBox.visibility = if (showPendantTab) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.tvBeginPendantLabel.visibility = if (pendantListShow) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.pendantTips.visibility = if (pendantListShow) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.ivBeautyPropsPromote.visibility = if (pendantListShow) View.VISIBLE else View.GONE
    }

    private fun updatePendantRedDot() {
        // The background is always set, but the path is only set once that view reports an
        // attached view model.
        binding.beautyWeightLayout.ivBeautyPropsPromote.redDotBackgroundResource = R.drawable.wm_lab_new
        binding.beautyWeightLayout.ivBeautyPropsPromote.takeIf { it.isViewModelAttached() }?.setRedDotPath("setting://app.inmeeting.setting.beauty_tab.pendant")
    }

    companion object


    /**
     * Applies the current tab to the seek bars, the reset button, the tips, the label alpha and
     * the list visibility. Only the current tab's adapter is notified, and the stored level is
     * turned back into progress through level * max / 10.
     */
    private fun refreshBeautyTabs() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "handleShowBeautyOrFilter mSelectMenuIndex = $currentBeautyType",
            null, "unknown_file", "unknown_method", 0)
        binding.beautyWeightLayout.apply {
            when (currentBeautyType) {
                BeautyType.Beauty -> {
                    seekBeautyLevel.visibility = if (weightBeautyType == 0L) View.INVISIBLE else View.VISIBLE
                    seekFilterLevel.visibility = View.GONE
                    tvResetBeauty.visibility = View.VISIBLE
                    val currentWeightBeautyValue = beautyLevel * seekBeautyLevel.max / 10
                    seekBeautyLevel.progress = currentWeightBeautyValue
                    beautyAdapter.notifyDataSetChanged()
                }
                BeautyType.Filter -> {
                    seekBeautyLevel.visibility = View.GONE
                    seekFilterLevel.visibility = if (filterType == 0L) View.INVISIBLE else View.VISIBLE
                    tvResetBeauty.visibility = View.GONE
                    filterAdapter.notifyDataSetChanged()
                    val currentWeightBeautyValue = filterLevel * seekFilterLevel.max / 10
                    seekFilterLevel.progress = currentWeightBeautyValue
                }
                BeautyType.Pendant -> {
                    seekBeautyLevel.visibility = View.INVISIBLE
                    seekFilterLevel.visibility = View.INVISIBLE
                    tvResetBeauty.visibility = View.GONE
                    // Entering the Pendant tab simulates a tap on the promote view, running
                    // whatever click handling it has.
                    ivBeautyPropsPromote.performClick()
                    pendantAdapter.notifyDataSetChanged()
                }
                else -> Unit
            }
            // Beauty and Filter show the general tip label. Pendant shows the selected pendant's
            // tip instead.
            updateSelectedTip(selectBeautyType == BeautyType.Beauty || selectBeautyType == BeautyType.Filter)
            beautyTips.visibility = if (currentBeautyType == BeautyType.Beauty) View.VISIBLE else View.INVISIBLE
            filterTips.visibility = if (currentBeautyType == BeautyType.Filter) View.VISIBLE else View.INVISIBLE
            pendantTips.visibility = if (currentBeautyType == BeautyType.Pendant && pendantListShow) View.VISIBLE else View.INVISIBLE
            // The active tab label is fully opaque and the others are drawn at half opacity.
            tvBeginTimeLabel.alpha = if (currentBeautyType == BeautyType.Beauty) 1f else 0.5f
            tvBeginFilterLabel.alpha = if (currentBeautyType == BeautyType.Filter) 1f else 0.5f
            tvBeginPendantLabel.alpha = if (currentBeautyType == BeautyType.Pendant) 1f else 0.5f
            icon.visibility = View.GONE
            rvBeautyList.visibility = if (currentBeautyType == BeautyType.Beauty) View.VISIBLE else View.GONE
            rvFilterList.visibility = if (currentBeautyType == BeautyType.Filter) View.VISIBLE else View.GONE
            // The pendant list needs both the Pendant tab and pendantListShow; the pendant tips
            // follow the same rule.
            rvPendantList.visibility = if (currentBeautyType == BeautyType.Pendant && pendantListShow) View.VISIBLE else View.GONE
        }
    }

    @VMProperty(name = 100342)
    fun onTabClick(type: Int) {
        val tab = when {
            type == BeautyType.Beauty.type -> BeautyType.Beauty

            type == BeautyType.Filter.type -> BeautyType.Filter

            type == BeautyType.Pendant.type -> BeautyType.Pendant

            else -> null
        }

        tab?.let {
            currentBeautyType = it
            refreshBeautyTabs()
            when(it) {
                BeautyType.Beauty -> {
                    // refreshBeautyTabs already called this with true for Beauty and Filter, so
                    // the second call gives the same state.
                    updateSelectedTip()
                    clickRedDot(binding.beautyWeightLayout.ivBeginTimeLabel)
                }
                BeautyType.Filter -> {
                    updateSelectedTip()
                    clickRedDot(binding.beautyWeightLayout.ivBeginFilterLabel)
                }
                BeautyType.Pendant -> {
                    binding.beautyWeightLayout.tvOnlyBeautyLabel.visibility = View.GONE
                    clickRedDot(binding.beautyWeightLayout.ivBeginPendantLabel)
                }
                else -> Unit
            }
        }
    }

    /**
     * Simulates a tap so the red dot runs its own click handling.
     */
    private fun clickRedDot(view: RedDotView) {
        view.performClick()
    }

    /**
     * This helper and the two after it pick the lite bar first, then the bar of the current tab,
     * and return 0 in the Pendant tab, which has no bar.
     */
    private fun getSeekBarLeft(): Int {
        return if (inLiteVersion) {
            binding.beautyLiteLayout.beautyLevelSeekBar.left
        } else if (currentBeautyType == BeautyType.Beauty) {
            binding.beautyWeightLayout.seekBeautyLevel.left
        } else if (currentBeautyType == BeautyType.Filter) {
            binding.beautyWeightLayout.seekFilterLevel.left
        } else {
            0
        }
    }

    private fun getSeekBarMax(): Int {
        return if (inLiteVersion) {
            binding.beautyLiteLayout.beautyLevelSeekBar.max
        } else if (currentBeautyType == BeautyType.Beauty) {
            binding.beautyWeightLayout.seekBeautyLevel.max
        } else if (currentBeautyType == BeautyType.Filter) {
            binding.beautyWeightLayout.seekFilterLevel.max
        } else {
            0
        }
    }

    private fun getSeekBarWidth(): Int {
        return if (inLiteVersion) {
            binding.beautyLiteLayout.beautyLevelSeekBar.width
        } else if (currentBeautyType == BeautyType.Beauty) {
            binding.beautyWeightLayout.seekBeautyLevel.width
        } else if (currentBeautyType == BeautyType.Filter) {
            binding.beautyWeightLayout.seekFilterLevel.width
        } else {
            0
        }
    }

    /**
     * The lite label in lite mode, otherwise the shared weighted label.
     */
    private fun getSeekTextWidth(): Int {
        return if (inLiteVersion) {
            binding.beautyLiteLayout.seekTextView.width
        } else {
            binding.beautyWeightLayout.seekText.width
        }
    }

    // 更新tip区域
    fun updateSelectedTip(isOpenTip: Boolean=true) {
        // Open shows the general label and hides pendant tips. Closed hides the label and shows
        // the selected pendant's tip only if that item's showTips is set. If no pendant matches,
        // the tips stay hidden.
        binding.beautyWeightLayout.tvOnlyBeautyLabel.visibility = if (isOpenTip) View.VISIBLE else View.GONE
        binding.beautyWeightLayout.llPendantTips.visibility = View.GONE
        if (!isOpenTip) {
            // The tip shown is the one of the item whose type equals pendantType.
            val pendantItem = pendantList.firstOrNull { it.type == pendantType }
            if (pendantItem != null) {
                binding.beautyWeightLayout.llPendantTips.visibility = if (pendantItem.showTips) View.VISIBLE else View.GONE
            }
        }
    }

    fun applyLevel(progress : Int){
        // Sends the raw progress to the control for the current tab: lite beauty as code 7,
        // weighted beauty as code 21, filter as code 19. The Pendant tab sends nothing.
        when (currentBeautyType) {
            BeautyType.Beauty -> {
                if (inLiteVersion) {
                    setFaceBeauty(progress)
                } else{
                    setWeightBeautyTypeAndLevel(progress)
                }
            }
            BeautyType.Filter -> {
                setFilterTypeAndLevel(progress)
            }
            else -> Unit
        }
    }

    fun updateLevelText(level : Int) {
        // Sets the label text to the level and moves it over the thumb of whichever bar is active.
        if (inLiteVersion) {
            binding.beautyLiteLayout.seekTextView.apply {
                text = level.toString()
                positionLevelText(this, level)
            }
        } else {
            binding.beautyWeightLayout.seekText.apply {
                text = level.toString()
                positionLevelText(this, level)
            }
        }
    }

    fun updateLevelVisibility(visibility: Int) {
        // Both labels are set so the lite and weighted layouts stay consistent.
        binding.beautyWeightLayout.seekText.visibility = visibility
        binding.beautyLiteLayout.seekTextView.visibility = visibility

        if (inLiteVersion) {
            updateLevelText(binding.beautyLiteLayout.beautyLevelSeekBar.progress)
        } else {
            if (currentBeautyType == BeautyType.Beauty) {
                updateLevelText(binding.beautyWeightLayout.seekBeautyLevel.progress)
            } else {
                // The filter label shows progress + 1, which positionLevelText offsets back by
                // one.
                updateLevelText(binding.beautyWeightLayout.seekFilterLevel.progress + 1)
            }
        }
        // Hiding the label with INVISIBLE in the weighted Beauty tab also sends the current type
        // and bar progress as code 29.
        if (!inLiteVersion && visibility == View.INVISIBLE && currentBeautyType == BeautyType.Beauty) {
            val currentBeautyInfo = Variant.CREATOR.newMap()
            currentBeautyInfo.set("beauty_current_type", weightBeautyType.toInt())
            currentBeautyInfo.set("beauty_current_level", binding.beautyWeightLayout.seekBeautyLevel.progress.toDouble())
            viewModel.handle(29, currentBeautyInfo)
        }
    }

    fun setFaceBeauty(progress: Int) {
        // Sends the lite beauty level as a plain int.
        viewModel.handle(7, Variant.CREATOR.ofInt(progress))
    }

    fun setFilterTypeAndLevel(progress: Int) {
        val params = Variant.CREATOR.newMap()
        // The type is sent from the stored filterType, so the level always applies to the
        // currently selected filter.
        params.set("filter_current_type", filterType)
        params.set("filter_current_level", progress.toDouble())
        LoggerHolder.log(6, LogTag.DEFAULT.name, "setFilterTypeAndLevel level = $progress  type = $filterType", null,
            "unknown_file", "unknown_method", 0)
        viewModel.handle(19, params)
    }

    fun setWeightBeautyTypeAndLevel(progress: Int) {
        val params = Variant.CREATOR.newMap()
        // The type is sent from the stored weightBeautyType, and the level is sent as a double.
        params.set("beauty_current_type", weightBeautyType)
        params.set("beauty_current_level", progress.toDouble())
        LoggerHolder.log(6, LogTag.DEFAULT.name, "mWeightBeautyType = $weightBeautyType  level = $progress", null,
            "unknown_file", "unknown_method", 0)
        viewModel.handle(21, params)
    }

    @VMProperty(name = 100324)
    fun updateDownloadProgress(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateDownloadProgress $list", null,
            "unknown_file", "unknown_method", 0)

        val changedTypeList = mutableSetOf<Long>()
        list.forEach {
            val innerMap = it.asMap()
            val type = innerMap.get("type").asInteger()
            pendantDownloadInfo[type] = PendantDownInfo(
                innerMap.get("downloading").asBoolean(),
                innerMap.get("download_needed").asBoolean(),
                innerMap.get("download_progress").asDouble())
            changedTypeList.add(type)
        }
        if (currentBeautyType == BeautyType.Pendant) {
            changedTypeList.forEach {
                val index = pendantAdapter.indexOfType(it)
                if (index < 0) return@forEach
                pendantAdapter.notifyItemChanged(index, null)
            }
        }
    }

    @VMProperty(name = 100337)
    fun onBeautyMenuTabSelect(tabIndex: Int) {
        LogTag.DEFAULT
    }

    @VMProperty(name = 100340)
    fun onBindRedDotInfo(data: Variant.Map) {
        if (data.has("beauty_red_dot_path")) {
            binding.beautyWeightLayout.ivBeginTimeLabel.setRedDotPath(data.getString("beauty_red_dot_path"))
            binding.immersiveToolsBox.beautyRedDot.setRedDotPath(data.getString("beauty_red_dot_path"))
        }
        if (data.has("filter_red_dot_path")) {
            binding.beautyWeightLayout.ivBeginFilterLabel.setRedDotPath(data.getString("filter_red_dot_path"))
            binding.immersiveToolsBox.filterRedDot.setRedDotPath(data.getString("filter_red_dot_path"))
        }
        if (data.has("pendant_red_dot_path")) {
            binding.beautyWeightLayout.ivBeginPendantLabel.setRedDotPath(data.getString("pendant_red_dot_path"))
            binding.immersiveToolsBox.pendantRedDot.setRedDotPath(data.getString("pendant_red_dot_path"))
        }
    }


}
