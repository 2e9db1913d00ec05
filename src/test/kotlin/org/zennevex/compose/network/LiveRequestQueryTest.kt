package org.zennevex.compose.network

import com.baijiayun.network.OkHttpHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The live SDK's GET requests: each query value reaches the server whole, whatever characters
 * it holds.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRequestQueryTest {

    @Test
    fun aQueryValueWithAmpersandEqualsAndHashStaysOneValue() {
        val request = OkHttpHelper.newGetCall("https://live.example.com/room", mapOf("q" to "a&b=c#d"))
        assertEquals("a&b=c#d", request.url.queryParameter("q"))
    }
}
