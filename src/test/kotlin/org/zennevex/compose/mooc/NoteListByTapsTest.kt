package org.zennevex.compose.mooc

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.network.client.UoocClient

/**
 * The course's notes by taps from the study tab (更多 › 笔记): the list shows the note the user kept
 * on the stand-in, a note edited in the list's panel and sent shows its new text and is kept by
 * the server, and a note deleted (after the confirmation) leaves the list and the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class NoteListByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private fun serverNotes() =
        runBlocking { GlobalContext.get().get<UoocClient>().getNoteList(2001) }.data?.data.orEmpty().map { it.content }

    @Test
    fun aNoteEditedInTheListIsKeptAndADeletedOneLeavesIt() {
        taps.logIn()
        taps.openCourse("大学计算机基础")
        taps.click("更多")
        taps.click("笔记")
        taps.await("课堂笔记")
        taps.await("冯·诺依曼结构：运算器、控制器、存储器、输入和输出设备")

        // 编辑 opens the panel with the note's text; what is typed is added at its end.
        taps.click(hasContentDescription("编辑"))
        taps.await("提交")
        taps.type("（存储程序）")
        taps.click("提交")
        // Sent, the panel closes and the list shows the note's new text.
        rule.waitUntil(30_000) { !taps.shown("提交") }
        taps.await("冯·诺依曼结构：运算器、控制器、存储器、输入和输出设备（存储程序）")
        rule.waitUntil(20_000) { serverNotes() == listOf("冯·诺依曼结构：运算器、控制器、存储器、输入和输出设备（存储程序）") }

        // 删除 asks first; confirmed, the note leaves the list and the server.
        taps.click(hasContentDescription("删除"))
        taps.await("是否确定删除该笔记？")
        taps.click("确认")
        rule.waitUntil(30_000) { !taps.shown("是否确定删除该笔记？") }
        rule.waitUntil(30_000) { !taps.shown("冯·诺依曼结构：运算器、控制器、存储器、输入和输出设备（存储程序）") }
        rule.waitUntil(20_000) { serverNotes().isEmpty() }
    }
}
