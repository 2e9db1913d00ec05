/*
 * Hosts the in-meeting whiteboard cooperation toolbar and passes its input to a view model. View
 * model properties, keyed by numeric names, push in the toolbar buttons, the brush bubble
 * contents, the selection, the undo and redo enabled states, the toolbar visibility, and action
 * sheets for clear and extra items. Taps go back through getViewModel().handle, using action ids
 * from the static toolbarItems table. Portrait and landscape use opposite placements for undo,
 * redo and clear; the layout is reapplied after binding, on becoming visible and on configuration
 * change. Saving a video frame runs in viewModelScope and recycles the bitmap when the job ends.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.module.screenshare.databinding.CooperationViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheet
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetLimitFreeItem
import com.tencent.wemeet.sdk.base.widget.actionsheet.ActionSheetManager
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.provider.ProviderRegistry
import com.tencent.wemeet.sdk.util.AppNameHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 协同工具栏
 */
@WemeetModule(name = "screen_share")
class InMeetingCooperationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), InMeetingWhiteBoardToolbar.OnItemClickCallback,
    View.OnClickListener,
    MVVMView<StatefulViewModel> {
    override val viewModelType: Int = 538187970

    /**
     * Inflated and attached to this layout during construction, so the binding's children exist
     * before the init block and before any property callback.
     */
    val binding: CooperationViewBinding = CooperationViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** 当前选中的Toolbar Item Id*/
    private var currentToolbarItemId = -1

    /**
     * Kept so that a later hide signal dismisses the same sheet that was last shown.
     */
    private var clearItemsSheet: ActionSheet? = null

    /**
     * Kept so that orientation refreshes can cancel it through dismissMoreItemsSheet while it is
     * showing.
     */
    private var moreItemsSheet: ActionSheet? = null

    init {
        // Registering here routes toolbar taps, thickness picks and color picks into onItemClick,
        // onItemSelect and onItemDeselect.
        binding.toolbar.onItemClickCallback = this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
    }

    /**
     * Ids missing from toolbarItems are ignored. Otherwise the entry's action id is sent with the
     * button id; for example, a tap on 10 sends 608033136 with id 10. The standalone undo and redo
     * buttons also reach here through onClick.
     */
    override fun onItemClick(buttonId: Int) {
        val action = toolbarItems[buttonId] ?: return
        getViewModel().handle(action.actionId, Variant.ofMap("id" to buttonId))
    }

    override fun onItemSelect(thickness: Int) {
        getViewModel().handle(1062345111, Variant.ofMap("thickness" to thickness))
    }

    override fun onItemDeselect(color: Int) {
        getViewModel().handle(30635335, Variant.ofMap("color_int" to color))
    }

    @VMProperty(name = 410109)
    fun OnShowToolbarClearItems(data: Variant.Map) {
        // When show is false, only the last sheet is dismissed and the list is not read.
        if (!data["show"].asBoolean()) {
            clearItemsSheet?.dismissAnimated()
        } else {
            val clearTypeList = data["clear_type_list"].asList()
            // The cast requires the context to be an Activity. The manager's result replaces the
            // earlier reference.
            clearItemsSheet = ActionSheetManager.getForActivity(context as Activity) as ActionSheet?
            clearItemsSheet?.apply {
                for (clearTypeValue in clearTypeList) {
                    val clearType = clearTypeValue.asMap()
                    val clearTypeId = clearType["clear_type"].asInt()
                    // Each option captures its own clearTypeId, so its click reports that option's
                    // clear_type.
                    addButton(clearType["clear_text"].asString(), 0) { _, _, _ ->
                        getViewModel().handle(
                            554350290,
                            Variant.ofMap("clear_type" to clearTypeId)
                        )
                    }
                }
                // Closes the sheet once a button is clicked.
                setOnButtonClickListener { _, _, _ ->
                    dismissAnimated()
                }
                addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
            }?.showAnimated()
        }
    }

    @VMProperty(name = 410100)
    fun onBindToolbarCooperationItems(itemsConfig: Variant.List) {
        // Each entry supplies an id and a title. The icon config comes from toolbarItems and is
        // null for ids not in the table.
        for (item in itemsConfig) {
            val itemConfig = item.asMap()
            val buttonId = itemConfig["id"].asInt()

            // 11: undo, 12: redo
            when (buttonId) {
                // Ids 11 and 12 are also wired to the standalone buttons. The tag holds the id so
                // that onClick can send it back through onItemClick.
                11 -> {
                    binding.undoButton.tag = buttonId
                    binding.undoButton.setOnClickListener(this)
                }
                12 -> {
                    binding.redoButton.tag = buttonId
                    binding.redoButton.setOnClickListener(this)
                }
            }
            binding.toolbar.addButton(
                buttonId,
                itemConfig["title"].asString(),
                toolbarItems[buttonId]
            )
        }
        // The layout is refreshed after the buttons are added, so the show/hide rules for 11, 12
        // and 15 also cover the new buttons.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshLandscapeLayout()
        } else {
            refreshPortraitLayout()
        }
    }

    @VMProperty(name = 410101)
    fun onMoreItemsProp(itemsConfig: Variant.List) {
        // The sheet is rebuilt from itemsConfig each time the property arrives. If the manager
        // returns null, nothing is shown.
        moreItemsSheet = ActionSheetManager.getForActivity(context as Activity) as ActionSheet?
        val itemCount = itemsConfig.sizeDeprecated()
        if (moreItemsSheet != null) {
            for (i in 0 until itemCount) {
                // The copy is what the click lambda reads the id from later.
                val item = itemsConfig[i].asMap().copy()
                // The limit-free badge appears only when the flag exists and is true. Otherwise
                // the resource is 0 and the tip is empty. A missing tip color falls back to
                // transparent.
                val showLimitFreeIcon =
                    item.has("is_show_limit_free_icon") && item.getBoolean("is_show_limit_free_icon")

                val limitFreeRes =
                    if (showLimitFreeIcon) com.tencent.wemeet.module.base.R.drawable.wm_bg_limit_free else 0
                val limitFreeTips =
                    if (showLimitFreeIcon) item.getString("limit_free_tips") else ""
                val limitFreeTextColor = if (item.has("limit_free_tips_color")) item.getString(
                    "limit_free_tips_color"
                ).toColorOrDefault() else Color.TRANSPARENT

                // the clear item (15) is not offered in landscape
                if (item.getInt("id") == 15
                    && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
                    continue
                }
                moreItemsSheet?.addButtonWithTextInRightIcon(
                    item.getString("title"),
                    0,
                    0,
                    ActionSheetLimitFreeItem(limitFreeRes, limitFreeTips, limitFreeTextColor)
                ) { _, _, _ ->
                    // 14: save video
                    if (item.getInt("id") == 14) {
                        // The storage request comes before the id is forwarded. The id is
                        // forwarded either way.
                        requestStoragePermission()
                    }
                    // Every extra item reports under the same action id as the toolbar entries, so
                    // only the id in the payload tells them apart.
                    getViewModel().handle(
                        608033136,
                        Variant.ofMap("id" to item.getInt("id"))
                    )
                }
            }
            moreItemsSheet?.apply {
                setOnButtonClickListener { _, _, _ ->
                    dismissAnimated()
                }
                addCancelButton(com.tencent.wemeet.module.base.R.string.wm_cancel)
            }?.showAnimated()
        }
    }

    @VMProperty(name = 410102)
    fun onBrushAttributeItems(newValue: Variant.Map) {
        // The show flag and both lists go unchanged to the toolbar bubble. The current item id is
        // stored on this view.
        val bubbleShow = newValue["show"].asBoolean()
        val colorValues = newValue["color_list"].asList()
        val thicknessValues = newValue["thickness_list"].asList()
        currentToolbarItemId = newValue["cur_toolbar_item_id"].asInt()
        binding.toolbar.showBrushBubble(bubbleShow, colorValues, thicknessValues)
    }

    @VMProperty(name = 410104)
    fun onSelectedBrushItem(newValue: Variant.Map) {
        val oldItemId = newValue.getInt("selected_item_id")
        val newItemId = newValue.getInt("unselected_item_id")
        binding.toolbar.updateSelection(oldItemId, newItemId)
    }

    @VMProperty(name = 410105)
    fun onItemUndoEnable(newValue: Boolean) {
        // Both the standalone button and its toolbar copy get the state, so whichever one the
        // current orientation shows stays correct.
        binding.undoButton.isEnabled = newValue
        binding.toolbar.findButtonByTag(11)?.isEnabled = newValue
    }

    @VMProperty(name = 410106)
    fun onItemRedoEnable(newValue: Boolean) {
        // Kept in step the same way as undo, for the standalone and toolbar redo buttons.
        binding.redoButton.isEnabled = newValue
        binding.toolbar.findButtonByTag(12)?.isEnabled = newValue
    }

    @VMProperty(name = 995057)
    fun updateToolbar(show: Boolean) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[Signal Cooperation] updateToolbar:$show", null,
            "unknown_file", "unknown_method", 0
        )
        // The toolbar and the undo/redo group share one visibility. The toolbar's resulting value
        // is then passed to the InMeetingView2 resolved for this view's activity.
        binding.toolbar.visibility = if (show) View.VISIBLE else View.GONE
        binding.leftTopUndoRedoLayout.visibility = if (show) View.VISIBLE else View.GONE
        ProviderRegistry.ServiceLookup(InMeetingView2::class.java).resolve(MVVMViewHelper.getActivity(this))
            .setBarVisibility(binding.toolbar.visibility)
    }

    override fun onClick(v: View?) {
        // Only the undo and redo buttons register this listener. Their tag is the button id set
        // during binding.
        if ((v?.id in arrayOf(binding.redoButton.id, binding.undoButton.id))) {
            onItemClick(v?.tag as Int)
            return
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only a change to this view's own visibility triggers a relayout. Changes on ancestors do
        // not.
        if (changedView == this && visibility == View.VISIBLE) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                refreshLandscapeLayout()
            } else {
                refreshPortraitLayout()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Skipped while the view is not shown; onVisibilityChanged applies the layout when it
        // becomes visible. Any orientation other than portrait takes the landscape path here.
        if (isShown) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                refreshPortraitLayout()
            } else {
                refreshLandscapeLayout()
            }
        }
    }

    /**
     * 竖屏下的布局
     */
    private fun layoutPortrait() {
        // In portrait the toolbar is expanded and its copies of undo (11), redo (12) and clear
        // (15) are hidden, because the standalone undo and redo buttons take over. Clear stays
        // available through the more sheet, which leaves out item 15 only in landscape.
        binding.toolbar.expand()
        binding.toolbar.findButtonByTag(11)?.visibility = View.GONE
        binding.toolbar.findButtonByTag(12)?.visibility = View.GONE
        binding.toolbar.findButtonByTag(15)?.visibility = View.GONE
        binding.editBtnGroupBackground.visibility = View.VISIBLE
        binding.redoButton.visibility = View.VISIBLE
        binding.undoButton.visibility = View.VISIBLE
    }

    /**
     * 横屏下的布局
     */
    private fun layoutLandscape() {
        // Mirror of the portrait layout: the toolbar is collapsed and carries undo, redo and
        // clear, and the standalone buttons and their background are hidden.
        binding.toolbar.collapse()
        binding.toolbar.findButtonByTag(11)?.visibility = View.VISIBLE
        binding.toolbar.findButtonByTag(12)?.visibility = View.VISIBLE
        binding.toolbar.findButtonByTag(15)?.visibility = View.VISIBLE
        binding.editBtnGroupBackground.visibility = View.GONE
        binding.redoButton.visibility = View.GONE
        binding.undoButton.visibility = View.GONE
    }

    private fun requestStoragePermission() {
        // The rationale text is formatted with the app name.
        val rationale = MVVMViewHelper.getActivity(this).getString(
            com.tencent.wemeet.module.base.R.string.wm_permission_storage_rationale,
            AppNameHelper.getAppName(MVVMViewHelper.getActivity(this))
        )
        val settingsTip =
            MVVMViewHelper.getActivity(this).getString(com.tencent.wemeet.module.base.R.string.wm_permission_storage_settings)
        MVVMViewHelper.getActivity(this).requestPermissionWithRationale(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            settingsTip, rationale, SavePermissionCallback(this)
        )
    }

    private fun refreshLandscapeLayout() {
        // Checks only this view's own visibility flag. The layout change is posted to run later on
        // the UI thread, while the more sheet is dismissed right away.
        if (visibility == View.VISIBLE) {
            post {
                layoutLandscape()
            }
            dismissMoreItemsSheet()
        }
    }

    private fun refreshPortraitLayout() {
        if (visibility == View.VISIBLE) {
            post {
                layoutPortrait()
            }
            dismissMoreItemsSheet()
        }
    }

    private fun dismissMoreItemsSheet() {
        // Cancels the sheet only if it is currently showing.
        if (moreItemsSheet?.isShowing == true) {
            moreItemsSheet?.cancel()
        }
    }

    internal fun saveVideoBitmap(bitmap: Bitmap?, view: View) {
        // A millisecond timestamp names both the temp image and the gallery entry.
        val fileName = "${System.currentTimeMillis()}"
        viewModelScope
            .launch(SaveImageErrorHandler(CoroutineExceptionHandler.Key, this)) {
                val activity: Activity = MVVMViewHelper.getActivity(this@InMeetingCooperationView)
                // The qrViewAdded flag is kept in the view model. If it is false, this call sets
                // it, adds QrViewInForeground to the root view and clears the flag after the temp
                // save; if it is already true, both steps are skipped.
                val isqrSave = getViewModel().get("qrViewAdded").asBoolean()
                if (!isqrSave) {
                    getViewModel().set("qrViewAdded", Variant.ofBoolean(true))
                    // The root view must be a FrameLayout. An exception inside this coroutine goes
                    // to SaveImageErrorHandler.
                    val decorView = view.rootView as FrameLayout
                    decorView.addView(QrViewInForeground(this@InMeetingCooperationView))
                }
                // A null bitmap gives an empty path, which leads to the log branch below.
                val imagePath = if (bitmap != null) {
                    Phantom.saveTempImage(activity, bitmap, fileName)
                } else ""
                if (!isqrSave) {
                    getViewModel().set("qrViewAdded", Variant.ofBoolean(false))
                }
                // The gallery save runs on the main dispatcher and is skipped when the path is
                // empty or the activity is finishing.
                withContext(Dispatchers.Main) {
                    if (!TextUtils.isEmpty(imagePath) && !activity.isFinishing) {
                        Phantom.saveImageToGallery(activity, fileName, imagePath)
                    } else {
                        LoggerHolder.log(
                            6, LogTag.DEFAULT.name, "Phantom.saveTempImage failed!", null,
                            "unknown_file", "unknown_method", 0
                        )
                    }
                }
            }.invokeOnCompletion {
                // Runs whenever the job ends, whether it completes, fails or is cancelled, so the
                // bitmap is always recycled.
                bitmap?.recycle()
            }
    }

    companion object {
        /**
         * Shared by all instances; it maps each button id to an action id and an icon selector.
         * Every entry uses 608033136, so onItemClick tells buttons apart only by the id it sends.
         */
        private val toolbarItems: SparseArray<InMeetingWhiteBoardToolbar.ButtonConfig> = SparseArray()

        init {
            toolbarItems.put(17, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_close))
            toolbarItems.put(5, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_brush))
            toolbarItems.put(6, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_light_brush))
            toolbarItems.put(10, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_eraser))
            toolbarItems.put(11, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_toolbar_cancel))
            toolbarItems.put(15, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_toolbar_clear))
            toolbarItems.put(12, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_toolbar_redo))
            toolbarItems.put(13, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_more))
            toolbarItems.put(9, InMeetingWhiteBoardToolbar.ButtonConfig(608033136, R.drawable.wm_btn_selector_white_board_arrow))
        }
    }
}
