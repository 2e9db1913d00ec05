/*
 * Shows one breakout room as a horizontal row bound to a StatefulViewModel. The view model pushes
 * the title, the button list and the popup-menu state into the @VMProperty methods. The view sends
 * row taps, button actions and the room id back through handle calls with integer command ids.
 * Button ids 3, 9, 10 and 11 become icons in a horizontal RecyclerView, and id 7 sets up the join
 * button. Each popup update first closes any open menu dialog and then may build a fresh one.
 */
package com.tencent.wemeet.module.breakoutroom.view

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.module.breakoutroom.R
import com.tencent.wemeet.module.breakoutroom.binding.BreakoutRoomDiscussItemBinding
import com.tencent.wemeet.module.breakoutroom.binding.BreakoutRoomHeaderBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.BaseDialog
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.MemberMenuView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "breakout_room")
class BreakoutRoomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel> {
    override val viewModelType: Int
        get() = 998759473
    /**
     * Inflates with this layout as parent; property initialisers run before init, so init can
     * already reach binding.iconList.
     */
    private val binding = BreakoutRoomDiscussItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * At most one dialog is held; every popup update dismisses and replaces it.
     */
    private var menuDialog: BreakoutMenuDialog? = null

    /**
     * Items are button ids, not drawable ids; IconViewHolder maps each id to a drawable.
     */
    private val iconsAdapter = ListAdapter<Int>({ IconViewHolder(it) }, R.layout.wm_breakout_room_list_item_icon)

    init {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setOnClickListener { sendRootClick(this, it) }
        binding.iconList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.iconList.adapter = iconsAdapter
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A tag set on the item text in the layout is forwarded as the room id as-is, typed Any,
        // without the zero check of setInitRoomParams.
        binding.itemText.tag?.let { sendInitRoomParams(this, it) }
    }

    @VMProperty(name = 518132)
    fun onPopupFeaturesViewUpdate(data: Variant.Map) {
        // dismiss
        menuDialog?.dismiss()
        // Dismissing first means show=false just closes the menu, while show=true always rebuilds
        // it with the current items.
        menuDialog = null
        // Both keys must be present; a missing one throws NullPointerException after the old
        // dialog is already gone.
        val show = data.getBoolean("BreakoutRoomAssignmentDetailPopupFeaturesViewFields_kBooleanShow")!!
        val title = data.getString("BreakoutRoomAssignmentDetailPopupFeaturesViewFields_kStringTitle")!!
        if (show) {
            // feature_items is a list of groups, each a list of item maps read by toMenuGroup.
            menuDialog = BreakoutMenuDialog(context, data["feature_items"].asList())
            menuDialog!!.titleView.text = title
            menuDialog!!.show()
        }
    }

    fun setInitRoomParams(roomId: Long) {
        // Zero means no room and is dropped, e.g. setInitRoomParams(0) sends nothing while
        // setInitRoomParams(42) sends 42.
        if (roomId == 0L) return
        sendInitRoomParams(this, roomId)
    }

    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 700966)
    fun onBindItemBtnUpdate(data: Variant.List) {
        // Icon ids are kept in payload order and the adapter is replaced wholesale, so an icon
        // missing from the latest update disappears.
        val icons = mutableListOf<Int>()
        for (i in data) {
            i.asMap().let { map ->
                val btnTitle =
                    map.getString("BreakoutRoomAssignmentDetailNormalButtonListFields_kStringButtonTitle")
                val btnEnable =
                    map.getBoolean("BreakoutRoomAssignmentDetailNormalButtonListFields_kBooleanButtonEnable")
                // The action is forced for every entry, icons included, so an entry without it
                // throws.
                val btnAction =
                    map.getInt("BreakoutRoomAssignmentDetailNormalButtonListFields_kIntegerButtonAction")!!
                // Ids 3, 9, 10 and 11 are shown as icons, id 7 is the join button
                when (val btnId = map.getInt("BreakoutRoomAssignmentDetailNormalButtonListFields_kIntegerButtonId")) {
                    3,
                    9,
                    10,
                    11 -> icons.add(btnId)
                    7 -> {
                        with(binding.joinButton) {
                            visibility = View.VISIBLE
                            isEnabled = btnEnable!!
                            // The listener is replaced on every update and captures this update's
                            // action.
                            setOnClickListener { sendButtonClick(this@BreakoutRoomItemView, btnAction, it) }
                            text = btnTitle
                            // Colour style 0 or 1 selects the look; any other value is logged and
                            // leaves the previous look in place.
                            applyButtonStyle(this, map.getInt("BreakoutRoomAssignmentDetailNormalButtonListFields_kIntegerButtonMobileBtnColorStyle")!!)
                        }
                    }
                    else -> LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal item: $map", null, "unknown_file", "unknown_method", 0)
                }
            }
        }
        iconsAdapter.replaceAll(icons)
    }

    @VMProperty(name = 665179)
    fun onBindTitleUpdate(data: Variant.Map) {
        with(binding.itemText) {
            text = data.getString("BreakoutRoomAssignmentDetailTitleFields_kStringName")
            // The colour string must be a format Color.parseColor accepts, such as #RRGGBB, or the
            // call throws.
            setTextColor(Color.parseColor(data.getString("BreakoutRoomAssignmentDetailTitleFields_kStringColor")))
        }
    }

    private fun applyButtonStyle(view: TextView, style: Int) {
        // Maps the style to a theme style and text-colour selector pair; an unknown style returns
        // before the view is touched.
        val (buttonStyle, buttonTextColor) = when (style) {
            0 -> R.style.WMWmTheme_Blue_Button_White_Text to R.color.wm_selector_white_text
            1 -> R.style.WMWmTheme_White_Button_Blue_Text to R.color.wm_selector_blue_text
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal style: $style", null, "unknown_file", "unknown_method", 0)
                return
            }
        }
        view.setTextColor(ContextCompat.getColorStateList(view.context, buttonTextColor)!!)
        // The TypedArray index i matches attrs[i], so the loop reads each attribute by its own
        // position.
        val attrs = intArrayOf(android.R.attr.background, android.R.attr.stateListAnimator)
        val array = view.context.obtainStyledAttributes(buttonStyle, attrs)
        for (i in attrs.indices) {
            val attr = attrs[i]
            when (attr) {
                android.R.attr.stateListAnimator -> {
                    val stateListAnimatorId = array.getResourceId(i, 0)
                    // A resource id of 0 means the style has no animator, and the existing one is
                    // cleared.
                    view.stateListAnimator = if (stateListAnimatorId == 0) null else {
                        AnimatorInflater.loadStateListAnimator(view.context, stateListAnimatorId)
                    }
                }
                android.R.attr.background -> view.background = array.getDrawable(i)
            }
        }

        // A TypedArray must be recycled once its values are read.
        array.recycle()
    }

    /**
     * Inner class, so menu clicks reach the outer row's view model through sendButtonClick.
     */
    inner class BreakoutMenuDialog(context: Context, menuItems: Variant.List) : BaseDialog(context, R.style.WMAppTheme_Dialog), MemberMenuView.OnMenuItemClickListener {
        private val view = View.inflate(super.getContext(), R.layout.wm_breakout_room_menu_dialog, null)
        private val binding = BreakoutRoomHeaderBinding.bind(view)
        val menuView get() = binding.menuView
        val titleView get() = binding.roomTitle

        @DrawableRes
        private fun toIconRes(iconType: Int) = when (iconType) {
            1 -> R.drawable.wm_breakout_room_ask_help
            2 -> R.drawable.wm_breakout_room_recording

            3 -> R.drawable.wm_breakout_room_local_recording
            4 -> R.drawable.wm_breakout_room_record_failure

            5 -> R.drawable.wm_breakout_room_enter
            6 -> R.drawable.wm_breakout_room_refuse_help

            else -> 0
        }

        init {
            setContentView(view)
            // Tapping the root layout of the dialog closes it.
            view.setOnClickListener { dismiss() }
            // Each outer list entry becomes one menu group.
            menuView.setMenu(MemberMenuView.Menu(menuItems.toList().map { it.asList().toMenuGroup() }))
            menuView.onMenuItemClickListener = this
        }

        /**
         * Every item map needs action, title, icon_type and enable; a missing key throws while the
         * dialog is built.
         */
        private fun Variant.List.toMenuGroup(): MemberMenuView.MenuGroup = MemberMenuView.MenuGroup(
            map {
                it.run {
                    MemberMenuView.MenuItem(
                        getInt("action")!!,
                        getString("title")!!,
                        iconResId = toIconRes(getInt("icon_type")!!),
                        enabled = getBoolean("enable")!!
                    )
                }
            }
        )

        override fun onMenuItemClick(item: MemberMenuView.MenuItem) {
            // item.id carries the action from the map and is sent as the command id before the
            // dialog closes.
            sendButtonClick(this@BreakoutRoomItemView, item.id)
            dismiss()
        }
    }

    class IconViewHolder(view: View) : BaseViewHolder<Int>(view) {
        private val iconView = view.findViewById<ImageView>(R.id.icon)!!

        fun bindIcon(i: Int, iconType: Int) {
            val iconRes = when (iconType) {
                3 -> R.drawable.wm_breakout_room_ask_help
                9 -> R.drawable.wm_breakout_room_recording
                10 -> R.drawable.wm_breakout_room_local_recording
                11 -> R.drawable.wm_breakout_room_record_failure
                else -> {
                    // Unknown ids are logged and fall back to 0, which clears the image.
                    LoggerHolder.log(1, LogTag.DEFAULT.name, "illegal icon: $iconType", null, "unknown_file", "unknown_method", 0)
                    0
                }
            }
            iconView.setImageResource(iconRes)
        }

        override fun onBind(position: Int, item: Int) {
            bindIcon(position, item)
        }
    }

    companion object {
        private fun sendRootClick(
            bindingView: BreakoutRoomItemView,
            view: View
        ) {
            // A row tap sends a fixed command with no payload; the view argument is not used.
            bindingView.getViewModel().handle(799130)
        }

        private fun sendButtonClick(
            bindingView: BreakoutRoomItemView,
            action: Int,
            view: View? = null
        ) {
            // The action from the payload is used directly as the command id.
            bindingView.getViewModel().handle(action)
        }

        private fun sendInitRoomParams(
            bindingView: BreakoutRoomItemView,
            roomId: Any
        ) {
            // The room id is wrapped in a single-key map; because it is typed Any, the tag path
            // can pass whatever object the layout set.
            bindingView.getViewModel().handle(
                202640,
                Variant.ofMap("BreakoutRoomAssignmentDetailSetInitRoomParamsFields_kIntegerRoomId" to roomId)
            )
        }
    }
}
