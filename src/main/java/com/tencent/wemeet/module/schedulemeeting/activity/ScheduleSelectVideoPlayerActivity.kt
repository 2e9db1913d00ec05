/*
 * Hosts a ScheduleSelectVideoPlayerView on a screen locked to portrait and passes the activity's
 * pause and resume on to that view.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.view.ScheduleSelectVideoPlayerView
import com.tencent.wemeet.sdk.base.BaseActivity

class ScheduleSelectVideoPlayerActivity : BaseActivity() {

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        // 视频播放始终强制切换至竖屏
        super.onLayoutCreated(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override val layoutResId: Int get() {
        return R.layout.wm_activity_schedule_select_video_player
    }

    override fun onPause() {
        super.onPause()
        // The !! throws if the layout has no videoPlayerView; the view is looked up again on each
        // call rather than cached.
        findViewById<ScheduleSelectVideoPlayerView>(R.id.videoPlayerView)!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ScheduleSelectVideoPlayerView>(R.id.videoPlayerView)!!.onResume()
    }

}
