/*
 * Starts the history meeting activity, finds its history view and hands handleMeetingData one map.
 * That map holds a meeting_list with one group entry and two meeting entries, plus the fields of
 * the delete bar. The adapter count and the delete bar are then read straight away, with no looper
 * step between the call and the assertions.
 */
package org.zennevex.compose.history

import android.view.View
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingActivity
import com.tencent.wemeet.module.historicalmeetings.view.HistoryMeetingView
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.startMeetingActivity

/**
 * The history meeting list screen: its layout holds the history view, and the view model's meeting
 * data fills the list (group entries only carry selection state, meeting entries become rows) and
 * the delete bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class HistoryMeetingListTest {

    /**
     * Builds one meeting entry (item_type 1) in group 0, already selected; the index is appended
     * to the code, so index 2 gives "123 456 782".
     */
    private fun meeting(index: Int, subject: String) = Variant.ofMap(
        "item_type" to 1, "item_index" to index, "group_index" to 0, "item_selected" to 1, "line_type" to 0,
        "meeting_code" to "123 456 78$index", "meeting_subject" to subject, "meeting_time_text" to "10:00-11:00",
        "meeting_creator" to "Alice", "meeting_type_flags_visible" to false, "meeting_type_flags_text" to "",
        "meeting_type_visible" to false, "meeting_type_text" to "",
        "meeting_date" to "12-15", "meeting_year" to "2026"
    )

    @Test
    fun meetingDataFillsTheList() {
        val activity = startMeetingActivity(HistoryMeetingActivity::class.java)
        val view = activity.findViewById<HistoryMeetingView>(R.id.viewHistoryMeeting)
        // Checks the view exists before data is pushed, so a layout without it fails here with
        // this message rather than as a null dereference below.
        assertNotNull("the history screen holds its view", view)

        // Edit mode with nothing deletable yet: is_edit is true, delete_enable false and the label
        // shows a count of zero.
        view.handleMeetingData(
            Variant.ofMap(
                "meeting_list" to Variant.ofList(
                    listOf(
                        Variant.ofMap("item_type" to 0, "item_index" to 0, "item_selected" to 1),
                        meeting(1, "周会"),
                        meeting(2, "评审会")
                    )
                ),
                "is_edit" to true,
                "delete_text" to "删除(0)",
                "delete_enable" to false,
                "is_selected_all" to false,
                "state" to 0,
                "no_item_text" to "暂无会议",
                "no_item" to false
            )
        )

        // Three entries go in but the adapter counts two, because the item_type 0 group entry adds
        // no row of its own.
        assertEquals(2, view.binding.listView.binding.recyclerView.adapter!!.itemCount)
        // The delete button's label and enabled state are expected to match delete_text and
        // delete_enable from the map above.
        assertEquals("删除(0)", view.binding.deleteButton.text.toString())
        assertEquals(false, view.binding.deleteButton.isEnabled)
        // The bottom content is expected to be visible for this edit-mode data.
        assertEquals(View.VISIBLE, view.binding.bottomContent.visibility)
    }
}
