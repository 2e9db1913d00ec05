/*
 * A RecyclerView that shows member search results for one scene at a time: in-meeting members,
 * waiting members or invitees, chosen by mScene. Data arrive either as one map through
 * updateSearchInfo, which refreshes all three sections along with their texts and limits, or as
 * three lists through applySearchResults, which refreshes only the current scene's list. Both then
 * call buildSections, which puts a header map in front of the current scene's items, hands the
 * combined list to the adapter, and returns the item count without the header. The adapter must be
 * a BaseBindableAdapter of Variant.Map and must be set before any list is submitted.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseBindableAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 搜索相关数据的view
 */
open class SearchListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface SearchListCallback {
        fun onItemClick(item: Variant.Map)
        fun onItemAdd(item: Variant.Map)
        fun onItemRemove(item: Variant.Map)
        fun onSectionChanged(hasInMeeting: Boolean, hasInWaiting: Boolean, hasInvite: Boolean)
    }

    var mScene = 0 // 0:idle 1:inMeeting 2:waiting 3:invite
    var mCallBack: SearchListCallback? = null

    /**
     * Stored items carry in_meeting_search_ui_type 1 (in-meeting), 3 (waiting) or 5 (invite),
     * while their section headers use 0, 2 and 4.
     */
    var mInMeetingData: MutableList<Variant.Map> = mutableListOf()
    var inMeetingSectionDesc: String = ""
        private set
    var mInMeetingMoreDesc: String = ""
    var mInMeetingNeedSectionDesc: Boolean = false
    var mInMeetingMaxCount: Int = 0

    var mInWaitingData: MutableList<Variant.Map> = mutableListOf()
    var inWaitingSectionDesc: String = ""
        private set
    var mInWaitingMoreDesc: String = ""
    var mInWaitingNeedSectionDesc: Boolean = false
    var mInWaitingMaxCount: Int = 0

    var mInviteData: MutableList<Variant.Map> = mutableListOf()
    var mInviteSectionDesc: String = ""
    var mInviteMoreDesc: String = ""
    var mInviteNeedSectionDesc: Boolean = false
    var mInviteMaxCount: Int = 0

    /**
     * The flag is stored, but buildSections adds a header in every non-idle scene regardless of
     * its value.
     */
    var mNeedSetionHeader: Boolean = false
    private var webinar: Boolean = false

    init {
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * A variant whose type code is 3 is read with asInteger and wrapped as a map holding only
     * index; any other variant is read as a map and copied, so tagging the result leaves the
     * source untouched.
     */
    private fun Variant.toMap(): Variant.Map = if (type() == 3) {
        Variant.CREATOR.ofMap("index" to asInteger())
    } else {
        asMap().copy()
    }

    fun isWebinar(): Boolean = webinar

    /**
     * Worked example: in scene 2 with 4 waiting members, 5 entries are submitted (header first)
     * and 4 is returned; with no members, only the header is shown and 0 is returned. Scene 0
     * submits nothing, so the adapter keeps its previous list, and an unknown scene returns 0.
     */
    fun buildSections(): Int {
        when (mScene) {
            0 -> {
                return defaultCount()
            }
            1 -> {
                val list = mutableListOf<Variant.Map>()
                val sectionData = Variant.CREATOR.newMap()
                var sectionTitle: String = inMeetingSectionDesc
                sectionData.set("section_title", sectionTitle)
                sectionData.set("show_more_title", mInMeetingMoreDesc)
                // section_had_more is always false here, whatever the stored max count is.
                sectionData.set("section_had_more", false)
                sectionData.set("in_meeting_search_ui_type", 0)
                list.add(sectionData)
                list.addAll(mInMeetingData)
                submitList(list)
                return list.size - 1
            }
            2 -> {
                val list = mutableListOf<Variant.Map>()
                val sectionData = Variant.CREATOR.newMap()
                var sectionTitle: String = inWaitingSectionDesc
                sectionData.set("section_title", sectionTitle)
                sectionData.set("show_more_title", mInWaitingMoreDesc)
                sectionData.set("section_had_more", false)
                sectionData.set("in_meeting_search_ui_type", 2)
                list.add(sectionData)
                list.addAll(mInWaitingData)
                submitList(list)
                return list.size - 1
            }
            3 -> {
                val list = mutableListOf<Variant.Map>()
                val sectionData = Variant.CREATOR.newMap()
                var sectionTitle: String = mInviteSectionDesc
                sectionData.set("section_title", sectionTitle)
                sectionData.set("show_more_title", mInviteMoreDesc)
                sectionData.set("section_had_more", false)
                sectionData.set("in_meeting_search_ui_type", 4)
                list.add(sectionData)
                list.addAll(mInviteData)
                submitList(list)
                return list.size - 1
            }
        }
        return 0
    }

    /**
     * Only the list that matches mScene is read, and the other two are ignored. A null list leaves
     * that section empty, but its header is still submitted. Scene 0 clears all three lists and
     * then defers to defaultCount.
     */
    fun applySearchResults(result: Variant.List?, wr: Variant.List?, ir: Variant.List?): Int {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, ir.toString(), null, "unknown_file", "unknown_method", 0)
        when (mScene) {
            0 -> {
                mInWaitingData.clear()
                mInMeetingData.clear()
                mInviteData.clear()
                return buildSections()
            }
            1 -> {
                mInMeetingData.clear()
                result?.let {
                    val size = it.sizeDeprecated()
                    for (index in 0 until size) {
                        val item = it[index].toMap()
                        item.set("in_meeting_search_ui_type", 1)
                        mInMeetingData.add(item)
                    }
                }
                return buildSections()
            }
            2 -> {
                mInWaitingData.clear()
                wr?.let {
                    val size = it.sizeDeprecated()
                    for (index in 0 until size) {
                        // Waiting entries are read directly as maps and do not go through toMap.
                        val item = it[index].asMap().copy()
                        item.set("in_meeting_search_ui_type", 3)
                        mInWaitingData.add(item)
                    }
                }
                return buildSections()
            }
            3 -> {
                mInviteData.clear()
                ir?.let {
                    val size = it.sizeDeprecated()
                    for (index in 0 until size) {
                        val item = it[index].toMap()
                        item.set("in_meeting_search_ui_type", 5)
                        mInviteData.add(item)
                    }
                }
                return buildSections()
            }
        }
        return 0
    }

    /**
     * When a block is missing, only that section's items are cleared; its earlier title, more text
     * and max count are kept. The returned count covers only the current scene.
     */
    fun updateSearchInfo(searchInfo: Variant.Map): Int {
        searchInfo.getMap("in_meeting_search_info")?.let {
            inMeetingSectionDesc = it["section_desc"].asString()
            mInMeetingMoreDesc = it["show_more_desc"].asString()
            mInMeetingMaxCount = it["max_count"].asInt()
            mInMeetingData.clear()
            val searchMembers: Variant.List = it["search_list"].asList()
            val size = searchMembers.sizeDeprecated()
            for (index in 0 until size) {
                val item = searchMembers[index].toMap()
                item.set("in_meeting_search_ui_type", 1)
                mInMeetingData.add(item)
            }
        } ?: run {
            mInMeetingData.clear()
        }
        searchInfo.getMap("waiting_member_search_info")?.let {
            inWaitingSectionDesc = it["section_desc"].asString()
            mInWaitingMoreDesc = it["show_more_desc"].asString()
            mInWaitingMaxCount = it["max_count"].asInt()
            mInWaitingData.clear()
            val waitingMembers: Variant.List = it["search_list"].asList()
            val size = waitingMembers.sizeDeprecated()
            for (index in 0 until size) {
                val item = waitingMembers[index].asMap().copy()
                item.set("in_meeting_search_ui_type", 3)
                // The tagged map is copied once more as it is inserted, so the stored entry is a
                // separate map.
                mInWaitingData.add(item.copy())
            }
        } ?: run {
            mInWaitingData.clear()
        }
        searchInfo.getMap("invite_list_search_info")?.let {
            mInviteSectionDesc = it["section_desc"].asString()
            mInviteMoreDesc = it["show_more_desc"].asString()
            mInviteMaxCount = it["max_count"].asInt()
            mInviteData.clear()
            val invites: Variant.List = it["search_list"].asList()
            val size = invites.sizeDeprecated()
            for (index in 0 until size) {
                val item = invites[index].toMap()
                item.set("in_meeting_search_ui_type", 5)
                mInviteData.add(item.copy())
            }
        } ?: run {
            mInviteData.clear()
        }
        return buildSections()
    }

    /**
     * The unchecked cast only checks for BaseBindableAdapter, not its item type, and fails if no
     * adapter is set.
     */
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<Variant.Map>) {
        (adapter as BaseBindableAdapter<Variant.Map>).replaceAll(list)
    }

    /**
     * This gives the idle-scene count; the base version returns 0 and shows nothing new.
     */
    open fun defaultCount(): Int {
        return 0
    }

    fun clearAll() {
        mInMeetingData.clear()
        mInWaitingData.clear()
        mInviteData.clear()
        // The scene, section texts and max counts are left as they were.
        submitList(mutableListOf())
    }

    fun isIdleScene(): Boolean {
        return mScene == 0
    }

    fun setCallBack(callBack: SearchListCallback) {
        mCallBack = callBack
    }

    fun setIsWebinar(webinar: Boolean) {
        this.webinar = webinar
    }

    fun setNeedSectionHeader(open: Boolean) {
        mNeedSetionHeader = open
    }

    fun setScene(scene: Int) {
        // The list is not rebuilt here; buildSections or a data update must follow for the new
        // scene to appear.
        mScene = scene
    }

    fun setWebianr(webinar: Boolean) {
        // This sets the same flag as setIsWebinar.
        this.webinar = webinar
    }

}
