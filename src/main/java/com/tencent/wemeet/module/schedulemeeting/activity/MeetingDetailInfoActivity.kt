/*
 * Hosts a meeting detail screen whose content comes from a binding inflated in initView rather
 * than from a layout resource. Activity results and new intents are passed on to the binding's
 * info view, and the share callback stores the presenter it receives. As a bottom sheet host it
 * returns itself as the base activity. Router pushes and dismissals of the country telephone list
 * scheme are announced on the default EventBus: a LaunchParamsEvent carrying the route params on
 * show, and a TargetEvent on dismiss.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.MeetingDetailInfoBinding
import com.tencent.wemeet.sdk.appcommon.modularization.RouterFragmentParams
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseBottomSheetFragment
import com.tencent.wemeet.sdk.event.LaunchParamsEvent
import com.tencent.wemeet.sdk.event.TargetEvent
import com.tencent.wemeet.sdk.sharing.impl.QqShareBase
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import org.greenrobot.eventbus.EventBus

class MeetingDetailInfoActivity(private val layoutId: Int = R.layout.wm_activity_meeting_detail_info) : BaseActivity(),
    BaseBottomSheetFragment.BottomSheetHost, QqShareBase.ShareCallback {
    private lateinit var binding: MeetingDetailInfoBinding
    /**
     * Stays null until onShareReady hands over a presenter.
     */
    private var sharingPresenter: QqShareBase? = null

    private val hasCustomLayout = true
    override fun onShareReady(sharingPresenter: QqShareBase) {
        this.sharingPresenter = sharingPresenter
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Must run before onActivityResult or onNewIntent, which read the lateinit binding and
        // would throw if it were still unset.
        initView()
        // Set after the content view is in place.
        window.statusBarColor = Color.TRANSPARENT
    }

    override val layoutResId: Int get() {
        // Since hasCustomLayout is true, this returns 0 and never layoutId; the content view is
        // set by initView instead.
        return if (hasCustomLayout) 0 else layoutId
    }

    fun initView() {
        binding = MeetingDetailInfoBinding.inflateNoParent(layoutInflater)
        setContentView(binding.root)
    }

    override fun dismissOnDetach() {
        // Calls the BottomSheetHost interface's implementation by naming that supertype
        // explicitly.
        super<BaseBottomSheetFragment.BottomSheetHost>.dismissOnDetach()
    }

    override val baseActivity: BaseActivity get() {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.infoView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.infoView.onNewIntent(intent)
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showFragment(params: RouterFragmentParams) {
        super.showFragment(params)
        // Every pushed scheme is logged, whether or not it matches below.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "push ===> " + params.scheme, null, "unknown_file", "unknown_method", 0)
        // Only an exact string match posts the launch event; other schemes are just logged.
        if (params.scheme == "wemeet://page/pstn_country_tele_list") {
            EventBus.getDefault().post(LaunchParamsEvent(this, params.params))
        }
    }

    fun onRouterDismiss(params: RouterFragmentParams) {
        // Mirrors showFragment: dismissing the same country telephone list route posts a
        // TargetEvent back to subscribers.
        if (params.scheme == "wemeet://page/pstn_country_tele_list") {
            EventBus.getDefault().post(TargetEvent(this))
        }
    }
}
