/*
 * Checks the after-meeting views of the meeting SDK in isolation. Each test inflates one SDK
 * layout into a bare activity and feeds the view the keyed data it reads, through Variant maps and
 * lists. It then reads back the resulting texts, visibilities, spans or dialogs. Robolectric
 * applies ShadowVariant to the instrumented appcommon package, the package Variant is imported
 * from. The last test needs no layout and calls the web-engine loader directly through its
 * listener callbacks.
 */
package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.components.webview.ResourceDownloaderHolder
import com.tencent.wemeet.components.webview.preload.ResTaskState
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingFeedbackMeetingExperienceView
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingSummaryView
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingThreeItemView
import com.tencent.wemeet.sdk.meeting.aftermeeting.AfterMeetingWebinarSummaryView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.zennevex.compose.AppHost
import org.zennevex.compose.texts

/**
 * The after-meeting pages: the summary shows the meeting's data and its recorded videos, the
 * three-item card shows its texts, the feedback's other-question sheet shows its tags' texts, the
 * webinar summary's web container switches to its load-failed state, and the web engine set-up
 * those pages' process runs reports that the platform WebView is in use (no X5 core).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class AfterMeetingPagesTest {

    @After
    fun tearDown() = AppHost.stop()

    /**
     * Inflates with a null root, so callers reach the SDK view as child 0 or by id. The optional
     * theme is set on the activity before setup, so the activity and the inflater taken from it
     * are created with that theme.
     */
    private fun inflate(layout: Int, theme: Int? = null): ViewGroup {
        // The app's Application sets this when it starts; the views' sizes read the density from it.
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val controller = Robolectric.buildActivity(Activity::class.java)
        theme?.let { controller.get().setTheme(it) }
        val activity = controller.setup().get()
        return LayoutInflater.from(activity).inflate(layout, null) as ViewGroup
    }

    @Test
    fun theSummaryShowsTheMeetingAndItsVideos() {
        val page = inflate(R.layout.wm_activity_after_meeting_summary)
        val summary = page.getChildAt(0) as AfterMeetingSummaryView
        // Five fields are supplied; the assertions cover the subject, the code, and the schedule
        // button that true makes visible.
        summary.onReceiveUiData(
            Variant.ofMap(
                "MeetingSummaryUiDataFields_kStringSubject" to "Weekly sync",
                "MeetingSummaryUiDataFields_kStringMeetingCode" to "123 456 789",
                "MeetingSummaryUiDataFields_kStringHistoryHint" to "See history meetings",
                "MeetingSummaryUiDataFields_kStringHistoryHintHightlight" to "history",
                "MeetingSummaryUiDataFields_kBooleanScheduleButtonVisible" to true
            )
        )
        assertEquals("Weekly sync", summary.findViewById<TextView>(R.id.subjectText).text.toString())
        assertEquals("123 456 789", summary.findViewById<TextView>(R.id.meetingCodeText).text.toString())
        assertEquals(View.VISIBLE, summary.findViewById<View>(R.id.scheduleButton).visibility)

        // The video list arrives apart from the UI data, and the adapter's count follows the
        // list's size: two here.
        val videos = Variant.newList()
        videos.add(Variant.ofMap("MeetingSummaryVideoItemsFields_kStringVideoItemTitle" to "Recording 1"))
        videos.add(Variant.ofMap("MeetingSummaryVideoItemsFields_kStringVideoItemTitle" to "Recording 2"))
        summary.onReceiveVideoListData(videos)
        assertEquals(2, summary.findViewById<RecyclerView>(R.id.videoList).adapter!!.itemCount)
    }

    @Test
    fun theHistoryLinkAtTheEndOfTheHintColoursJustItsWord() {
        val page = inflate(R.layout.wm_activity_after_meeting_summary)
        val summary = page.getChildAt(0) as AfterMeetingSummaryView
        // The hint "Open history" with highlight "history" puts the word at index 5 through 12,
        // the end of the text, so the one span expected covers exactly that range.
        summary.onReceiveUiData(
            Variant.ofMap(
                "MeetingSummaryUiDataFields_kStringSubject" to "Weekly sync",
                "MeetingSummaryUiDataFields_kStringMeetingCode" to "123 456 789",
                "MeetingSummaryUiDataFields_kStringHistoryHint" to "Open history",
                "MeetingSummaryUiDataFields_kStringHistoryHintHightlight" to "history",
                "MeetingSummaryUiDataFields_kBooleanScheduleButtonVisible" to false
            )
        )
        val hint = summary.findViewById<TextView>(R.id.historyHintText).text as Spanned
        // single fails on zero spans as well as on more than one.
        val colour = hint.getSpans(0, hint.length, ForegroundColorSpan::class.java).single()
        assertEquals("history", hint.subSequence(hint.getSpanStart(colour), hint.getSpanEnd(colour)).toString())
    }

    @Test
    fun theThreeItemCardShowsItsTexts() {
        val page = inflate(R.layout.wm_activity_after_meeting_three_item)
        val card = page.getChildAt(0) as AfterMeetingThreeItemView
        val items = Variant.newList()
        // Adds three items with ids item0, item1 and item2; only the title and content are
        // asserted, not the items.
        repeat(3) { items.add(Variant.ofMap("AfterMeetingAwardDataFields_kStringId" to "item$it")) }
        val data = Variant.ofMap(
            "AfterMeetingAwardDataFields_kStringTitle" to "Thanks for joining",
            "AfterMeetingAwardDataFields_kStringTitleColor" to "#FF000000",
            "AfterMeetingAwardDataFields_kStringContent" to "Pick one",
            "AfterMeetingAwardDataFields_kStringContentColor" to "#FF333333"
        )
        // The item list goes in after ofMap as a nested variant, through the map's set operator.
        data["AfterMeetingAwardDataFields_kStringItemList"] = items.variant
        card.onReceiveData(data)
        assertEquals("Thanks for joining", card.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Pick one", card.findViewById<TextView>(R.id.tvContent).text.toString())
    }

    @Test
    fun theOtherQuestionSheetShowsEachTagsText() {
        // The sheet is an AppCompat dialog: the page's activity runs on an AppCompat theme.
        val page = inflate(R.layout.wm_activity_after_meeting_feedback_meeting_experience, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val feedback = page.getChildAt(0) as AfterMeetingFeedbackMeetingExperienceView
        val tags = Variant.newList()
        tags.add(Variant.ofMap("id" to "tag-7", "message" to "The sound was choppy"))
        // The tag list arriving is what opens the other-question sheet.
        feedback.arrayTagListUi(tags)
        // Idling the main looper lets the queued dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the most recently shown dialog, so the sheet must be the last
        // dialog opened.
        val tagList = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.tagList)
        // Collects the TextView strings under the list: one tag gives a one-element list, and its
        // id does not appear among them.
        assertEquals(listOf("The sound was choppy"), tagList.texts())
    }

    @Test
    fun theWebinarSummaryShowsItsLoadFailedState() {
        val page = inflate(R.layout.wm_activity_after_meeting_webinar_summary)
        val summary = page.findViewById<AfterMeetingWebinarSummaryView>(R.id.webinarSummaryView)
        // The failed view starts hidden; false shows it and true hides it again, so the argument
        // is the inverse of its visibility.
        assertEquals(View.GONE, summary.loadFailedView.visibility)
        summary.updateVisible(false)
        assertEquals(View.VISIBLE, summary.loadFailedView.visibility)
        summary.updateVisible(true)
        assertEquals(View.GONE, summary.loadFailedView.visibility)
    }

    @Test
    fun theWebinarSummaryKeepsItsLoadFailedStateAfterItsWebViewIsDestroyed() {
        val page = inflate(R.layout.wm_activity_after_meeting_webinar_summary)
        val summary = page.findViewById<AfterMeetingWebinarSummaryView>(R.id.webinarSummaryView)
        // As the activity's destroy event does; the container can load again after it.
        summary.destroy()
        summary.updateVisible(false)
        // assertSame on rootView checks that the failed view is still inside the inflated page
        // after destroy.
        assertSame(page, summary.loadFailedView.rootView)
        assertEquals(View.VISIBLE, summary.loadFailedView.visibility)
    }

    @Test
    fun theWebEngineSetUpReportsThePlatformWebView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var state: ResTaskState? = null
        var installedX5: Boolean? = null
        val downloader = ResourceDownloaderHolder.X5Loader.downloader
        // The listeners are set before download, and the third one receives the installed flag.
        downloader.setListeners({ }, { _, _ -> }, { installedX5 = it })
        // Both results are read right after the call with no looper idling, so they must arrive
        // synchronously.
        downloader.download(activity, { }, { _, _, s -> state = s })
        assertNotNull(state)
        assertEquals(ResTaskState.Fail, state)
        assertEquals(false, installedX5)
    }
}
