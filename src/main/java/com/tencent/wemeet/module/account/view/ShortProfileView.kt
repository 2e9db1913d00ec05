/*
 * Renders a compact profile screen from view-model data: a header with edit tips and an avatar
 * arrow, a menu list, and a separate delete-account text. The view model pushes a map through
 * onBindUIData, which fills the header and then rebuilds menuItems. Cells of type 4 go to the
 * delete text instead of the menu. Taps on the avatar, the delete text and menu items 2 and 3 go
 * back to the view model as event ids through handle. When the view model attaches, the activity's
 * intent extras are forwarded to it.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ShortProfileViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.util.log.LogTag

@WemeetModule(name = "account")
class ShortProfileView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), View.OnClickListener, MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 192330703

    val binding = ShortProfileViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The same list is reused on every bind. bindMenuItems clears it before refilling, so entries
     * never pile up between updates.
     */
    private val menuItems = mutableListOf<MenuView.MenuItem>()

    private fun addMenuItem(map: Variant.Map) {
        // A cell_type of 0 becomes a bare MenuItem(1) with no title or id. Any other type becomes
        // a MenuItem(0) filled from the map, with cell_type copied into itemId.
        if (map.getInt("cell_type") == 0) {
            menuItems.add(MenuView.MenuItem(1))
        } else {
            menuItems.add(
                MenuView.MenuItem(0).apply {
                    itemId = map.getInt("cell_type")
                    title = map.getString("title")
                    // Missing text gives empty content, and red_dot counts only when it is present
                    // and true. title, text_color and can_click are read without a has check.
                    content = if (map.has("text")) { map.getString("text") } else { "" }
                    contentColor = map.getString("text_color").toColorOrDefault()
                    redDotVisible = map.has("red_dot") && map.getBoolean("red_dot")
                    // can_click is stored as arrowVisible, which the menu click listener checks
                    // before sending any event.
                    arrowVisible = map.getBoolean("can_click")
                }
            )
        }
    }

    private fun bindMenuItems(list: Variant.List) {
        menuItems.clear()
        val items = list.copy()
        // The delete text is hidden first, so a list with no type-4 cell leaves it hidden. If
        // several type-4 cells arrive, the last one's title, color and clickability win.
        binding.deleteAccountText.visibility = View.GONE
        items.forEach { item ->
            if (item.asMap().getInt("cell_type") == 4) {
                binding.deleteAccountText.visibility = View.VISIBLE
                binding.deleteAccountText.text = item.asMap().getString("title")
                binding.deleteAccountText.setTextColor(item.asMap().getString("text_color").toColorOrDefault())
                binding.deleteAccountText.isClickable = item.asMap().getBoolean("can_click")
            } else {
                addMenuItem(item.asMap())
            }
        }
        binding.profileItemsMenu.apply {
            setMenuItems(menuItems)
            // The listener is replaced on each bind. Only ids 2 and 3 with a visible arrow send
            // events; every other row ignores taps.
            itemOnClickListener = { _, item ->
                when (item.itemId) {
                    2 -> {
                        if (item.arrowVisible) {
                            getViewModel().handle(829666247)
                        }
                    }

                    3 -> {
                        if (item.arrowVisible) {
                            getViewModel().handle(625466249)
                        }
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.avatarLayout.setOnClickListener(this)
        binding.deleteAccountText.setOnClickListener(this)
    }

    @VMProperty(name = 438948622)
    fun onBindUIData(data: Variant.Map) {
        // only the default log tag is read here; nothing is logged
        LogTag.DEFAULT
        val header = data["header"].asMap()
        val editTips = header.getString("edit_info_tips")
        // An empty edit_info_tips string hides the tips text.
        binding.infoEditTipsText.isVisible = editTips.isNotEmpty()
        binding.infoEditTipsText.text = editTips
        val showEntrance = header.getBoolean("avatar_page_enabled")
        binding.shortAvatarArrow.isVisible = showEntrance

        // The menu is rebuilt on every push, after the header is filled.
        bindMenuItems(data["list"].asList())
    }

    /**
     * Clicks are matched by view id, and a click from any other view does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.clShortProfiliAvatar -> {
                getViewModel().handle(417822340)
            }

            R.id.delaccount -> {
                getViewModel().handle(428478254)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Click listeners are registered once, when this view finishes inflating from XML.
        bindClickListeners()
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Nothing is sent if the intent has no extras. Otherwise the whole extras bundle goes as
        // one event, after the superclass has attached the view model.
        getActivity().intent.extras?.toVariant()?.let {
            getViewModel().handle(
                133955999,
                it
            )
        }
    }
}
