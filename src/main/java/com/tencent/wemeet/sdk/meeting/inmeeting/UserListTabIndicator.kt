/*
 * Builds a row of equal-width TextView tabs, one per title entry, each tagged with its map key.
 * findTabView matches on that tag, getSelectedBackgroundRes compares it, and clicks report it.
 * initTabs must run first, because it sets the click callback and rebuilds the children. Titles
 * from setTabTitle override the passed titles on every later rebuild. A click only reports the
 * key; the highlight moves only when the caller calls setSelectedTab.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.LinkedHashMap

/**
 * 在会中成员列表页面的Tab
 */

class UserListTabIndicator : LinearLayout {

    /**
     * Holds the key (tag) of the highlighted tab, not a child position.
     */
    private var selectedIndex = 0

    private var unselectedBackground = android.R.color.transparent

    private lateinit var mTabClickCallback: OnTabClickListener

    private var customTitles = SparseArray<String>()

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    constructor(ctx: Context, attrs: AttributeSet, defStyle: Int) : super(
        ctx,
        attrs,
        defStyle
    )

    /**
     * Only called after findTabView found a tab, so children exist. With keys 0, 1 and 2, key 0
     * gets the first drawable, 2 the last and 1 the middle one; a single tab gets the first
     * drawable.
     */
    private fun getSelectedBackgroundRes(index: Int) : Int {
        return when {
            getChildAt(0).tag == index -> {
                R.drawable.wm_bg_tabs_indicator_first_selected
            }
            getChildAt(childCount - 1).tag == index -> {
                R.drawable.wm_bg_tabs_indicator_last_selected
            }
            else -> {
                R.drawable.wm_bg_tabs_indicator_selected
            }
        }
    }

    fun initTabs(
        titles: List<String>,
        selectedIndex: Int,
        onTabClickCallback: OnTabClickListener
    ) {

        // Insertion order keeps the tabs in list order, with keys equal to positions 0 to n-1.
        val infos = LinkedHashMap<Int, String>()

        titles.forEachIndexed { index, s ->
            infos[index] = s
        }
        initTabs(infos, selectedIndex, onTabClickCallback)
    }

    interface OnTabClickListener {
        fun onTabClick(idx: Int)
    }

    fun setSelectedTab(idx: Int) {

        // If idx matches no tab, the old tab is still cleared and selectedIndex still becomes idx.
        findTabView(selectedIndex)?.apply {
            setBackgroundResource(unselectedBackground)
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.wm_userlist_meeting_tab_indicator_not_selected_color
                )
            )
        }

        findTabView(idx)?.apply {
            setBackgroundResource(getSelectedBackgroundRes(idx))
            setTextColor(Color.WHITE)
        }

        selectedIndex = idx
    }

    /**
     * Linear search by tag; the boxed Int tag is compared with equals, so it matches the key
     * value.
     */
    private fun findTabView(idx: Int): TextView? {
        val childCount = this@UserListTabIndicator.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                if (view.tag == idx) {
                    return view as? TextView
                }
            }
        }
        return null
    }

    fun setTabTitle(idx: Int, titleStr: String) {
        // Stored even when no tab with that key exists yet, so the next initTabs uses it.
        customTitles.put(idx, titleStr)
        findTabView(idx)?.text = titleStr
    }

    fun initTabs(
        titles: Map<Int, String>,
        selectedIndex: Int,
        onTabClickCallback: OnTabClickListener
    ) {
        this.mTabClickCallback = onTabClickCallback
        this.removeAllViews()

        titles.entries.forEach {
            val id = it.key
            val title = it.value

            this.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.wm_userlist_meeting_tab_indicator_not_selected_color
                    )
                )
                textSize = 14.0f

                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT).apply {
                    weight = 1.0f
                }
                text = title
                // A non-empty stored title replaces the passed one for the same key.
                if (!TextUtils.isEmpty(customTitles.get(id))) {
                    text = customTitles[id]
                }
                setBackgroundResource(unselectedBackground)
                tag = id
                setOnClickListener(tabClickListener)
            })
        }
        // Needs the qualified this because the parameter has the same name.
        this@UserListTabIndicator.selectedIndex = selectedIndex
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "$this initTabs $selectedIndex ${this@UserListTabIndicator.selectedIndex}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        findTabView(selectedIndex)?.apply {
            setBackgroundResource(getSelectedBackgroundRes(this@UserListTabIndicator.selectedIndex))
            setTextColor(Color.WHITE)
        }
    }

    /**
     * Built during construction, so it exists before initTabs attaches it; initTabs assigns
     * mTabClickCallback before any tab gets this listener.
     */
    private val tabClickListener = OnClickListener {
        val tag = it.tag as Int
        mTabClickCallback.onTabClick(tag)
    }

}
