/*
 * Loads the page named by the "url" intent extra into a web view under a title bar, with agree and
 * refuse buttons. Agreeing sends "face_privacy_agree", routes to "FaceRecordActivity" and
 * finishes. Refusing sends "face_privacy_reject" and finishes. The activity listens on the event
 * bus for a retry code, and its finish destroys the web view.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import com.github.library.utils.eventbus.Event
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityLocationWebBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.REFRESH_WEBVIEW

open class LocationWebActivity : BaseActivity<EmptyPresenter, ActivityLocationWebBinding>() {
    var url: String = ""
    var title: String? = null
    var useUrlTitle: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.activity_location_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        showContent()

        // A missing extra is replaced so url stays non-null.
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title")
        // TextUtils.isEmpty is true for a null title as well as an empty one.
        useUrlTitle = TextUtils.isEmpty(title)

        // A null title bar returns here, so the page never loads and neither button gets a
        // listener.
        mTitlebar?.apply {
            setTitle(title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                finish()
            }
        } ?: return

        mBinding.mWebLayout.apply {
            requestFocus()
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = true
            settings.saveFormData = false
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
            // LOAD_NO_CACHE makes each load bypass the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.setJavaScriptEnabled(true)
            settings.loadWithOverviewMode = true
            fitsSystemWindows = true
            loadUrl(url)
        }

        mBinding.mAggress.setOnClickListener {
            MobEvent(this, "face_privacy_agree")
            router("FaceRecordActivity")
            finish()
        }
        mBinding.mRefuse.setOnClickListener {
            MobEvent(this, "face_privacy_reject")
            finish()
        }

    }

    /**
     * Returning true opts this activity into event bus delivery, which onEvent depends on.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Only REFRESH_WEBVIEW is acted on. Other codes reach the base handler alone.
     */
    override fun <T : Any?> onEvent(event: Event<T>?) {
        super.onEvent(event)
        when (event?.code) {
            // event code that triggers a retry of the state view
            REFRESH_WEBVIEW -> {
                onStateViewRetryListener()
            }
        }
    }

    override fun finish() {
        super.finish()
        // The web view is destroyed right after super.finish, so later lifecycle callbacks must
        // not touch it.
        mBinding.mWebLayout.apply {
            removeAllViews()
            destroy()

        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates the stored intent for later getIntent calls. url and title are read only in
        // onCreate, so the loaded page stays the same.
        setIntent(intent)
    }
}
