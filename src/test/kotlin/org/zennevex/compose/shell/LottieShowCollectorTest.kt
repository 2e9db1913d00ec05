/*
 * Starts the app host before each test and stops it after. The test calls emit directly on a
 * Compose state inside runBlocking and reads the state after each call.
 */
package org.zennevex.compose.shell

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.ui.LottieShowCollector

/** The show signal of a Lottie animation: true shows it, false leaves it as it is. */
@RunWith(RobolectricTestRunner::class)
class LottieShowCollectorTest {
    @Before
    fun setUp() = AppHost.start()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aShowSignalShowsTheAnimation() = runBlocking {
        val shown = mutableStateOf(false)
        // Each emit uses a fresh collector on the same state, so each check reads only what that
        // state holds.
        LottieShowCollector(shown).emit(false)
        assertFalse(shown.value)
        LottieShowCollector(shown).emit(true)
        assertTrue(shown.value)
    }
}
