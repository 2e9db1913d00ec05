/*
 * Shows course note pages in a web view. The presenter loads a list of note items. The first
 * item's title and page load at once, and a bottom sheet lets the user switch between items.
 * AgentWeb is prepared in onCreate with request headers and an empty first load, so setData and
 * the sheet can navigate it later. The web client and the isError and isSuccess flags decide
 * whether a finished page shows content or leaves the network-failure message in place, and pause,
 * resume and destroy are forwarded to the web view's lifecycle.
 */
package oblavio.com.education.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import github.library.utils.Error

import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.databinding.ActivityNoteBinding
import oblavio.com.education.model.SettingNoteItem
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.ActivityNotePresenter
import oblavio.com.education.ui.view.IList

class SettingNoteActivity : BaseActivity<ActivityNotePresenter, ActivityNoteBinding>(), IList {

    /**
     * Holds the last list passed to setData when it was non-empty; the retry hook uses it to
     * choose between reloading the page and fetching the list again.
     */
    private var mBeanList: List<SettingNoteItem>? = null
    private var mAgentWeb: AgentWeb? = null
    /**
     * Built once in onCreate, and both setData and the sheet call go on it, so setData only
     * navigates once it is set.
     */
    private var mPreAgenWeb: AgentWeb.PreAgentWeb? = null

    /**
     * Path of the current note, relative or absolute; onPageFinished shows content only when it is
     * non-empty.
     */
    private var mUrl: String? = null

    /**
     * Any presenter error hides the course picker and shows the same network-failure message,
     * whatever error and content hold.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mCourseDialog.visibility = View.GONE
        showMessageFromNet(Error.NetWork, getString(R.string.course_detail_network_fail))
    }

    /**
     * The picker listener is wired before the empty check, so it is set even for an empty list,
     * though the picker stays hidden then.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        initTopPop(beanList as List<SettingNoteItem>)
        if (beanList.isEmpty()) {
            mBinding.mCourseDialog.visibility = View.GONE
            showEmpty()
        } else {
            mBinding.mCourseDialog.visibility = View.VISIBLE
            mBeanList = beanList as List<SettingNoteItem>
            mBinding.mTopTitle.text = (beanList as List<SettingNoteItem>)[0].courseName
            if (mPreAgenWeb != null) {
                // Only the first item's page loads here: a url starting with "http" is used as it
                // is, otherwise it is appended to the API base, so "/note/1" becomes the base
                // followed by "/note/1".
                mUrl = beanList[0].url
                if (mUrl != null) {
                    // The AgentWeb returned here is not stored, so mAgentWeb keeps the instance
                    // from onCreate.
                    mPreAgenWeb?.go(if (mUrl!!.startsWith("http")) mUrl else ApiPath.getApiPath() + mUrl)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_note
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)
        // Without a title bar the method returns here, so the web view is never built and notes
        // are never requested.
        val titleBar = mTitlebar ?: return
        titleBar.run {
            setTitle(R.string.main_menu_note)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
        }
        showContent()
        mBinding.mTopTitle.text = " "
        // The headers are keyed by the API base, so note pages served from it carry them.
        mPreAgenWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.mWebLayout, LinearLayout.LayoutParams(-1,
                        -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary))
                .setWebViewClient(webClient)
                .additionalHttpHeader(ApiPath.getApiPath(), "Authorization", "Bearer " + ApiUtils.userFlag)
                .additionalHttpHeader(ApiPath.getApiPath(), "Authorization", "Bearer " + ApiUtils.userFlag)
                .additionalHttpHeader(ApiPath.getApiPath(), "xgTokenFlag", ApiUtils.xgTokenFlag)
                .additionalHttpHeader(ApiPath.getApiPath(), "versionFlag", ApiUtils.versionFlag())
                .additionalHttpHeader(ApiPath.getApiPath(), "machineFlag", ApiUtils.machineFlag())
                .additionalHttpHeader(ApiPath.getApiPath(), "sourceFlag", ApiUtils.sourceFlag)
                .additionalHttpHeader(ApiPath.getApiPath(), "Authorization", "Bearer " + ApiUtils.userFlag)
                .createAgentWeb()
                .ready()
        // Loading an empty url yields the AgentWeb that reload and the lifecycle calls use; notes
        // are requested after this, so their results reach a web view that is already prepared.
        mAgentWeb = mPreAgenWeb?.go("")
        mPresenter.getNotes(this)
    }

    /**
     * Runs on every setData, replacing the click listener with one bound to the newest list.
     */
    fun initTopPop(beans: List<SettingNoteItem>) {
        mBinding.mCourseDialog.setOnClickListener { v: View? ->
            val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
            for (item in beans) {
                builder.addItem(item.courseName)
            }
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                mBinding.mTopTitle.text = beans[position].courseName
                // Items with an empty url change only the title, and the previous page stays
                // loaded.
                if (!TextUtils.isEmpty(beans[position].url)) {
                    mUrl = beans[position].url
                    // Steps back in history before loading the chosen page; mAgentWeb must already
                    // be set by onCreate, otherwise the non-null assertion throws.
                    mAgentWeb!!.back()
                    mAgentWeb = mPreAgenWeb?.go(if (mUrl!!.startsWith("http")) mUrl else ApiPath.getApiPath() + mUrl)
                }
            }.setOnBottomDialogDismissListener { mBinding.mTopArrow.animate().rotationBy(180f).setDuration(200).start() }
            builder.build().show()
            // The arrow turns 180 degrees on show and again on dismiss, so each open-and-close
            // cycle returns it to its start.
            mBinding.mTopArrow.animate().rotationBy(180f).setDuration(200).start()
        }
    }

    /**
     * With a non-empty list only the page reloads; with no list or an empty one the list is
     * fetched again.
     */
    override fun onStateViewRetryListener() {
        super.onStateViewRetryListener()
        if (mBeanList != null) {
            if (mBeanList!!.isNotEmpty()) {
                mAgentWeb?.webCreator?.webView?.reload()
            } else {
                mPresenter.getNotes(this)
            }
        } else {
            mPresenter.getNotes(this)
        }
        // Clearing both flags lets the next onPageFinished show content.
        isSuccess = false
        isError = false
    }

    override fun finish() {
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        mAgentWeb?.webLifeCycle?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAgentWeb?.webLifeCycle?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.webLifeCycle?.onDestroy()
    }

    /**
     * Both onReceivedError overloads set the error flag, but only disconnected or unreachable
     * descriptions show the failure message; other errors just set the flag.
     */
    private var webClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            if (errorCode == -2 && description.contains("INTERNET_DISCONNECTED")) {
                showMessageFromNet(Error.NetWork, getString(R.string.course_detail_network_fail))
            } else if (description.contains("ADDRESS_UNREACHABLE")) {
                showMessageFromNet(Error.NetWork, getString(R.string.course_detail_network_fail))
            }
            isError = true
            isSuccess = false
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            if (error != null && error.errorCode == -2 && error.description.toString().contains("INTERNET_DISCONNECTED")) {
                showMessageFromNet(Error.NetWork, getString(R.string.course_detail_network_fail))
            } else if (error?.description.toString().contains("ADDRESS_UNREACHABLE")) {
                showMessageFromNet(Error.NetWork, getString(R.string.course_detail_network_fail))
            }
            isError = true
            isSuccess = false
        }

        // An error reported earlier in the same load keeps showContent from running, and the flag
        // is then cleared so the next load starts fresh.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (!isError) {
                if (!TextUtils.isEmpty(mUrl)) {
                    isSuccess = true
                    showContent()
                }
            }
            isError = false
        }
    }

    private var isSuccess = false
    /**
     * Written by the error callbacks and the retry hook, and read and cleared in onPageFinished.
     */
    private var isError = false
}
