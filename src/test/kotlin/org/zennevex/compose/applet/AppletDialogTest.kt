/*
 * Sends each dialog call through the dispatcher with one shared AppletAnswers as the callback, and
 * idles the main looper so the dialog shows. It then finds a TextView in the latest dialog's
 * window by its exact text and clicks it. Each answer is taken off with next, one per dialog, so a
 * dialog's answer is read before the next dialog is opened. The buttons 取消 and 确定 appear even
 * where the applet gives no button text.
 */
package org.zennevex.compose.applet

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.model.Event
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.findViewsOf

/**
 * An applet's showModal and showActionSheet (the runtime's DialogApi through its dispatcher): the
 * modal shows the applet's title and text and answers which button the user pressed; the action
 * sheet lists the applet's items and answers the index of the one tapped, or a cancel.
 */
@RunWith(RobolectricTestRunner::class)
class AppletDialogTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /**
     * Shared by every call in a test; next takes answers off it in the order they came.
     */
    private val answers = AppletAnswers()

    private fun call(dispatcher: ApiDispatcher, event: String, params: JSONObject) {
        dispatcher.invokeAsync(Event(event, params.toString(), "1"), answers)
        // The dialog is shown on the main looper, so the looper is idled before anything looks for
        // the dialog.
        ShadowLooper.idleMainLooper()
    }

    private fun answer(): Pair<String, JSONObject?> =
        answers.next("the dialog")

    private fun tap(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        // first throws when no TextView has exactly that text, so a missing button fails the test
        // at the tap.
        val view = dialog.window!!.decorView.findViewsOf(TextView::class.java).first { it.text.toString() == text }
        view.performClick()
        // The looper is idled again so the click's answer reaches answers before it is read.
        ShadowLooper.idleMainLooper()
    }

    private fun shownTexts(): List<String> =
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsOf(TextView::class.java).map { it.text.toString() }

    @Test
    fun theAppletsModalAndActionSheetAnswerWhatTheUserChose() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        call(dispatcher, "showModal", JSONObject().put("title", "提交试卷").put("content", "还有 3 题未作答，确定提交？"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(shownTexts().containsAll(listOf("提交试卷", "还有 3 题未作答，确定提交？", "取消", "确定")))
        tap("确定")
        val (confirmed, result) = answer()
        assertEquals("ok", confirmed)
        assertTrue(result!!.getBoolean("confirm"))
        assertFalse(result.getBoolean("cancel"))
        // Tapping the button also closes the modal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Given cancelText, the cancel button shows that text in place of 取消.
        call(dispatcher, "showModal", JSONObject().put("title", "提交试卷").put("cancelText", "再想想"))
        tap("再想想")
        val (_, cancelled) = answer()
        assertFalse(cancelled!!.getBoolean("confirm"))
        assertTrue(cancelled.getBoolean("cancel"))

        call(dispatcher, "showActionSheet", JSONObject().put("itemList", JSONArray(listOf("单选题", "多选题", "判断题"))))
        assertTrue(shownTexts().containsAll(listOf("单选题", "多选题", "判断题", "取消")))
        tap("多选题")
        val (picked, tapped) = answer()
        assertEquals("ok", picked)
        // tapIndex counts from 0 in itemList, so 多选题, the second item, is index 1.
        assertEquals(1, tapped!!.getInt("tapIndex"))
        assertTrue(answers.isEmpty())

        call(dispatcher, "showActionSheet", JSONObject().put("itemList", JSONArray(listOf("单选题", "多选题"))))
        tap("取消")
        // Cancelling the sheet answers fail.
        assertEquals("fail", answer().first)
    }

    @Test
    fun anActionSheetItemAfterAnEmptyEntryAnswersItsIndex() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dispatcher = ApiDispatcher(appletHost(activity))

        // The empty first entry still counts, so 多选题 is at index 2.
        call(dispatcher, "showActionSheet", JSONObject().put("itemList", JSONArray(listOf("", "单选题", "多选题"))))
        tap("多选题")
        val (picked, tapped) = answer()
        assertEquals("ok", picked)
        assertEquals(2, tapped!!.getInt("tapIndex"))
    }
}
