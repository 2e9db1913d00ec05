package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm._MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.getMvvmContext
import com.tencent.wemeet.sdk.appcommon.reference.getOrThrow

/**
 * View group whose children, pushed by the view model, are the pages of a ViewPager; each child
 * item carries the tab's name and icons. Subclasses supply the pager and draw the tab bar in
 * setTabItems.
 */
abstract class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), _MVVMViewGroup<TabView, TabView.TabItem> {

    /**
     * One tab: its page view (resolved through the children reference table) and its bar entry.
     */
    class TabItem(
        val view: View,
        val name: String,
        val normalIconPath: String,
        val selectedIconPath: String,
    ) {
        override fun toString(): String {
            return "TabItem(name=$name, view=$view)"
        }

        object Factory : _MVVMViewGroup.ViewItemFactory<TabItem> {
            override fun createViewItem(parent: _MVVMViewGroup<*, TabItem>, item: Variant.Map): TabItem {
                val view = parent.getMvvmContext().childrenRefTable.getOrThrow(item.getInteger("view"))
                return TabItem(
                    view,
                    item.getString("name"),
                    item.getString("normal_icon_path"),
                    item.getString("selected_icon_path")
                )
            }
        }
    }

    /**
     * Kept in the order the view model gives, which is the pager and tab bar order.
     */
    private val tabItems: MutableList<TabItem> = mutableListOf()

    abstract val viewPager: ViewPager

    override val viewItemFactory: _MVVMViewGroup.ViewItemFactory<TabItem>
        get() = TabItem.Factory

    /**
     * Attaches the page adapter; subclasses call it once their pager exists.
     */
    fun init() {
        viewPager.adapter = TabPagerAdapter()
    }

    /**
     * Called with the whole tab list each time it changes.
     */
    open fun setTabItems(tabs: List<TabItem>) {}

    override fun onChildViewsChanged(childrenItems: List<TabItem>) {
        tabItems.clear()
        tabItems.addAll(childrenItems)
        viewPager.adapter?.notifyDataSetChanged()
        setTabItems(tabItems.toList())
    }

    override fun onChildViewUpdate(childItem: TabItem) {}

    fun selectTab(index: Int) {
        viewPager.currentItem = index
    }

    fun getChildViewAt(index: Int): TabItem = tabItems[index]

    private inner class TabPagerAdapter : PagerAdapter() {
        override fun getCount(): Int = tabItems.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = tabItems[position].view
            // A page view moved from another position is detached first.
            (view.parent as? ViewGroup)?.removeView(view)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any): Int {
            val index = tabItems.indexOfFirst { it.view === obj }
            return if (index >= 0) index else POSITION_NONE
        }
    }
}
