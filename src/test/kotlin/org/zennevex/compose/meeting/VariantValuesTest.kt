package org.zennevex.compose.meeting

import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The meeting SDK passes every parameter and result as a Variant: maps and lists keep what is put
 * in, an element read out is the element itself, and a copy is independent of its source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
class VariantValuesTest {
    @Test
    fun mapsAndListsKeepTheirValues() {
        val params = Variant.newMap()
        params["meeting_code"] = "123456789"
        params["mic_on"] = false
        params["retry"] = 3
        val users = Variant.newList()
        users.add("alice")
        users.add("bob")
        params["users"] = users.variant

        assertEquals("123456789", params.getString("meeting_code"))
        assertFalse(params.getBoolean("mic_on"))
        assertEquals(3, params.getInt("retry"))
        assertTrue(params.has("users"))
        assertFalse(params.has("password"))
        assertEquals(listOf("alice", "bob"), strings(params["users"].asList()))

        // An element read out is the one in the map: changing it changes the map.
        params["users"].asList().add("carol")
        assertEquals(3, params["users"].asList().size)

        // A copy is a value of its own.
        val copy = params.copy()
        copy["retry"] = 5
        assertEquals(3, params.getInt("retry"))
        assertEquals(5, copy.getInt("retry"))
        assertEquals(listOf("meeting_code", "mic_on", "retry", "users"), strings(params.keys()))
    }

    private fun strings(list: Variant.List): List<String> = (0 until list.size).map { list[it].asString() }
}
