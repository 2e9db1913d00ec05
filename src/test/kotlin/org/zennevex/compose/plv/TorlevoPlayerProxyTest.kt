package org.zennevex.compose.plv

import net.torlevo.android.player.sdk.PLVMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player's controls go through a proxy to the player it holds; before a media resource is
 * set it holds none.
 */
@RunWith(RobolectricTestRunner::class)
class TorlevoPlayerProxyTest {

    @Test
    fun aPlayerWithoutAResourceIsAtPositionZero() {
        assertEquals(0L, PLVMediaPlayer().getCurrentPosition())
    }
}
