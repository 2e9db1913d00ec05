package org.zennevex.compose.applet

import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.domain.check.DomainChecker
import com.syvonix.lib.applet.domain.check.DomainResult
import com.syvonix.lib.applet.rest.model.AppRuntimeDomain
import com.syvonix.lib.applet.rest.model.Domain
import com.syvonix.lib.applet.rest.model.Service
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/**
 * The domains an applet's requests may reach: a "*." entry of its lists stands for any sub-domain,
 * whatever the case the url writes its host in, and a blacklisted domain is refused even where the
 * whitelist lets every domain through.
 */
@RunWith(RobolectricTestRunner::class)
class AppletDomainCheckTest {

    @After
    fun tearDown() {
        AppHost.stop()
    }

    @Test
    fun aWildcardEntryMatchesAHostWrittenInCapitals() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = appletHost(activity)

        val listed = AppRuntimeDomain(Service(listOf("https://*.uooc.net.cn"), null, null, null), null, null, null)
        assertEquals(DomainResult.LEGAL, DomainChecker(host, listed, false).checkRequestDomain("https://WWW.Uooc.net.cn/home"))

        val blocked = AppRuntimeDomain(null, null, Domain(listOf(".*")), Domain(listOf("https://*.ads.example.com")))
        assertEquals(
            DomainResult.ILLEGAL_IN_BLACKLIST,
            DomainChecker(host, blocked, false).checkRequestDomain("https://Cdn.Ads.Example.com/a.js")
        )
    }
}
