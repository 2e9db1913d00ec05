/*
 * Shows the in-meeting whiteboard panel: a RelativeLayout that inflates a board view, a toolbar,
 * portrait title-bar buttons, an edit button and a page turner, and rearranges them for portrait
 * or landscape. The view model drives it through the @VMProperty methods, which add toolbar
 * buttons, set enable states, show popups, action sheets and the save dialog. User clicks and
 * touches go back as viewModel.handle calls, each with a numeric action and usually a Variant map.
 * The fields portrait, toolbarVisibility and pageTurnerShown keep layout state between calls,
 * because the orientation switches only touch views while the panel is visible and setVisibility
 * reapplies them when it is shown. As an ImmersiveController it reports its three bars and toggles
 * the edit button and page turner, and recycle hides the panel before freeing the board's bitmaps.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Environment
import android.util.AttributeSet
import android.util.SparseArray
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.ktextensions.getMarginParams
import com.tencent.wemeet.ktextensions.setTopCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.api.ImmersiveController
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.InMeetingWhiteBoardPanelBinding
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardToolbar.ButtonConfig
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetLimitFreeItem
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.view.immersive.ImmersiveBarsLayout
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setMarginBottom
import com.tencent.wemeet.sdk.view.setMarginTop
import com.tencent.wemeet.uikit.widget.alert.WMAlertDialog
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup
import java.io.File

@WemeetModule(name = "screen_share")
class InMeetingWhiteBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = 0
) : RelativeLayout(context, attrs, style), View.OnClickListener, ImmersiveController,
    InMeetingWhiteBoardToolbar.OnItemClickCallback, MVVMView<StatefulViewModel> {
    override val viewModelType: Int = 299023846

    /**
     * The tag values double as the item ids the view model sends, so they must match those ids:
     * the same number is used as a view tag, as the key into toolbarIcons and as the "id" sent
     * back on click.
     */
    companion object {
        private const val BTN_TAG_UNDO = 11
        private const val BTN_TAG_REDO = 12
        private const val BTN_TAG_ADD_BOARD = 20
        private const val BTN_TAG_FOLD = 1
        private const val BTN_TAG_BRUSH = 5
        private const val BTN_TAG_HIGHLIGHT = 6
        private const val BTN_TAG_ERASER = 10
        private const val BTN_TAG_MORE = 13
        private const val BTN_TAG_CLEAR = 15
        private const val BTN_TAG_ARROW = 9

        /**
         * Icon lookup per tag, read when onBindToolbarCooperationItems adds a button and when
         * onItemClick dispatches. A tag with no entry gets a null config when added and produces
         * no action when clicked.
         */
        private val toolbarIcons = SparseArray<ButtonConfig>().also {
            it.put(
                BTN_TAG_FOLD, ButtonConfig(
                    608033136,
                    R.drawable.wm_white_board_fold_default
                )
            )
            it.put(
                BTN_TAG_BRUSH, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_brush
                )
            )
            it.put(
                BTN_TAG_HIGHLIGHT, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_light_brush
                )
            )
            it.put(
                BTN_TAG_ERASER, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_eraser
                )
            )
            it.put(
                BTN_TAG_UNDO, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_toolbar_cancel
                )
            )
            it.put(
                BTN_TAG_REDO, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_toolbar_redo
                )
            )
            it.put(
                BTN_TAG_CLEAR, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_toolbar_clear
                )
            )
            it.put(
                BTN_TAG_MORE, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_more
                )
            )
            it.put(
                BTN_TAG_ARROW, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_arrow
                )
            )
            it.put(
                BTN_TAG_ADD_BOARD, ButtonConfig(
                    608033136,
                    R.drawable.wm_btn_selector_white_board_toolbar_add_board
                )
            )
        }
    }

    /**
     * Only written, in onBrushAttributeItems, from the "cur_toolbar_item_id" key.
     */
    private var curToolbarItemId: Int = -1
    /**
     * Set by the two layout switches even when the panel is hidden, so updateImmersiveMode always
     * sees the latest orientation.
     */
    private var portrait = true
    private val doubleTapListener = TapGestureListener()
    private val gestureDetector = GestureDetector(context, doubleTapListener)
    private val binding: InMeetingWhiteBoardPanelBinding = InMeetingWhiteBoardPanelBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Mirrors the toolbar's visibility as last set by updateToolbarLayout. setBarsVisible and the
     * portrait page-turner margin both read it, so it must change together with
     * wbToolbar.visibility.
     */
    private var toolbarVisibility = View.GONE
    /**
     * Remembers the view model's last page-turner request, so setBarsVisible only brings the page
     * turner back if it was meant to be shown.
     */
    private var pageTurnerShown = false
    /**
     * Holds the sheet opened by onMoreItemsProp, so an orientation change can close it.
     */
    private var actionSheet: ActionSheet? = null
    /**
     * The tips popup currently on screen, kept so a later hide request can dismiss it.
     */
    private var annotationTipsPopup: BalloonPopup? = null

    /**
     * Click wiring for the exit, edit and portrait undo/redo/add-board buttons, plus the toolbar
     * item callback. The portrait undo/redo/add-board buttons only get the Int tag that onClick
     * reads in onBindToolbarCooperationItems.
     */
    init {
        isHorizontalScrollBarEnabled = false
        binding.apply {
            tvWhiteBoardExitPortrait.setOnClickListener(this@InMeetingWhiteBoardView)
            btnWhiteBoardExitLandscape.setOnClickListener(this@InMeetingWhiteBoardView)
            btnWhiteBoardRedoPortrait.setOnClickListener(this@InMeetingWhiteBoardView)
            btnWhiteBoardCancelPortrait.setOnClickListener(this@InMeetingWhiteBoardView)
            btnWhiteBoardAddBoardPortrait.setOnClickListener(this@InMeetingWhiteBoardView)
            btnWhiteBoardEdit.setOnClickListener(this@InMeetingWhiteBoardView)
            wbToolbar.onItemClickCallback = this@InMeetingWhiteBoardView
        }
    }

    /**
     * Builds a rationale message that includes the app name and a settings label from the hosting
     * base activity, then asks for WRITE_EXTERNAL_STORAGE. The save flag and this view go to
     * SaveBoardPermissionCallback, which receives the outcome.
     */
    internal fun checkStoragePermission(save: Boolean) {
        val baseActivity = MVVMViewHelper.getBaseActivity(this)
        val appName = AppNameHelper.getAppName(baseActivity)
        val message = baseActivity.getString(
            com.tencent.wemeet.module.base.R.string.wm_permission_storage_rationale,
            appName
        )
        val settingsName =
            baseActivity.getString(com.tencent.wemeet.module.base.R.string.wm_permission_storage_settings)
        baseActivity.requestPermissionWithRationale(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            settingsName,
            message,
            SaveBoardPermissionCallback(save, this)
        )
    }

    /**
     * Applies the view model's toolbar state. The page turner's bottom margin uses the exit-width
     * dimension when the edit button is hidden and the edit-margin dimension when it is shown. The
     * board only accepts input while the edit button is hidden, so for example (hide = true,
     * hideExitEdit = false) leaves a read-only board with the edit button visible.
     */
    private fun updateToolbarLayout(hide: Boolean, hideExitEdit: Boolean) {
        toolbarVisibility = if (hide) View.GONE else View.VISIBLE
        binding.wbToolbar.visibility = if (hide) View.GONE else View.VISIBLE
        binding.btnWhiteBoardEdit.visibility = if (hideExitEdit) View.GONE else View.VISIBLE
        if (hideExitEdit) {
            binding.layoutWhiteBoardPage.setMarginBottom(resources.getDimension(R.dimen.wm_white_board_landscape_exit_width)
                .toInt())
        } else {
            binding.layoutWhiteBoardPage.setMarginBottom(resources.getDimension(R.dimen.wm_white_board_landscape_edit_margin_start)
                .toInt())
        }
        setWbViewEnable(hideExitEdit)
    }

    private fun setWbViewEnable(enable: Boolean) {
        binding.whiteBoardViewContainer.binding.whiteBoardView.isEnabled = enable
    }

    /**
     * Landscape keeps undo, redo, clear and add-board in the collapsed toolbar and drops the
     * portrait title rect, so the board needs no top margin. The page turner moves to the top; the
     * opposite alignment rule is removed first so the two rules never both apply.
     */
    private fun switchToLandscapeLayout() {
        portrait = false
        // Skipped while hidden. setVisibility(VISIBLE) calls this again with the current
        // orientation.
        if (visibility != VISIBLE) return
        binding.apply {
            clWhiteBoardExitPortraitRect.visibility = View.GONE
            btnWhiteBoardExitLandscape.visibility = View.VISIBLE
            wbToolbar.findButtonByTag(BTN_TAG_UNDO)?.visibility = View.VISIBLE
            wbToolbar.findButtonByTag(BTN_TAG_REDO)?.visibility = View.VISIBLE
            wbToolbar.findButtonByTag(BTN_TAG_CLEAR)?.visibility = View.VISIBLE
            wbToolbar.findButtonByTag(BTN_TAG_ADD_BOARD)?.visibility = View.VISIBLE
            wbToolbar.collapse()
            whiteBoardViewContainer.binding.whiteBoardView.setMarginTop(0)
            layoutWhiteBoardPage.run {
                val lp: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.topMargin =
                    resources.getDimension(R.dimen.wm_white_board_landscape_edit_margin_start)
                        .toInt()
                layoutParams = lp
            }
            dismissActionSheet()
        }
    }

    /**
     * Portrait shows the title rect, which has its own undo, redo and add-board buttons, so those
     * toolbar copies and clear are hidden and the toolbar is expanded. The board is pushed below
     * the title bar, and the page turner moves to the bottom.
     */
    private fun switchToPortraitLayout() {
        portrait = true
        if (visibility != VISIBLE) return
        binding.clWhiteBoardExitPortraitRect.visibility = View.VISIBLE
        binding.btnWhiteBoardExitLandscape.visibility = View.GONE
        binding.apply {
            wbToolbar.findButtonByTag(BTN_TAG_UNDO)?.visibility = View.GONE
            wbToolbar.findButtonByTag(BTN_TAG_REDO)?.visibility = View.GONE
            wbToolbar.findButtonByTag(BTN_TAG_CLEAR)?.visibility = View.GONE
            wbToolbar.findButtonByTag(BTN_TAG_ADD_BOARD)?.visibility = View.GONE
            wbToolbar.expand()
            whiteBoardViewContainer.binding.whiteBoardView.setMarginTop(resources.getDimension(R.dimen.wm_white_board_title_bar_height)
                .toInt())
            layoutWhiteBoardPage.run {
                val lp: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                // Same two margins as updateToolbarLayout, but chosen by toolbar visibility
                // instead of by the edit button.
                if (toolbarVisibility == View.VISIBLE) {
                    lp.bottomMargin =
                        resources.getDimension(R.dimen.wm_white_board_landscape_exit_width).toInt()
                } else {
                    lp.bottomMargin =
                        resources.getDimension(R.dimen.wm_white_board_landscape_edit_margin_start)
                            .toInt()
                }
                layoutParams = lp
            }
            dismissActionSheet()
        }
    }

    /**
     * Cancels only a sheet that is on screen; a null or already closed sheet is left alone.
     */
    private fun dismissActionSheet() {
        actionSheet?.run {
            if (isShowing) {
                cancel()
            }
        }
    }

    /**
     * While the panel is visible, fullscreen mode is turned off and the status bar shows only in
     * portrait. Once hidden, fullscreen is turned back on and the status bar is always shown.
     */
    private fun updateImmersiveMode() {
        if (visibility == View.VISIBLE) {
            val systemBarHelper = SystemBarHelper
            systemBarHelper.setFullscreenMode(activity, false)
            systemBarHelper.setStatusBarVisibleForActivity(activity, portrait)
        } else {
            val systemBarHelper = SystemBarHelper
            systemBarHelper.setFullscreenMode(activity, true)
            systemBarHelper.setStatusBarVisibleForActivity(activity, true)
        }
    }

    /**
     * 保存白板内容
     */
    internal fun saveBoard() {
        // Relative folder under the standard Pictures directory named after the package, for
        // example "Pictures/<packageName>". The notifier is given this view.
        val expirePermission =
            Environment.DIRECTORY_PICTURES + File.separator + context.packageName
        binding.whiteBoardViewContainer.binding.whiteBoardView.saveTabBitmaps(expirePermission, WhiteBoardStateNotifierAlt(this))
    }

    internal fun shareBoard() {
        // Same folder as saveBoard, but uses the board's saveBitmap with WhiteBoardStateNotifier
        // instead of saveTabBitmaps.
        val expirePermission =
            Environment.DIRECTORY_PICTURES + File.separator + context.packageName
        binding.whiteBoardViewContainer.binding.whiteBoardView.saveBitmap(expirePermission, WhiteBoardStateNotifier(this))
    }

    /**
     * Acts only while the toolbar is not visible; with the toolbar up, the edit button and page
     * turner stay as they are. The page turner reappears only if the view model last asked for it,
     * for example visible = true with pageTurnerShown = false keeps it gone.
     */
    override fun setBarsVisible(visible: Boolean) {
        if (toolbarVisibility != View.VISIBLE) {
            binding.btnWhiteBoardEdit.visibility = if (visible) View.VISIBLE else View.GONE
            binding.layoutWhiteBoardPage.visibility =
                if (visible && pageTurnerShown) View.VISIBLE else View.GONE
        }
    }

    /**
     * needConfirm is not read; the request always goes through the storage permission check with
     * save = false.
     */
    @VMProperty(name = 410108)
    fun OnSaveCurBoard(needConfirm: Boolean) {
        checkStoragePermission(false)
    }

    @VMProperty(name = 410122)
    fun OnShowPageTurner(show: Boolean) {
        binding.layoutWhiteBoardPage.visibility = if (show) View.VISIBLE else View.GONE
        pageTurnerShown = show
    }

    /**
     * With "show" true, one button is added per entry of "clear_type_list", each carrying its
     * "clear_type" to ClearTypeClickListener, then a cancel button. An empty list gives a sheet
     * with only cancel. The view's context must be an Activity for the sheet lookup cast, and no
     * sheet is shown when the manager returns none.
     */
    @VMProperty(name = 410109)
    fun OnShowToolbarClearItems(params: Variant.Map) {
        val show = params.get("show").asBoolean()
        if (show) {
            val type = params.get("clear_type_list").asList()
            val sheet = ActionSheetManager.getForActivity(context as Activity) as ActionSheet?
            sheet?.run {
                type.forEach {
                    val item = it.asMap()
                    val clearType = item.get("clear_type").asInt()
                    addButton(
                        item.get("clear_text").asString(),
                        0,
                        ClearTypeClickListener(this@InMeetingWhiteBoardView, clearType)
                    )
                }
                setOnButtonClickListener(ClearItemsDismissListener(this))
                addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
                showAnimated()
            }
        } else {
            val sheet = ActionSheetManager.getForActivity(context as Activity) as ActionSheet?
            sheet?.run {
                dismissAnimated()
            }
        }
    }

    /**
     * Expects the boolean keys "toolbar_hidden" and "exit_edit_button_hidden".
     */
    @VMProperty(name = 410103)
    fun OnToolbarUpdate(params: Variant.Map) {
        updateToolbarLayout(params.getBoolean("toolbar_hidden"), params.getBoolean("exit_edit_button_hidden"))
    }

    /**
     * Shared by toolbar buttons and, through onClick, the portrait buttons. The tag is sent back
     * under "id", so the view model tells the buttons apart by that value.
     */
    override fun onItemClick(id: Int) {
        toolbarIcons[id]?.let {
            viewModel.handle(it.actionId, Variant.ofMap("id" to id))
        }
    }

    /**
     * Forwards the bubble's picked thickness under the "thickness" key.
     */
    override fun onItemSelect(thickness: Int) {
        viewModel.handle(1062345111, Variant.ofMap("thickness" to thickness))
    }

    /**
     * Forwards a colour int under "color_int".
     */
    override fun onItemDeselect(colorInt: Int) {
        viewModel.handle(30635335, Variant.ofMap("color_int" to colorInt))
    }

    /**
     * 收到显示画笔属性列表的回调
     */
    @VMProperty(name = 410102)
    fun onBrushAttributeItems(params: Variant.Map) {
        val show = params.get("show").asBoolean()
        val colorList = params.get("color_list").asList()
        val thicknessList = params.get("thickness_list").asList()
        curToolbarItemId = params.get("cur_toolbar_item_id").asInt()
        // The toolbar itself builds the bubble content from the colour and thickness lists.
        binding.wbToolbar.showBrushBubble(show, colorList, thicknessList)
    }

    @VMProperty(name = 410124)
    fun showFistAnnotationTips(param: Variant.Map) {
        // The More button (tag 13) must already be in the toolbar, i.e.
        // onBindToolbarCooperationItems must have run, before a show request arrives.
        val show = param.getBoolean("pop_show")
        // A new popup is built on every call; the shown one is kept so the dismiss branch acts on
        // the popup shown by an earlier call.
        val balloonPopup =
            BalloonPopup(context, Gravity.TOP)
        var content = param.getString("pop_content_text")
        // Text longer than 11 characters is split after the 11th. A 15-character text becomes 11
        // characters, a newline, then the last 4.
        if (content.length > 11) {
            content = "${content.substring(0, 11)}\n${content.substring(11)}"
        }
        balloonPopup.setText(content)
        balloonPopup.setKnowText(param.getString("pop_know_text"))
        balloonPopup.setShowCloseIcon(true)
        balloonPopup.setDismissDelay(0)
        if (show) {
            val tipsView = binding.wbToolbar.findButtonByTag(BTN_TAG_MORE)!!
            balloonPopup.showAt(tipsView)
            annotationTipsPopup = balloonPopup
        } else {
            annotationTipsPopup?.dismiss()
            annotationTipsPopup = null
        }
    }

    /**
     * Nothing is shown once the view model is detached. The main action ("all_page_text") goes to
     * SaveClickListener and the secondary ("current_page_text") to SaveRequestListener; the alert
     * action uses the save-cancel colour.
     */
    @VMProperty(name = 410121)
    fun onSaveItemsProp(params: Variant.Map) {
        if (!isViewModelAttached() || context == null) {
            return
        }
        WMAlertDialog.Builder(context).apply {
            setTitle(params.getString("title"))
            setContent(params.getString("content"))
            setMainAction(params.getString("all_page_text"), mainClickAction = SaveClickListener(this@InMeetingWhiteBoardView))
            setSecondaryAction(params.getString("current_page_text"), secondaryClickAction = SaveRequestListener(this@InMeetingWhiteBoardView))
            setAlertAction(params.getString("negative_action_text"), getColor(R.color.wm_white_board_save_cancel_color))
        }.build().show()
    }

    /**
     * 收到需要显示工具栏更多按钮展开的item列表
     */
    @VMProperty(name = 410101)
    fun onMoreItemsProp(params: Variant.List) {
        // The sheet is stored in the field before it is filled, so dismissActionSheet can close it
        // on an orientation switch.
        actionSheet = ActionSheetManager.getForActivity(context as Activity) as ActionSheet?
        if (actionSheet == null) return
        val count = params.sizeDeprecated()
        for (i in 0 until count) {
            // Each entry is copied, so MoreItemClickListener keeps its own map rather than the
            // view model's list element.
            val item = params.get(i).asMap().copy()
            // A missing "is_show_limit_free_icon" key counts as false, giving no badge drawable
            // and empty tips text. The tips colour is parsed separately and falls back to
            // transparent when its key is absent.
            val isNeedShowLimitFreeIcon =
                item.has("is_show_limit_free_icon") && item.getBoolean(
                    "is_show_limit_free_icon"
                )
            val resId =
                if (isNeedShowLimitFreeIcon) com.tencent.wemeet.module.base.R.drawable.wm_bg_limit_free else 0
            val tipsContent =
                if (isNeedShowLimitFreeIcon) item.getString("limit_free_tips") else ""
            val tipsBgColor = if (item.has(
                    "limit_free_tips_color"
                )
            ) item.getString("limit_free_tips_color")
                .toColorOrDefault() else Color.TRANSPARENT
            // In landscape the toolbar already shows clear, so the sheet leaves it out. In
            // portrait, where the toolbar's clear is hidden, it stays.
            if (item.getInt("id") == BTN_TAG_CLEAR && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) continue
            actionSheet!!.addButtonWithTextInRightIcon(
                item.getString("title"),
                0,
                0,
                ActionSheetLimitFreeItem(
                    resId,
                    tipsContent,
                    tipsBgColor
                ),
                MoreItemClickListener(item, this@InMeetingWhiteBoardView)
            )
        }
        actionSheet!!.setOnButtonClickListener(MoreItemDismissListener(actionSheet!!))
        actionSheet!!.addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
        actionSheet!!.showAnimated()
    }

    /**
     * 修改撤销按钮的enable
     */
    @VMProperty(name = 410105)
    fun onItemUndoEnable(enable: Boolean) {
        // Undo has two views, the portrait title-bar button and the toolbar button, and both are
        // kept in step.
        binding.btnWhiteBoardCancelPortrait.isEnabled = enable
        binding.wbToolbar.findButtonByTag(BTN_TAG_UNDO)?.isEnabled = enable
    }

    /**
     * 修改反撤销按钮的enable
     */
    @VMProperty(name = 410106)
    fun onItemRedoEnable(enable: Boolean) {
        // Same pairing as undo, for the portrait and toolbar redo buttons.
        binding.btnWhiteBoardRedoPortrait.isEnabled = enable
        binding.wbToolbar.findButtonByTag(BTN_TAG_REDO)?.isEnabled = enable
    }

    /**
     * Only the images change, on both the portrait and toolbar add-board buttons; their enabled
     * flags are not touched here.
     */
    @VMProperty(name = 410123)
    fun onAddBoardEnable(enable: Boolean) {
        if (enable) {
            binding.btnWhiteBoardAddBoardPortrait.setImageResource(R.drawable.wm_white_board_add_board_normal)
            binding.wbToolbar.findButtonByTag(BTN_TAG_ADD_BOARD)?.run {
                setTopCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_white_board_toolbar_add_board_normal)
            }
        } else {
            binding.btnWhiteBoardAddBoardPortrait.setImageResource(R.drawable.wm_white_board_add_board_disabled)
            binding.wbToolbar.findButtonByTag(BTN_TAG_ADD_BOARD)?.run {
                setTopCompoundDrawablesWithIntrinsicBounds(R.drawable.wm_white_board_toolbar_add_board_disabled)
            }
        }
    }

    @VMProperty(name = 410104)
    fun onSelectedBrushItem(params: Variant.Map) {
        val targetSelectTag = params.getInt("selected_item_id")
        val preSelectedId = params.getInt("unselected_item_id")
        // The toolbar moves the selection from the previously selected id to the new one.
        binding.wbToolbar.updateSelection(targetSelectTag, preSelectedId)
    }

    @VMProperty(name = 410100)
    fun onBindToolbarCooperationItems(itemsConfig: Variant.List) {
        // Undo, redo and add-board also exist as portrait title-bar buttons. Tagging them with the
        // id lets onClick route them through onItemClick like their toolbar copies.
        itemsConfig.forEach {
            val itemConfig = it.asMap()
            val id = itemConfig.get("id").asInt()
            when (id) {
                BTN_TAG_UNDO -> {
                    binding.btnWhiteBoardCancelPortrait.tag = id
                    binding.btnWhiteBoardCancelPortrait.setOnClickListener(this)
                }

                BTN_TAG_REDO -> {
                    binding.btnWhiteBoardRedoPortrait.tag = id
                    binding.btnWhiteBoardRedoPortrait.setOnClickListener(this)
                }

                BTN_TAG_ADD_BOARD -> {
                    binding.btnWhiteBoardAddBoardPortrait.tag = id
                    binding.btnWhiteBoardAddBoardPortrait.setOnClickListener(this)
                }

                else -> {}
            }
            // Every item, including those three, is also added to the toolbar; which copy is
            // visible is decided by the layout switch below.
            binding.wbToolbar.addButton(id, itemConfig.get("title").asString(), toolbarIcons[id])
        }
        // Applied after adding, so the new toolbar buttons get the visibility that fits the
        // current orientation.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchToLandscapeLayout()
        } else {
            switchToPortraitLayout()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvWhiteBoardExitPortrait -> {
                // Both exit buttons send the same action.
                viewModel.handle(306817177)
            }

            R.id.btnWhiteBoardExitLandscape -> {
                viewModel.handle(306817177)
            }

            R.id.btnWhiteBoardEdit -> {
                viewModel.handle(894808693)
            }
        }
        // The portrait undo, redo and add-board buttons carry their item id as an Int tag.
        // Forwarding it makes them act exactly like their toolbar buttons.
        if (arrayOf(
                binding.btnWhiteBoardCancelPortrait.id,
                binding.btnWhiteBoardRedoPortrait.id,
                binding.btnWhiteBoardAddBoardPortrait.id
            ).contains(v?.id)
        ) {
            onItemClick(v?.tag as Int)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewModelAttached(vm: StatefulViewModel) {
        gestureDetector.setOnDoubleTapListener(doubleTapListener)
        // The panel consumes every touch after feeding it to the gesture detector, so touches do
        // not reach views behind it.
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            true
        }
        binding.whiteBoardViewContainer.binding.whiteBoardView.setOnTouchListener { _, _ ->
            // A touch on the board closes the brush bubble if it is open
            if (binding.wbToolbar.isBubbleVisible()) {
                viewModel.handle(798245385)
            }
            true
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // isShown also needs every ancestor to be visible; a hidden panel is relaid out by
        // setVisibility when it next appears.
        if (isShown) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                switchToPortraitLayout()
            } else {
                switchToLandscapeLayout()
            }
            updateImmersiveMode()
        }
    }

    /**
     * The board view always follows the panel's visibility. On VISIBLE the layout for the current
     * orientation is applied again, since the switch methods skip their view changes while hidden.
     * System bars are updated for every visibility change.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        binding.whiteBoardViewContainer.binding.whiteBoardView.visibility = visibility
        if (visibility == View.VISIBLE) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                switchToLandscapeLayout()
            } else {
                switchToPortraitLayout()
            }
        }
        updateImmersiveMode()
    }

    /**
     * 是否处于沉浸式状态
     */
    override fun isImmersive(): Boolean {
        return visibility == VISIBLE
    }

    /**
     * 顶部工具栏
     */
    override fun getTopBar(): ImmersiveBarsLayout.ImmersiveBarItem {
        // Bar ids passed here are 16 for the portrait title rect, 32 for the toolbar and 64 for
        // the edit button.
        return ImmersiveBar(16, binding.clWhiteBoardExitPortraitRect)
    }

    /**
     * 底部工具栏
     */
    override fun getBottomBar(): ImmersiveBarsLayout.ImmersiveBarItem {
        return ImmersiveBar(32, binding.wbToolbar.toolbarView)
    }

    override fun getSideBar(): ImmersiveBarsLayout.ImmersiveBarItem {
        return ImmersiveBar(64, binding.btnWhiteBoardEdit)
    }

    /**
     * Wraps one panel view for the immersive bars layout.
     */
    inner class ImmersiveBar(
        private val id: Int,
        private val view: View
    ) : ImmersiveBarsLayout.ImmersiveBarItem {
        override val barId: Int get() {
            return id
        }

        /**
         * Counts as hidden when the panel is not visible or the wrapped view is not attached to a
         * window.
         */
        override val isHidden: Boolean get() {
            return !isImmersive() || !view.isAttachedToWindow
        }

        /**
         * The width argument is ignored. The result is the view's current height plus its vertical
         * margins, for example 48 px with margins 8 and 4 gives 60, and 48 when it has no margin
         * params.
         */
        override fun measureHeight(width: Int): Int {
            val marginParams = view.getMarginParams()
            val layoutParamsHeight = if (marginParams != null) {
                marginParams.run { topMargin + bottomMargin }
            } else {
                0
            }

            return view.height + layoutParamsHeight
        }
    }

    fun recycle() {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "tmboardKP:InmeetingWhiteBoardView recycle jni resource.",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // Goes through the setVisibility override, so the board view is hidden and the system bars
        // restored before its bitmaps are released.
        visibility = View.GONE
        binding.whiteBoardViewContainer.binding.whiteBoardView.recycleBitmap()
    }

}
