package org.zennevex.compose.meeting

import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.impl.WWLoginProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/** The meeting SDK's sign-in through other apps (WeWork), on a device without those apps. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyLoginTest {

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aWeWorkSignInWithoutTheAppIsRefused() {
        AppContextHolder.setApplication(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val processor = WWLoginProcessor()

        assertFalse("no WeWork app here", processor.isAvailable())
        assertEquals("the request can't be handed over", -1, processor.login(activity, null))
    }
}
