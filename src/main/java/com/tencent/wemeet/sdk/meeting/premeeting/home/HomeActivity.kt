/*
 * Shows one of two content layouts, tabbed or untabbed, chosen by a style value read from the
 * launching intent or else from saved state. Early creation calls CalendarManager.initService,
 * registers with EventBus and initialises TrafficManager; onLayoutCreated then inflates the
 * matching ViewStub and wraps the result in a ContentHolder. That holder is the shared state: back
 * presses consult it, and onSaveInstanceState writes its style back so a recreated activity picks
 * the same layout. Gaining window focus marks startup stages and uploads the startup time.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.tencent.wemeet.app.stub.AppStubHelper
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.StartupTimeStatisticUtil
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.databinding.NoTabBinding
import com.tencent.wemeet.sdk.databinding.TabBinding
import com.tencent.wemeet.sdk.event.EmptyMarkerH
import com.tencent.wemeet.sdk.event.ValueEvent
import com.tencent.wemeet.sdk.meeting.settings.calendar.CalendarManager
import com.tencent.wemeet.sdk.traffic.TrafficManager
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * home actvity
 */
class HomeActivity @JvmOverloads constructor(private val layoutId: Int = R.layout.wm_activity_home_multi_tab) :
    BaseActivity() {
    /**
     * Tags the inflated layout with its style code, which onSaveInstanceState stores so that
     * getMainUiStyle picks the same branch after recreation.
     */
    sealed class ContentHolder(val value: Int) {
        class TabHolder(view: View) : ContentHolder(MAIN_UI_STYLE_TAB.toInt()) {
            /**
             * Public so that onBackPressed can reach the tab layout's back-press interceptor.
             */
            val binding: TabBinding = TabBinding.bind(view)
        }

        class NoTabHolder(view: View) : ContentHolder(MAIN_UI_STYLE_NO_TAB.toInt()) {
            private val binding = NoTabBinding.bind(view)
        }
    }

    /**
     * Null until setupContent runs; while it is null, back presses fall through to finish and
     * saved state records the no-tab style.
     */
    private var contentHolder: ContentHolder? = null

    companion object {
        /**
         * Style codes stored under the main_ui_style key; setupContent treats any value other than
         * 1 as the no-tab layout.
         */
        private const val MAIN_UI_STYLE_TAB: Long = 1
        private const val MAIN_UI_STYLE_NO_TAB: Long = 0
    }

    override val layoutResId: Int get() = layoutId

    /**
     * The EventBus registration here pairs with the unregister in onDestroy and is what lets the
     * sticky ValueEvent subscriber below receive events.
     */
    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        super.onEarlyCreate(savedInstanceState)
        CalendarManager.initService()
        EventBus.getDefault().register(this)
        TrafficManager.init(this)
    }

    override fun onBackPressed() {
        Logger2.logInfo("HomeActivityonBackPressed")
        // Tab 的默认 back 消费
        val holder = contentHolder
        // Only the tabbed layout has an interceptor; if it consumes the press the activity stays
        // open, otherwise it calls finish directly instead of the default back handling.
        if (holder is ContentHolder.TabHolder && holder.binding.backPressInterceptor.consumesBackPress()) {
            return
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch carrying check_update=true posts an EmptyMarkerH; if the extra is missing or
        // false, nothing is posted.
        if (intent.getBooleanExtra("check_update", false)) {
            EventBus.getDefault().post(EmptyMarkerH())
        }
    }

    /**
     * The intent wins over saved state: an intent with main_ui_style=1 gives the tab layout even
     * if saved state holds 0. If neither has the key, an error is logged and 0 (no tab) is
     * returned.
     */
    private fun getMainUiStyle(intent: Intent?, savedInstanceState: Bundle?): Long {
        if (intent?.hasExtra("main_ui_style") == true) {
            LogTag.DEFAULT.d("get main ui style from intent")
            return intent.getLongExtra("main_ui_style", MAIN_UI_STYLE_NO_TAB)
        } else if (savedInstanceState?.containsKey("main_ui_style") == true) {
            LogTag.DEFAULT.d("get main ui style from savedInstanceState")
            return savedInstanceState.getLong("main_ui_style", MAIN_UI_STYLE_NO_TAB)
        }

        LogTag.DEFAULT.e(
            "cannot get main ui style: " +
                "intent = $intent, " +
                "savedInstanceState = $savedInstanceState, " +
                "extras = ${intent?.extras}"
        )
        return MAIN_UI_STYLE_NO_TAB
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Converts the holder's Int code back to a Long to match the getLong read in
        // getMainUiStyle; a null holder saves 0.
        outState.putLong("main_ui_style", contentHolder?.value?.toLong() ?: MAIN_UI_STYLE_NO_TAB)
    }

    /**
     * Because delivery is sticky, an event posted before registration still arrives, on the main
     * thread. When a ValueEvent subscriber exists, the event is removed from the sticky store so
     * later registrations do not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onSendWeChatMiniProgramInviteEvent(ve: ValueEvent) {
        LogTag.DEFAULT.d("onSendWeChatMiniProgramInviteEvent：${ve.value}")
        if (EventBus.getDefault().hasSubscriberForEvent(ValueEvent::class.java)) {
            EventBus.getDefault().removeStickyEvent(ve)
        }
    }

    override fun onStart() {
        super.onStart()
        BaseModuleConfig.onAppCommonLoaded(2)
    }

    private fun setupContent(savedInstanceState: Bundle?) {
        val mainUiStyle = getMainUiStyle(intent, savedInstanceState)
        LogTag.DEFAULT.d("mainUiStyle = $mainUiStyle")

        // Each branch inflates its stub and then looks up the inflated root by a separate id; the
        // !! throws if the stub is absent, for example after a second inflation or with a
        // layoutResId that lacks it.
        contentHolder = if (mainUiStyle == MAIN_UI_STYLE_TAB) {
            findViewById<ViewStub>(R.id.tabViewLayout)!!.inflate()
            ContentHolder.TabHolder(findViewById(R.id.tabView))
        } else {
            findViewById<ViewStub>(R.id.noTabLayout)!!.inflate()
            ContentHolder.NoTabHolder(findViewById(R.id.meetingContainer))
        }
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        // The trace wraps super.onLayoutCreated as well, so base setup counts toward the create time.
        StartupTimeStatisticUtil.beginTrace("main_create")
        super.onLayoutCreated(savedInstanceState)
        setupContent(savedInstanceState)
        StartupTimeStatisticUtil.endTrace("main_create")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        LogTag.DEFAULT.d("HomeActivity onWindowFocusChanged, hasFocus: $hasFocus")
        // This runs on every focus gain, not just the first; the stage and scene marks are set
        // before the main trace ends and the time is uploaded.
        if (hasFocus) {
            AppStubHelper.markStage("main")
            AppStubHelper.markScene("home")

            StartupTimeStatisticUtil.endTrace("main")
            StartupTimeStatisticUtil.uploadStartupTime(StartupTimeStatisticUtil.StartSceneType.SCENE_HOME_ACTIVITY_FCS_CHGE)
        }

        super.onWindowFocusChanged(hasFocus)
    }
}
