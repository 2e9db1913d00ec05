/*
 * Builds and shows a share-style action sheet with up to two horizontally scrolling grid rows of
 * toolbar items, an optional title head, an optional extra view and a cancel button, hosted in an
 * ActionSheet from ActionSheetManager. Callers set item lists, the title and the click listener,
 * then call show() or getContentView(). Both first derive side and grid padding from the display
 * width, then reuse the cached content view or call createView. ShareActionAdapter binds only
 * items whose visibility is VISIBLE, so adapter positions count visible items only.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.util.DrawableUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.webview.ToolbarItem

open class ActionSheet2 {

    companion object LineWrapHelper {
        // Breaks the text into two lines after the given number of characters
        fun wrapText(text: String?, lineLength: Int): String? {
            return if (text != null) {
                // Only one break is inserted: "abcdefghijklmn" with lineLength 6 gives
                // "abcdef\nghijklmn", with no second break even though the tail is longer than 6.
                // Text no longer than lineLength is returned unchanged.
                if (text.length > lineLength) text.substring(0, lineLength) + "\n" + text.substring(lineLength) else text
            } else null
        }
    }

    /**
     * Holder stored in each cell's view tag by checkHolder; item is reassigned on every bind, so a
     * recycled cell never keeps its old ToolbarItem reference.
     */
    class ActionSheetItem(
        val textView: TextView,
        val iconView: ImageView,
        val newIconView: ImageView,
        val redDotView: ImageView,
        var item: ToolbarItem? = null
    )

    /**
     * mCenter picks the dark rounded-corner icon background when true and the white one otherwise.
     */
    class ShareActionAdapter(context: Context?, private val items: List<ToolbarItem>?, private val mCenter: Boolean) :
        BaseAdapter() {

        private var imageSize = 0

        private var resources: Resources? = null

        private val inflater: LayoutInflater = LayoutInflater.from(context)

        // Returns the visible item at the given position among visible items only
        fun getItemAt(position: Int): ToolbarItem? {
            val items = this.items ?: return null
            // Filters on every call, so each lookup is linear in the list size. For items [A
            // visible, B gone, C visible], position 1 returns C; a position past the visible count
            // gives null through getOrNull.
            return if (position < 0) null else items.filter { it.visibility == View.VISIBLE }.getOrNull(position)
        }

        /**
         * Caches the first Resources seen and loads imageSize once while it is still 0, but always
         * returns the parent's current resources rather than the cached field.
         */
        private fun checkResource(parent: ViewGroup): Resources {
            val resources = parent.context.resources
            if (this.resources == null) {
                this.resources = resources
            }
            if (imageSize == 0) {
                imageSize = resources.getDimension(R.dimen.wm_common_shareDialog_item_image_size).toInt()
            }
            return resources
        }

        private fun checkHolder(convertView: View?, parent: ViewGroup): View {
            if (convertView != null) {
                return convertView
            }
            // 仅在创建view的时候设置一次就可以了
            return inflater.inflate(R.layout.wm_item_share_action, parent, false).apply {
                val iconView: ImageView = findViewById(R.id.shareActionItemIcon)
                val textView: TextView = findViewById(R.id.shareActionItemText)
                val newIconView: ImageView = findViewById(R.id.shareActionItemNewIv)
                val redDotView: ImageView = findViewById(R.id.redDotActionItem)
                tag = ActionSheetItem(textView, iconView, newIconView, redDotView)
            }
        }

        /**
         * Counts the same VISIBLE filter that getItemAt uses, so every position the GridView asks
         * for maps to a visible item.
         */
        override fun getCount(): Int {
            val items = this.items ?: return 0
            var i = 0
            items.forEach { toolbarItem ->
                if (toolbarItem.visibility == View.VISIBLE) i++
            }
            return i
        }

        override fun getItem(position: Int): Any? {
            return getItemAt(position)
        }

        override fun getItemId(position: Int): Long {
            // The id is the visible position, not the ToolbarItem id; the item id is placed on the
            // view itself in getView.
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val resources = checkResource(parent)
            var solidResId: Int
            val view = checkHolder(convertView, parent)
            val holder = view.tag as ActionSheetItem
            // Null only when position is out of range; the let block is then skipped and the cell
            // keeps whatever a recycled view last showed.
            holder.item = getItemAt(position)
            (holder.item)?.let {
                // Setting the view id to the item id lets an OnItemClickListener tell items apart
                // from the clicked view.
                view.id = it.id
                holder.textView.text = it.label
                holder.newIconView.visibility =
                    if (it.isSelected == true) View.VISIBLE else View.INVISIBLE
                // Red dot visibility changes only when redDotPath is non-null; otherwise a
                // recycled cell keeps its previous red dot state.
                it.redDotPath?.let { s ->
                    holder.redDotView.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }
                val defaultColor: Int = Color.parseColor("#ff777777")
                // Items that are not visible keep the RGB but take alpha 0x7f: 0xff777777 masked
                // to 0x00777777 and or-ed with 0x7f000000 gives 0x7f777777, about half opacity.
                // Infix and/or apply left to right.
                val textColor: Int =
                    if (it.isVisible) defaultColor else defaultColor and 0x00ffffff or 0x7f000000

                holder.textView.setTextColor(textColor)
                // Enabled items get one composed image drawable; disabled items use the selector
                // image with the icon as the view background.
                if (it.isEnabled) {
                    val iconImg = it.resolveIcon(resources)
                    val bgImgRes = when {
                        mCenter -> resources.getDrawable(R.drawable.wm_action_sheet_share_panel_bg_round_corner_dark)
                        else -> resources.getDrawable(R.drawable.wm_action_sheet_share_panel_bg_round_corner_white)
                    }
                    // The resolved icon is inset over the background at the item image size; with
                    // no resolvable icon the bare background is shown.
                    val logoImgRes = iconImg?.let { icon ->
                        DrawableUtil.createInsetLayerDrawable(
                            icon, bgImgRes,
                            DisplayUtil.dp2px(R.dimen.wm_common_shareDialog_item_image_size)
                        )
                    } ?: bgImgRes

                    when {
                        // Visible items pair the plain logo with a logo-plus-mask layer through
                        // createStateDrawable.
                        it.isVisible -> {
                            val maskDr =
                                resources.getDrawable(R.drawable.wm_action_sheet_share_panel_mask)
                            val d =
                                DrawableUtil.createStateDrawable(
                                    logoImgRes,
                                    DrawableUtil.createLayerDrawable(logoImgRes, maskDr)
                                )
                            holder.iconView.setImageDrawable(d)
                        }
                        else -> {
                            // Int.MAX_VALUE is passed as the tint colour value, 0x7fffffff.
                            val cd =
                                DrawableUtil.tintDrawable(logoImgRes, Int.MAX_VALUE)
                            holder.iconView.setImageDrawable(cd)
                        }
                    }
                    // The composed image already carries the background, and a recycled cell from
                    // the disabled branch may still hold one, so it is cleared here.
                    holder.iconView.background = null
                } else {
                    solidResId = R.drawable.wm_action_sheet_share_panel_item_sel
                    // Inside this let, it is the icon drawable; in the run block below, it again
                    // refers to the ToolbarItem.
                    it.icon?.let {
                        holder.iconView.setImageResource(solidResId)
                        holder.iconView.background = it
                    } ?: kotlin.run {
                        // 未设置icon 会使用iconRes 来使用资源ID设置背景图片
                        holder.iconView.setImageResource(solidResId)
                        holder.iconView.setBackgroundResource(it.iconRes)
                    }
                }
            }

            return view
        }

    }

    /**
     * Both scroll views stay null until createView runs; the setter is private so only createView
     * assigns them.
     */
    var firstScrollView: ElasticHorScrView? = null
        private set
    var secondScrollView: ElasticHorScrView? = null
        private set

    private val context: Context
    private var mLand = false
    private var mCenter = false

    /**
     * Null when the manager result is not an ActionSheet; show, dismiss, isShowing and the cancel
     * button then do nothing with the dialog.
     */
    private val dialog: ActionSheet?

    private var itemImageSize = 0
    private var defaultImageSize = 0
    private var itemTextMargin = 0
    private var itemTextSpacing = 0
    private var sidePadding = 0
    private var gridPadding = 0
    /**
     * Set by setItemLists and setOnItemClickListener and not reset anywhere here, so after the
     * first set every show or getContentView builds a fresh view.
     */
    private var needsRebuild = false
    /**
     * Read by createView; hideHead clears it so rebuilt views also hide the head.
     */
    private var showHead = true

    private var extraView: View? = null

    private var itemClickListener: AdapterView.OnItemClickListener? = null

    private var contentView: View? = null
    var headView: TextView? = null
        private set

    /**
     * Computed row widths that the post-layout check in createView compares against the scroll
     * view widths.
     */
    private var viewWidth1 = 0
    private var viewWidth2 = 0

    private var title: CharSequence? = null
    internal var itemLists: Array<List<ToolbarItem>>? = null

    /**
     * mCenter and mLand stay false here, so the white background and width-based padding are used.
     */
    constructor(activity: Activity) {
        context = activity
        dialog = ActionSheetManager.getForActivity(activity) as? ActionSheet

        with(context.resources) {
            itemImageSize = this.getDimensionPixelSize(R.dimen.wm_common_shareDialog_item_image_size)
            defaultImageSize = itemImageSize
            itemTextMargin = this.getDimensionPixelOffset(R.dimen.wm_common_shareDialog_item_text_margin)
            itemTextSpacing = this.getDimensionPixelOffset(R.dimen.wm_common_shareDialog_item_text_spacing_extra)
        }
    }

    /**
     * With land set, padding is based on heightPixels and a center sheet is requested in landscape
     * form.
     */
    constructor(view: MVVMView<*>, center: Boolean, land: Boolean) {
        context = view.getActivity()
        mCenter = center
        mLand = land
        dialog = when {
            center -> ActionSheetManager.getForView(view, land) as? ActionSheet
            else -> ActionSheetManager.getPlainForView(view) as? ActionSheet
        }

        with(context.resources) {
            itemImageSize =
                this.getDimensionPixelSize(R.dimen.wm_common_shareDialog_item_image_size)
            defaultImageSize = itemImageSize
            itemTextMargin =
                this.getDimensionPixelOffset(R.dimen.wm_common_shareDialog_item_text_margin)
            itemTextSpacing =
                this.getDimensionPixelOffset(R.dimen.wm_common_shareDialog_item_text_spacing_extra)
        }
    }

    constructor(view: MVVMView<*>, center: Boolean, land: Boolean, viewExt: View?) : this(view, center, land) {
        extraView = viewExt
    }

    /**
     * Keeps the first label of maximal length when lengths tie, returns an empty string for an
     * empty list, and throws on a null label because of the non-null assertion.
     */
    private fun longestText(items: List<ToolbarItem>): String {
        var longest = ""
        for (item in items) {
            val label = item.label!!
            if (label.length > longest.length) {
                longest = label
            }
        }
        return longest
    }

    /**
     * Padding example: displayWidth 1080 and itemImageSize 150 give (1080 - 780) / 12 = 25 side
     * padding, since (5.2f + 1).toInt() is 6; grid padding is (25 * 6 / 5.5f).toInt() = 27. In
     * landscape heightPixels is used as the width.
     */
    fun getContentView(): View = this.apply {
        val displayWidth: Int =
            if (this.mLand) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels
        // 重新计算项目之间的空隙，使项目居中排列。
        val void1 =
            (displayWidth - (itemImageSize * 5.2f).toInt()) / ((5.2f + 1).toInt() * 2)
        this.setSidePadding(void1)
        this.setGridPadding((void1 * 6 / 5.5f).toInt())

        // Keeps the cached view only while needsRebuild is false; otherwise it builds and caches a
        // new one.
        contentView = contentView?.takeUnless { needsRebuild } ?: createView(mCenter)
    }.let {
        // return content view
        contentView!!
    }

    fun hideHead() {
        showHead = false
        headView?.takeUnless { it.visibility == View.GONE }?.apply { visibility = View.GONE }
    }

    /**
     * Returns an empty array when no lists were set, so createView shows no rows.
     */
    fun getItemLists(): Array<List<ToolbarItem>> = itemLists ?: arrayOf()

    open fun onCancel() {
    }

    fun setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
        itemClickListener = listener
        // The listener is attached to the grids only inside createView, so a rebuild is needed for
        // it to take effect.
        needsRebuild = true
    }

    @TargetApi(9)
    fun createView(center: Boolean): View {
        var view = when {
            center -> View.inflate(context, R.layout.wm_share_action_sheet_center, null)
            else -> View.inflate(context, R.layout.wm_share_action_sheet, null)
        }
        var extLayout: RelativeLayout = view.findViewById(R.id.viewShareActionSheetExt)
        // The extra view is first detached from any previous parent, since Android throws when
        // adding a view that already has one.
        extraView?.let {
            (it.parent as? ViewGroup)?.apply {
                this.removeView(it)
            }
            extLayout.addView(it)
            it.bringToFront()
        }

        /* head */
        headView = view.findViewById(R.id.actionSheetHead)
        if (showHead) {
            headView!!.visibility = View.VISIBLE
            title?.let {
                headView!!.text = it
            }
        } else {
            hideHead()
        }

        firstScrollView = view.findViewById(R.id.scrollView1)
        secondScrollView = view.findViewById(R.id.scrollView2)

        val itemLists = getItemLists()
        // Only the first two lists are used; any further lists are ignored.
        val items1 = if (itemLists.isNotEmpty()) itemLists[0] else arrayListOf<ToolbarItem>()
        val items1IsEmpty = items1.isEmpty()
        val items2 = if (itemLists.size > 1) itemLists[1] else arrayListOf<ToolbarItem>()
        val items2IsEmpty = items2.isEmpty()

        val textPaint = TextPaint().apply {
            textSize = DisplayUtil.dp2px(R.dimen.wm_textSize10dp).toFloat()
        }
        // Cell width is the icon plus side padding on both sides: 150 + 2 * 25 = 200.
        val mGridViewWidth = itemImageSize + sidePadding * 2
        // Measures the longest label, wrapped after 6 characters as the cells show it, to get the
        // text height. The taller of the two layouts sizes both rows so they have equal height.
        var layout1 = StaticLayout(
            wrapText(longestText(items1), 6),
            textPaint,
            mGridViewWidth,
            Layout.Alignment.ALIGN_CENTER, 1.0f, itemTextSpacing.toFloat(), true
        )
        var layout2 = StaticLayout(
            wrapText(longestText(items2), 6),
            textPaint,
            mGridViewWidth,
            Layout.Alignment.ALIGN_CENTER, 1.0f, itemTextSpacing.toFloat(), true
        )
        val activeLayoutHeight = if (layout1.height >= layout2.height) layout1 else layout2

        val mScrollViewBottomMargin =
            context.resources.getDimensionPixelOffset(R.dimen.wm_common_shardDialog_scroll_view_bottom_margin2)

        if (!items1IsEmpty) {
            val gridRowView1 = view.findViewById<GridView>(R.id.gridRowView1)!!
            firstScrollView!!.overScrollMode = View.OVER_SCROLL_NEVER
            var visibleCount1 = 0
            items1.forEach { toolbarItem ->
                if (View.VISIBLE == toolbarItem.visibility) visibleCount1++
            }
            gridRowView1.columnWidth = mGridViewWidth
            // One column per visible item keeps each grid to a single row that scrolls
            // horizontally.
            gridRowView1.numColumns = visibleCount1
            val layoutParams = gridRowView1.layoutParams
            gridRowView1.setPadding(
                gridPadding,
                gridRowView1.paddingTop,
                gridPadding,
                gridRowView1.paddingBottom
            )
            // With 4 visible items, a 200 cell width and 27 grid padding, the row is 4 * 200 + 27
            // + 27 = 854 pixels wide.
            viewWidth1 =
                (mGridViewWidth * visibleCount1) + gridPadding + gridPadding
            layoutParams.width = viewWidth1
            // Row height is icon height, gap to text, tallest label layout and the bottom margin.
            layoutParams.height =
                itemImageSize + itemTextMargin + activeLayoutHeight.height + mScrollViewBottomMargin
            gridRowView1.layoutParams = layoutParams
            gridRowView1.adapter = ShareActionAdapter(context, items1, center)
            gridRowView1.selector = ColorDrawable(Color.TRANSPARENT)
            gridRowView1.onItemClickListener = itemClickListener
        }

        if (!items2IsEmpty) {
            val gridRowView2 = view.findViewById<GridView>(R.id.gridRowView2)!!
            secondScrollView!!.overScrollMode = View.OVER_SCROLL_NEVER
            gridRowView2.isSmoothScrollbarEnabled = false
            var visibleCount2 = 0
            items2.forEach { toolbarItem ->
                if (View.VISIBLE == toolbarItem.visibility) visibleCount2++
            }
            gridRowView2.columnWidth = mGridViewWidth
            gridRowView2.numColumns = visibleCount2
            val layoutParams = gridRowView2.layoutParams
            gridRowView2.setPadding(
                gridPadding,
                gridRowView2.paddingTop,
                gridPadding,
                gridRowView2.paddingBottom
            )
            viewWidth2 =
                (mGridViewWidth * visibleCount2) + gridPadding + gridPadding
            layoutParams.width = viewWidth2
            layoutParams.height =
                itemImageSize + itemTextMargin + activeLayoutHeight.height + mScrollViewBottomMargin
            gridRowView2.layoutParams = layoutParams
            gridRowView2.numColumns = visibleCount2
            gridRowView2.adapter = ShareActionAdapter(context, items2, center)
            gridRowView2.selector = ColorDrawable(Color.TRANSPARENT)
            gridRowView2.onItemClickListener = itemClickListener
        }

        /* btn */
        val btn = view.findViewById<TextView>(R.id.actionSheetBottomBtn)!!
        btn.setText(R.string.wm_cancel)
        // Dismisses with animation only when showing, and calls onCancel every time, even without
        // a dialog.
        btn.setOnClickListener {
            val dialog1 = dialog

            if (dialog1 != null) {
                if (dialog1.isShowing) {
                    dialog1.dismissAnimated()
                }
            }
            onCancel()
        }

        // Empty rows are hidden rather than removed; their grids never get an adapter.
        if (items1IsEmpty) {
            firstScrollView!!.visibility = View.GONE
        }

        if (items2IsEmpty) {
            secondScrollView!!.visibility = View.GONE
        }

        // Posted so scroll view widths are measured first; scrolling is enabled only when the row
        // is wider than its scroll view. A row never filled keeps viewWidth 0, which gives false.
        view.post {
            this.firstScrollView!!.setMove(this.firstScrollView!!.width < this.viewWidth1)
            this.secondScrollView!!.setMove(this.secondScrollView!!.width < this.viewWidth2)
        }

        return view

    }

    fun setSidePadding(sidePadding: Int) {
        this.sidePadding = sidePadding
    }

    /**
     * Clears the cached content view after dismissing so the next show builds a new one. If
     * dismissAnimated throws a RuntimeException, it is caught and the cache is kept.
     */
    fun dismiss() {
        val dialog1 = dialog
        if (dialog1 != null) {
            if (isShowing()) {
                try {
                    dialog1.dismissAnimated()
                    // reset cache content view
                    contentView = null
                } catch (ex: RuntimeException) {
                    LogTag.DEFAULT
                }
            }
        }
    }

    fun setGridPadding(gridPadding: Int) {
        this.gridPadding = gridPadding
    }

    /**
     * Stores the title for later builds and updates the head at once if a view was already built.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        val textView = headView ?: return
        textView.text = this.title
    }

    fun isShowing(): Boolean {
        return dialog?.isShowing == true
    }

    /**
     * Forwards the listener to the dialog; with no dialog the call has no effect.
     */
    fun setOnDialogDismissListener(listener: (() -> Unit)?) {
        dialog?.apply {
            this.setOnDialogDismissListener(listener)
        }
    }

    /**
     * Recomputes padding exactly as getContentView does, so createView gets current values even
     * when called first from here.
     */
    fun show() {
        this.apply {
            val displayWidth: Int =
                if (this.mLand) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels
            // 重新计算项目之间的空隙，使项目居中排列。
            val void1 =
                (displayWidth - (itemImageSize * 5.2f).toInt()) / ((5.2f + 1).toInt() * 2)
            this.setSidePadding(void1)
            this.setGridPadding((void1 * 6 / 5.5f).toInt())
        }
        val dialog1 = dialog
        if (dialog1 != null) {
            if (contentView == null || needsRebuild) {
                contentView = createView(mCenter)
            }
            // The content view is set on every call, but the show animation runs only if the
            // dialog is not already showing.
            dialog1.setActionContentView(contentView, mCenter, mLand)
            if (!isShowing()) {
                dialog1.showAnimated()
            }
        }
    }

    fun setItemLists(lists: Array<List<ToolbarItem>>) {
        itemLists = lists
        // New lists only appear after the next show or getContentView rebuilds the view.
        needsRebuild = true
    }

}
