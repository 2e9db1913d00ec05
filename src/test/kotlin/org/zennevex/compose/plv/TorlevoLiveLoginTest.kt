package org.zennevex.compose.plv

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel
import org.zennevex.plv.PlvManager

/**
 * The live-class player's viewer log-in: the course's live list hands the live's channel to
 * PlvManager, which signs its request with the app secret; the server stand-in checks the
 * signature, the account and the channel before letting the viewer in.
 */
@RunWith(RobolectricTestRunner::class)
class TorlevoLiveLoginTest {
    init {
        // The live-class app keys of the stand-in's account (stubs/server/seed.json torlevo_account).
        System.setProperty("PLV_APP_ID", "plv-app-1")
        System.setProperty("PLV_APP_SECRET", "plv-secret-1")
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aStudentLogsInToTheLiveOfTheCourseAndABadSignatureIsRefused() {
        logInSeedAccount()
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val model = GlobalContext.get().get<MoocLiveViewModel>()
        model.injectSavedStateHandle(SavedStateHandle())
        model.jumpToTorlevoLive(context, ToasterState(CoroutineScope(Dispatchers.Default)), 8001, "数据结构")
        val channel = awaitValue { PlvManager.instance.loggedInChannel }
        assertEquals("ch-8001", channel.channelId)
        assertEquals("第一章直播答疑", channel.name)
        // Seed live 8001 ended in 2025.
        assertEquals(2, channel.liveStatus)

        runBlocking {
            val wrongSecret = PlvManager.instance.login(
                context, "plv-app-1", "not-the-secret", "plv-user-1", "ch-8001", "1", "测试学员", "",
            )
            assertFalse(wrongSecret.first)
            assertEquals("签名错误", wrongSecret.second)
            val unknownChannel = PlvManager.instance.login(
                context, "plv-app-1", "plv-secret-1", "plv-user-1", "ch-0", "1", "测试学员", "",
            )
            assertEquals(false to "频道不存在", unknownChannel)
        }
    }
}
