package org.zennevex.compose.account

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.data.repository.UoocRepository

/**
 * Log-in from the program's start with a wrong password: the human check passes, the server
 * refuses the password, and the login screen stays with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WrongPasswordLoginTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private val repository: UoocRepository get() = GlobalContext.get().get()

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        taps.logInWith("wrong-password")
        taps.await("账号或密码错误")
        assertTrue(taps.shown("账号密码登录"))
        assertNull(runBlocking { repository.getSession() })
    }
}
