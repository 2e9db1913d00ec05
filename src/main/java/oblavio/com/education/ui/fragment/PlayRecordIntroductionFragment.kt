/*
 * Shows an HTML introduction in a WebView. The first time the fragment becomes visible it sets up
 * the WebView, and loadData later renders an HTML string into it.
 */
package oblavio.com.education.ui.fragment

import android.text.TextUtils
import android.webkit.WebSettings
import oblavio.com.education.R
import oblavio.com.education.databinding.FragmentPlayrecordIntroductBinding
import oblavio.com.education.ui.base.BaseFragment
import oblavio.com.education.ui.presenter.PlayRecordPresenter
import oblavio.com.education.ui.view.IPlayRecordActivity

class PlayRecordIntroductionFragment : BaseFragment<PlayRecordPresenter, FragmentPlayrecordIntroductBinding>(),IPlayRecordActivity {

    override fun getLayoutId(): Int {
        return R.layout.fragment_playrecord_introduct
    }

    override fun onFirstUserVisible() {
        // Any exception during setup is printed and swallowed, leaving whatever settings were
        // already applied.
        try {
            mBinding.webView.requestFocus()
            val settings: WebSettings = mBinding.webView.getSettings()
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = true // 缩放至屏幕的大小
            settings.saveFormData = false
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
            // The cache is never used, so each load gets fresh content.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE;
            //enable Javascript
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            mBinding.webView.setFitsSystemWindows(true);
            mBinding.webView.getSettings().setDefaultTextEncodingName("utf-8");
            // Returning true consumes long presses, which blocks the WebView's default long-press
            // handling such as text selection.
            mBinding.webView.setOnLongClickListener { true }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun  loadData(str: String?) {
        // A null or empty string is ignored, so the WebView keeps what it showed before.
        if (!TextUtils.isEmpty(str)) {
            // The HTML is loaded as-is with a UTF-8 encoding and no base URL.
            mBinding.webView.loadDataWithBaseURL(
                null, str!!,
                "text/html", "UTF-8", null
            )
        }
    }

}
