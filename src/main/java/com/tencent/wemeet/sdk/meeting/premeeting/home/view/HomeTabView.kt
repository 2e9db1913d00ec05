/*
 * Drives the home screen's bottom navigation bar and keeps it in step with a ViewPager of pages.
 * setTabItems rebuilds the menu from TabItem data, loads the icons from app assets, colors the
 * titles with spans, and then removes the item shift and scale effect by writing private
 * BottomNavigationItemView fields through reflection. A tap on a menu item passes its id, which
 * equals the tab index, to selectTab. refreshTabItem swaps icons and title colors between the new
 * item and the previous one. Back presses and the selected index are forwarded to pages that
 * implement BackPressInterceptor or HomeNavigator.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.databinding.HomeTabViewBinding
import com.tencent.wemeet.sdk.meeting.premeeting.home.BackPressInterceptor
import com.tencent.wemeet.sdk.meeting.premeeting.home.HomeNavigator
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.TabView
import com.tencent.wemeet.sdk.view.TabView.TabItem
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "app")
class HomeTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TabView(context, attrs), BackPressInterceptor {


    /**
     * Inflated with this view as parent and attached at once; property initializers run before the
     * init block, so these views already exist there.
     */
    internal val binding = HomeTabViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var selectedMenuItem: MenuItem? = null
    /**
     * Starts at tab 0, and refreshTabItem treats -1 as meaning there is no previous tab.
     */
    internal var selectedTabIndex = 0

    /**
     * Runs on every item view of the bottom bar; a failure on one item is logged and the loop
     * moves on to the next.
     */
    private fun resetBottomNavigationAnimation() {
        // Assumes the first child of the navigation view is its menu view; any other type throws
        // ClassCastException here, outside the try.
        val bottomNavigationMenuView = binding.bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val count = bottomNavigationMenuView.childCount
        for (i in 0 until count) {
            val iv = bottomNavigationMenuView.getChildAt(i) as BottomNavigationItemView
            try {
                // getPrivateField returns null on failure, so a missing field shows up as the
                // NullPointerException from the !! below.
                val largeLabel = getPrivateField(iv.javaClass, iv, "largeLabel") as TextView?
                val smallLabel = getPrivateField(iv.javaClass, iv, "smallLabel") as TextView?
                val textSize = smallLabel!!.textSize
                smallLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(10f).toFloat())
                largeLabel!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(10f).toFloat())
                // A zero shift and scale factors of 1 stop the selected item from moving or
                // growing.
                setPrivateField(iv.javaClass, iv, "shiftAmount", 0f)
                setPrivateField(iv.javaClass, iv, "scaleUpFactor", 1f)
                setPrivateField(iv.javaClass, iv, "scaleDownFactor", 1f)
                // The large label ends with the size the small label had before the change, which
                // overrides the 10dp set above.
                largeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "resetBottomNavigationAnim happened exception:$e", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * Clearing the tint list lets the icons keep the colors of their loaded images, and labels
     * show on every item.
     */
    init {
        binding.bottomNavigationView.setItemIconTintList(null)
        binding.bottomNavigationView.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this::handleNavigationItem)
        binding.viewPager.addOnPageChangeListener(HomeTabPageListener(this))
        init()
    }

    /**
     * Add and remove callbacks do nothing but log at level 1.
     */
    override fun onChildViewAdd(item: TabItem) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "should never happen: $item", null, "unknown_file", "unknown_method", 0)
    }

    override fun onChildViewRemove(item: TabItem) {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "should never happen: $item", null, "unknown_file", "unknown_method", 0)
    }

    @VMProperty(name = 480800)
    fun onShowHomePageTabBar(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.llTabBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun consumesBackPress(): Boolean {
        // The page is looked up as the child whose index equals currentItem; if that child is
        // missing or is not a BackPressInterceptor, the back press is not consumed.
        val page = viewPager.getChildAt(viewPager.currentItem)
        return page != null && page is BackPressInterceptor && page.consumesBackPress()
    }

    override val viewPager: ViewPager get() {
        return binding.viewPager
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(256)
    }

    private fun loadTabIcon(path: String): Drawable? {
        val iconPath = if (path.endsWith(".png") || path.endsWith(".jpg")) {
            path
        } else {
            "$path.png"
        }
        val logo = if (iconPath.startsWith("asset://")) {
            val tempPath = iconPath.replace("asset://", "")
            tempPath
        } else {
            iconPath
        }
        return context.assets.open(logo).use { Drawable.createFromStream(it, null) }
    }

    override fun setTabItems(tabs: List<TabItem>) {
        val menu = binding.bottomNavigationView.menu
        menu.clear()
        // Each item's id and order equal its index, so handleNavigationItem can pass the id
        // straight to selectTab; every title starts in the unselected color.
        tabs.forEachIndexed { index, item ->
            menu.add(0, index, index, item.name)
                .setIcon(loadTabIcon(item.normalIconPath))
                .setTitle(createTitleSpan(item.name, false))
        }
        resetBottomNavigationAnimation()
        // Keeps every page alive off screen; with 3 tabs the limit is 4.
        binding.viewPager.offscreenPageLimit = tabs.size + 1
        dispatchSelectedIndex()
    }

    // pass the selected tab index to every page that handles it.
    fun dispatchSelectedIndex() {
        binding.viewPager.children.forEach { (it as? HomeNavigator)?.navigateTo(selectedTabIndex) }
    }

    fun setBottomBarVisible(visible: Boolean) {
        binding.bottomNavigationView.setVisible(visible)
    }

    private fun handleNavigationItem(item: MenuItem): Boolean {
        // Returning true lets the navigation view mark the tapped item as selected.
        selectTab(item.itemId)
        return true
    }

    /**
     * Gives item index its selected icon and color, and gives lastItem the normal icon of the tab
     * at selectedTabIndex, so it expects that field to still hold the previous tab.
     */
    internal fun refreshTabItem(index: Int, lastItem: MenuItem?) {
        val currentItem = binding.bottomNavigationView.menu.getItem(index)
        currentItem.icon = loadTabIcon(getChildViewAt(index).selectedIconPath)
        currentItem.title = createTitleSpan(currentItem.title, true)
        if (lastItem != null && selectedTabIndex != -1) {
            lastItem.icon = loadTabIcon(getChildViewAt(selectedTabIndex).normalIconPath)
            lastItem.title = createTitleSpan(lastItem.title, false)
        }
    }

    private fun createTitleSpan(title: CharSequence, isSelected: Boolean): SpannableString {
        val color = if (isSelected) Color.parseColor("#006FFF") else Color.parseColor("#2B2E33")
        val span = SpannableString(title)
        // The span covers the whole title, and INCLUSIVE_EXCLUSIVE colors text inserted at its
        // start too.
        span.setSpan(ForegroundColorSpan(color), 0, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return span
    }

    @Suppress("SameParameterValue")
    private fun <T> getPrivateField(cls: Class<T>, instance: Any?, fieldName: String): Any? {
        try {
            val declaredField = cls.getDeclaredField(fieldName)
            declaredField.isAccessible = true
            return declaredField.get(instance)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "get field exception:$e", null, "unknown_file", "unknown_method", 0)
            return null
        }
    }

    @Suppress("SameParameterValue")
    private fun setPrivateField(cls: Class<*>, instance: Any?, fieldName: String, fieldValue: Any) {
        try {
            val declaredField = cls.getDeclaredField(fieldName)
            declaredField.isAccessible = true
            declaredField.set(instance, fieldValue)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "set field exception:$e", null, "unknown_file", "unknown_method", 0)
        }
    }

}
