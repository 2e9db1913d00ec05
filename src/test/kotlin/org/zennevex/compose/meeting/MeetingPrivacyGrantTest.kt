package org.zennevex.compose.meeting

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.UoocRepositoryImpl

/**
 * The meeting SDK waits for the privacy terms before it starts: the splash's 同意并继续 stores the
 * grant, and the stored grant is what tells the meeting (and the live SDK) that they may start.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingPrivacyGrantTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun acceptingThePrivacyTermsGrantsTheMeeting() {
        val repository = GlobalContext.get().get<UoocRepository>() as UoocRepositoryImpl
        taps.await("同意并继续")
        // Before the terms are accepted the meeting has not been told.
        assertFalse(repository.tencentMeeting.value?.isPrivacyNeedGrant?.value ?: false)
        taps.click("同意并继续")
        val granted = runCatching { awaitValue(60_000) { repository.tencentMeeting.value?.isPrivacyNeedGrant?.value?.takeIf { it } } }
        val meeting = repository.tencentMeeting.value
        assertTrue("meeting $meeting, grant ${meeting?.isPrivacyNeedGrant?.value}", granted.isSuccess)
    }
}
