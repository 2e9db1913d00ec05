/*
 * Opens a DomainCrtStore on the application context for the app id "app1". It checks that the
 * store returns what was written, and that a later appendItem or clear shows on the next readAll.
 * Each test reads once before changing the store, so every change lands after a list has already
 * been read. The host is stopped after each test.
 */
package org.zennevex.compose.applet

import androidx.test.core.app.ApplicationProvider
import com.syvonix.lib.applet.cache.DomainCrtStore
import com.syvonix.lib.applet.db.entity.DomainCrt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/**
 * The applet runtime's list stores keep the list read in memory: what is appended or cleared
 * afterwards shows on the next read.
 */
@RunWith(RobolectricTestRunner::class)
class AppletListStoreTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    /**
     * The two entries share the app id "app1" and differ in domain and value; the last flag is
     * false for both.
     */
    private val first = DomainCrt("app1", "a.example.com", "crt-a", false)
    private val second = DomainCrt("app1", "b.example.com", "crt-b", false)

    @Test
    fun anItemAppendedAfterAReadShowsOnTheNextRead() {
        val store = DomainCrtStore(ApplicationProvider.getApplicationContext(), "app1")
        store.writeAll(listOf(first))
        assertEquals(listOf(first), store.readAll())
        store.appendItem(second)
        // The appended entry comes after the one already there, so order is kept.
        assertEquals(listOf(first, second), store.readAll())
    }

    @Test
    fun aStoreClearedAfterAReadReadsAsEmpty() {
        val store = DomainCrtStore(ApplicationProvider.getApplicationContext(), "app1")
        store.writeAll(listOf(first))
        assertEquals(listOf(first), store.readAll())
        store.clear()
        // After clear, readAll gives null, not an empty list.
        assertNull(store.readAll())
    }
}
