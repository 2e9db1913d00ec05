package org.zennevex.compose.meeting

import com.tencent.wemeet.module.base.StartupTimeStatisticUtil
import com.tencent.wemeet.sdk.appcommon.Statistics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The meeting's startup timing: the first scene shown (here the in-meeting page opened by a link)
 * uploads its startup cost.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StartupTimeStatisticTest.ShadowStatistics::class], instrumentedPackages = ["com.tencent.wemeet"])
class StartupTimeStatisticTest {
    /** Keeps each statistic the app sends, by its key. */
    @Implements(value = Statistics::class, isInAndroidSdk = false)
    class ShadowStatistics {
        companion object {
            val sent = mutableMapOf<String, Map<String, String>>()
        }

        @Implementation
        fun stat(eventKey: String, params: Map<String, String>, sticky: Boolean) {
            sent[eventKey] = params
        }
    }

    @Test
    fun theFirstSceneUploadsItsStartupCost() {
        StartupTimeStatisticUtil.uploadStartupTime(StartupTimeStatisticUtil.StartSceneType.SCENE_LINK_TO_INMEETING)

        val scene = ShadowStatistics.sent["android_meeting_start_cost_scene_data"]
        assertEquals("the in-meeting scene's cost is sent", "6", scene?.get("android_start_scene_type"))
    }
}
