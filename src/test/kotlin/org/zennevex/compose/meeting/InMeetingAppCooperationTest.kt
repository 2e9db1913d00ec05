package org.zennevex.compose.meeting

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.appbox.R
import com.tencent.wemeet.module.appbox.view.ThirdAppCooperationView
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * In a meeting with the app box module up, the app collaboration strip inflates into the meeting
 * screen and shows the collaboration the view model reports (title and join text).
 */
class InMeetingAppCooperationTest : InMeetingTest() {
    @Test
    fun collaborationStripShowsTheReportedCollaboration() {
        val activity = openInMeeting()
        MeetingEngine.initModule("appbox", "com.tencent.wemeet.module.appbox.modules.AppboxModuleRuntime")
        val strip = activity.thirdAppCooperationView as ThirdAppCooperationView
        strip.onReceiveUiMap(Variant.ofMap(
            "ToolboxAppCollaborationUiDataFields_kBooleanVisible" to true,
            "ToolboxAppCollaborationUiDataFields_kStringTitle" to "Whiteboard",
            "ToolboxAppCollaborationUiDataFields_kStringStatusText" to "Join",
            "ToolboxAppCollaborationUiDataFields_kIntegerState" to 3L,
        ))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, strip.visibility)
        assertEquals("Whiteboard", strip.findViewById<TextView>(R.id.tvContent).text.toString())
        assertEquals(View.VISIBLE, strip.findViewById<TextView>(R.id.tvJoin).visibility)
    }
}
