/*
 * Starts the history meeting detail activity under Robolectric, pushes a two-cell list straight
 * into the info view's onUiDataUpdate, runs the main looper, then reads the bound rows back from
 * the view's RecyclerView. Variant is replaced by ShadowVariant, and its package is listed as
 * instrumented because Robolectric applies shadows only to instrumented classes. That lets
 * Variant.ofList and Variant.ofMap build the cell data in a JVM test. Nothing else is set up, so
 * the cells given here are the only data the list holds.
 */
package org.zennevex.compose.history

import android.widget.TextView
import com.tencent.wemeet.module.historicalmeetings.R
import com.tencent.wemeet.module.historicalmeetings.activity.HistoryMeetingDetailInfoActivity
import com.tencent.wemeet.module.historicalmeetings.view.HistoryMeetingInfoView
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.startMeetingActivity
import android.os.Looper

/** The history meeting detail page: the view model's cells fill the list (meeting subject, join / elapsed time row). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class HistoryMeetingDetailTest {

    @Test
    fun meetingCellsFillTheDetailList() {
        val activity = startMeetingActivity(HistoryMeetingDetailInfoActivity::class.java)
        val view = activity.findViewById<HistoryMeetingInfoView>(R.id.historyMeetingInfoView)
        // k and t are key prefixes: each field key is a prefix joined with a field name, so t plus
        // "StringCellTitleMeetingSubject" names the subject of the cell whose id is 0.
        val k = "HistoryMeetingDetailCellDescFields_k"
        val t = "HistoryMeetingDetailCellTitleFields_k"
        view.onUiDataUpdate(
            Variant.ofList(
                listOf(
                    Variant.ofMap(
                        "id" to 0, "${t}StringCellTitleMeetingSubject" to "Weekly sync",
                        "${t}PtrCellTitleOwnerAvatarInfo" to Variant.ofMap(),
                        "${t}PtrCellTitleAttendeeAvatarInfoList" to Variant.ofList(emptyList<Any>())
                    ),
                    Variant.ofMap(
                        "id" to 1, "${k}StringCellMeetingDescJoinTimeTitle" to "Joined",
                        "${k}StringCellMeetingDescJoinTimeContent" to "10:00",
                        "${k}StringCellMeetingDescElapsedTimeContent" to "45 min",
                        "${k}BooleanCellMeetingDescMeetingPasswordVisible" to false
                    )
                )
            )
        )
        // Runs the work queued on the main looper so the list has bound and laid out its rows
        // before getChildAt reads them; without it the children may not exist yet.
        shadowOf(Looper.getMainLooper()).idle()

        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.historyMeetingDetailList)
        // Child 0 comes from the cell with id 0 and child 1 from the cell with id 1, so the order
        // of the maps above decides which row each assertion reads.
        assertEquals("Weekly sync", list.getChildAt(0).findViewById<TextView>(R.id.meetingTitle).text.toString())
        val row = list.getChildAt(1)
        val join = row.findViewById<android.view.View>(R.id.joinItem)
        // The join row takes its content and title from the JoinTimeContent and JoinTimeTitle
        // keys, while the elapsed row below reads only ElapsedTimeContent.
        assertEquals("10:00", join.findViewById<TextView>(R.id.content).text.toString())
        assertEquals("Joined", join.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("45 min", row.findViewById<android.view.View>(R.id.elapsedItem).findViewById<TextView>(R.id.content).text.toString())
    }
}
