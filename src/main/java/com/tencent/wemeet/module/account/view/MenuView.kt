/*
 * A vertical list of menu rows, each built from a MenuItem, that reports taps and long presses to
 * two optional callbacks. Every constructor calls init, which attaches a MenuAdapter with stable
 * ids and a LinearLayoutManager; setMenuItems then hands the whole list to that adapter. Each
 * inner holder fills one row layout from MenuItem fields such as title, content, colour, arrow,
 * red-dot path and view id. On click, most holders first trigger their red-dot view and then call
 * itemOnClickListener. The holders are inner classes, so they read the view's current listeners
 * and longClickList at event time, and the callbacks can be set before or after the items.
 */
package com.tencent.wemeet.module.account.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.components.reddot.RedDotView
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.account.R
import com.tencent.wemeet.module.account.binding.ActivitySpaceBinding
import com.tencent.wemeet.module.account.binding.ProfileMultiplyChoiceRedDotBinding
import com.tencent.wemeet.module.base.binding.HelpCenterEntryBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.base.widget.list.ItemViewHolder
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.uikit.multiply.WmMultiplyChoiceView
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.view.DimenUtils

@WemeetModule(name = "account")
class MenuView : RecyclerView {

    /**
     * Each of the three constructors ends in init, so mAdapter is assigned before setMenuItems or
     * any binding can touch it.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    companion object

    // Item ids whose rows stay enabled even when no arrow is shown
    private val longClickList: List<Int> by lazy {
        // Checked against MenuItem.itemId by MultiplyChoiceHolder and ProfileRedDotHolder. For
        // example, itemId 2 with arrowVisible false stays enabled, while itemId 4 with
        // arrowVisible false is disabled.
        listOf(1, 2, 3)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Gets the adapter position and the bound item. Every holder's onClick2 calls it last, after
     * any red-dot handling, and a null listener makes the click do nothing further.
     */
    var itemOnClickListener: ((Int, MenuItem) -> Unit)? = null
    /**
     * Only MultiplyChoiceHolder and ProfileRedDotHolder call this, and only after their base
     * onLongClick has run.
     */
    var itemOnLongClickListener: ((Int, MenuItem) -> Unit)? = null
    /**
     * Assigned once in init and never replaced; later list changes go through this same adapter.
     */
    private lateinit var mAdapter: AvatarListAdapter<MenuItem>

    inner class TitleDescHolder(itemView: View) : BaseViewHolder<MenuItem>(itemView) {

        override fun onBind(position: Int, item: MenuItem) {
            // A viewId of zero or below keeps the layout's inflated id, and a positive one
            // overrides it on every bind.
            if (item.viewId > 0) {
                itemView.id = item.viewId
            }
            itemView.findViewById<TextView>(R.id.tvTitle)!!.text = item.title
            val desc = itemView.findViewById<TextView>(R.id.tvArrowDes)!!
            desc.text = item.content
            desc.setTextColor(item.contentColor)
            // The red dot goes on tvDesc, not on tvArrowDes, which shows the content, and 0 is
            // passed when no dot is wanted.
            val redDot = if (item.redDotVisible) R.drawable.wm_item_profile_red_dot else 0
            itemView.findViewById<TextView>(R.id.tvDesc)!!
                .setRightCompoundDrawablesWithIntrinsicBounds(redDot)
        }

        override fun onClick2(position: Int, item: MenuItem) {
            itemOnClickListener?.invoke(position, item)
        }
    }

    inner class ClickHolder(itemView: View) : BaseViewHolder<MenuItem>(itemView) {
        /**
         * Binds nothing, so the row shows its inflated layout as is and only forwards clicks.
         */
        override fun onBind(position: Int, item: MenuItem) {
        }

        override fun onClick2(position: Int, item: MenuItem) {
            itemOnClickListener?.invoke(position, item)
        }
    }

    inner class MultiplyChoiceHolder(itemView: View) :
        ItemViewHolder<MenuItem, WmMultiplyChoiceView>(itemView) {

        override fun onBind(position: Int, item: MenuItem) {
            (itemView as? WmMultiplyChoiceView)?.let {
                // The 54dp height is forced on every bind, and requestLayout makes the new height
                // take effect.
                it.layoutParams.height = DimenUtils.dpToPxByAppContext(54)
                it.requestLayout()
            }
            val redDot = itemView.findViewById<RedDotView>(R.id.redDot)
            val longClickEnable = longClickList
            if (item.viewId > 0) {
                itemView.id = item.viewId
            }
            itemView.isEnabled = if (longClickEnable.contains(item.itemId)) true else item.arrowVisible
            item.title?.let { title ->
                itemView.setTitleText(title)
            }
            item.content?.let { desc ->
                itemView.setDescText(desc)
            }
            // The new-version badge sits to the right of the title, with the 3dp padding set just
            // below, and 0 is passed when newVersion is false.
            itemView.getTitleView().setRightCompoundDrawablesWithIntrinsicBounds(
                if (item.newVersion) {
                    R.drawable.wm_new_version
                } else {
                    0
                }
            )
            itemView.getTitleView().compoundDrawablePadding = DensityUtil2.dpToPxByDensity(3f)
            val redDotResId = if (item.redDotVisible) R.drawable.wm_item_profile_red_dot else 0
            itemView.setDescIcon(redDotResId, 0)
            itemView.setDescTextColor(item.contentColor)
            if (item.arrowVisible) {
                itemView.setArrowIcon(R.drawable.wm_ic_right_arrow_profile)
            } else {
                itemView.setArrowIcon(0)
            }
            // A null or blank path hides the dot and resets its path to an empty string, so a
            // reused row does not carry the previous item's path.
            if (!item.redDotPath.isNullOrBlank()) {
                redDot.visibility = View.VISIBLE
                redDot.setRedDotPath(item.redDotPath)
            } else {
                redDot.visibility = View.GONE
                redDot.setRedDotPath("")
            }
            // labelType 1 and 2 both show the hot label and 3 shows the new label; any other value
            // makes no icon call here.
            if (item.labelType == 1L || item.labelType == 2L) {
                itemView.setIconVisible(true)
                itemView.setIconResource(R.drawable.wm_lab_hot_en)
            } else if (item.labelType == 3L) {
                itemView.setIconVisible(true)
                itemView.setIconResource(R.drawable.wm_lab_new)
            }
        }

        override fun onClick2(position: Int, item: MenuItem) {
            // The red dot's own click handling runs before the listener sees the click.
            val redDot = itemView.findViewById<RedDotView>(R.id.redDot)
            redDot.performClick()
            itemOnClickListener?.invoke(position, item)
        }

        override fun onLongClick(position: Int, item: MenuItem) {
            super.onLongClick(position, item)
            itemOnLongClickListener?.invoke(position, item)
        }
    }

    inner class ProfileItemHolder(itemView: View) : BaseViewHolder<MenuItem>(itemView) {
        /**
         * Bound once per holder, so each bind reuses the same child view references.
         */
        private val binding = HelpCenterEntryBinding.bind(itemView)
        override fun onBind(position: Int, item: MenuItem) {
            if (item.viewId > 0) {
                itemView.id = item.viewId
            }
            // Unlike the multiply-choice rows, there is no longClickList exception here: the row
            // is enabled exactly when the arrow shows.
            itemView.isEnabled = item.arrowVisible
            binding.tvHelpCenterTip.text = item.title
            val desc = binding.tvHelpCenterArrowDes
            desc.text = item.content
            desc.setTextColor(item.contentColor)
            // Despite its name, this holds the right-arrow drawable, shown on the description only
            // when arrowVisible is true.
            val redDot = if (item.arrowVisible) R.drawable.wm_ic_right_arrow_profile else 0
            desc.setRightCompoundDrawablesWithIntrinsicBounds(redDot)
            // An empty path leaves crDotView's path unchanged.
            if (item.redDotPath.isNotEmpty()) {
                binding.crDotView.setRedDotPath(item.redDotPath)
            }
        }

        override fun onClick2(position: Int, item: MenuItem) {
            binding.crDotView.performClick()
            itemOnClickListener?.invoke(position, item)
        }
    }

    inner class RedDotItemHolder(itemView: View) : BaseViewHolder<MenuItem>(itemView) {
        private val binding = ActivitySpaceBinding.bind(itemView)
        override fun onBind(position: Int, item: MenuItem) {
            if (item.viewId > 0) {
                itemView.id = item.viewId
            }
            itemView.isEnabled = item.arrowVisible
            binding.tvActivitySpaceTitle.text = item.title
            binding.tvActivitySpaceEnter.text = item.content
            binding.tvActivitySpaceEnter.setTextColor(item.contentColor)
            val redDot = if (item.arrowVisible) R.drawable.wm_ic_right_arrow_profile else 0
            binding.tvActivitySpaceEnter.setRightCompoundDrawablesWithIntrinsicBounds(redDot)
            if (item.redDotPath.isNotEmpty()) {
                binding.rdActivitySpaceNew.setRedDotPath(item.redDotPath)
                // The new-label drawable is applied both as the red dot's own background resource
                // and as the view background.
                binding.rdActivitySpaceNew.redDotBackgroundResource = com.tencent.wemeet.module.base.R.drawable.wm_lab_new
                binding.rdActivitySpaceNew.setBackgroundResource(com.tencent.wemeet.module.base.R.drawable.wm_lab_new)
            }
            // A non-empty iconPath gives the message dot an empty path; otherwise its path is left
            // as it was.
            if (!item.iconPath.isNullOrEmpty()) {
                binding.rdActivitySpaceNewMessage.setRedDotPath("")
            }
        }

        override fun onClick2(position: Int, item: MenuItem) {
            binding.rdActivitySpaceNewMessage.performClick()
            itemOnClickListener?.invoke(position, item)
        }
    }

    /**
     * itemType is fixed when the holder is created, and it selects which of the two dot views
     * onBind and onClick2 drive.
     */
    inner class ProfileRedDotHolder(itemView: View, private val itemType: Int) :
        BaseViewHolder<MenuItem>(itemView) {
        private val binding = ProfileMultiplyChoiceRedDotBinding.bind(itemView)

        override fun onBind(position: Int, item: MenuItem) {
            // A hard cast, so a layout whose root is not ProfileMultiplyChoiceRedDotView throws
            // ClassCastException on bind.
            val view = itemView as ProfileMultiplyChoiceRedDotView
            view.layoutParams.height = DimenUtils.dpToPxByAppContext(54)
            view.setTitleBold()
            val longClickEnable = longClickList
            if (item.viewId > 0) {
                itemView.id = item.viewId
            }
            view.isEnabled = if (longClickEnable.contains(item.itemId)) true else item.arrowVisible
            item.title?.let { title ->
                view.setTitleText(title)
            }
            item.content?.let { desc ->
                view.setDescText(desc)
            }
            view.setDescTextColor(item.contentColor)
            if (item.arrowVisible) {
                view.setRightDrawable(R.drawable.wm_ic_right_arrow_profile)
            } else {
                view.setRightDrawable(0)
            }
            // 7 shows the plain red dot, 8 shows the icon red dot
            when (itemType) {
                // Each branch makes only the chosen dot visible when the path is not blank. Any
                // itemType other than 7 or 8 changes neither dot.
                7 -> {
                    if (item.redDotPath.isNotBlank()) {
                        binding.root.redDotView.visibility = View.VISIBLE
                        binding.root.commonRedDotView.visibility = View.GONE
                        binding.root.setRedDotPath(item.redDotPath)
                    } else {
                        binding.root.redDotView.visibility = View.GONE
                    }
                }
                8 -> {
                    if (item.redDotPath.isNotBlank()) {
                        binding.root.redDotView.visibility = View.GONE
                        binding.root.commonRedDotView.visibility = View.VISIBLE
                        binding.root.setRedDotIconPath(item.redDotPath)
                    } else {
                        binding.root.commonRedDotView.visibility = View.GONE
                    }
                }
            }
        }

        override fun onClick2(position: Int, item: MenuItem) {
            if (itemType == 7) {
                binding.root.redDotView.performClick()
            }
            when (itemType) {
                7 -> {
                    binding.root.redDotView.performClick()
                }
                8 -> {
                    // Type 8 updates the common dot's touch state instead of performing a click on
                    // it.
                    binding.root.commonRedDotView.updateViewTouchState()
                }
            }
            itemOnClickListener?.invoke(position, item)
        }

        override fun onLongClick(position: Int, item: MenuItem) {
            super.onLongClick(position, item)
            itemOnLongClickListener?.invoke(position, item)
        }
    }

    private fun init() {
        mAdapter = MenuAdapter(this).apply {
            // Stable ids must be switched on before setAdapter, because RecyclerView refuses the
            // change once the adapter has observers.
            setHasStableIds(true)
        }
        setAdapter(mAdapter)
        // The default LinearLayoutManager lays the rows out vertically in list order.
        layoutManager = LinearLayoutManager(context)
    }

    fun setMenuItems(list: List<MenuItem>) {
        // Replaces the adapter's full contents with this list rather than appending to them.
        mAdapter.replaceAll(list)
    }

    /**
     * A mutable row description: only itemType is fixed at construction, and every other field has
     * a default that holders treat as no value.
     */
    class MenuItem(val itemType: Int) {
        var itemId = 0
        var title: CharSequence? = null
        var content: CharSequence? = null
        var contentColor = 0
        var arrowVisible = false
        var newVersion = false
        var redDotPath: String = ""
        var redDotVisible = false
        var iconPath: String? = null
        var labelType: Long = 0
        var viewId = 0
        var extraValue: Int = 0
        var pair: Pair<String, String>? = null
        var url: String? = null
        /**
         * Equality uses itemType alone, so two MenuItem(7) objects with titles "A" and "B" compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is MenuItem) {
                return false
            }
            return itemType == other.itemType
        }

        /**
         * Matches equals, so equal items always share the hash itemType.
         */
        override fun hashCode(): Int {
            return itemType
        }

        /**
         * Prints only itemType, so items that differ in other fields print the same text.
         */
        override fun toString(): String {
            return "MenuItem(itemType=$itemType)"
        }
    }
}
