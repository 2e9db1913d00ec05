/*
 * Shows a study report in a web view and lets the page ask the host to preview a blackboard image.
 * init reads the URL and report number from the arguments, sets up the toolbar and loads the URL
 * with two query parameters appended. The page calls back through a JavaScript bridge, and a
 * preview flag of 1 sends the current report number to the listener. setIsPad and setIsShowToolbar
 * take effect only if called before init runs. updateReportUrl switches reports in place, and
 * canGoBack and goBack pass back navigation through to the web view.
 */
package com.baijiayun.liveuibase.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl
import com.baijiayun.livecore.utils.LPJsonUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentLayoutWhiteStudyReportDetailBinding

class StudyReportDetailFragment : BasePadFragment() {

  /**
   * Page script reaches the bridge object under this name, so both sides must agree on it.
   */
  private val jsInterfaceName = "bjlapp"
  private var isPad = false

  private var binding: FragmentLayoutWhiteStudyReportDetailBinding? = null
  private var reportUrl: String? = null
  private var reportNumber: String? = null

  private var isShowToolbar = false

  private var showImageListener: ShowBlackboardImageListener? = null

  fun setShowImageListener(showImageListener: ShowBlackboardImageListener) {
    this.showImageListener = showImageListener
  }

  fun setIsPad(isPad: Boolean) {
    this.isPad = isPad
  }

  fun setIsShowToolbar(isShowToolbar: Boolean) {
    this.isShowToolbar = isShowToolbar
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_layout_white_study_report_detail
  }

  override fun init(view: View) {
    // Both values come from newInstance, and a missing key leaves the field null.
    reportUrl = arguments?.getString(reportUrlKey)
    reportNumber = arguments?.getString(reportNumberKey)
    binding = FragmentLayoutWhiteStudyReportDetailBinding.bind(view)
    binding?.apply {
      if (isShowToolbar) {
        toolbarBackIv.visibility = View.VISIBLE
        toolbarBackIv.setOnClickListener { activity?.finish() }
        toolbarTitleTv.visibility = View.VISIBLE
        // On pad the title is only centered vertically, while on phone it is centered both ways.
        toolbarTitleTv.gravity = if (isPad) Gravity.CENTER_VERTICAL else Gravity.CENTER
      } else {
        toolbarBackIv.visibility = View.GONE
        toolbarTitleTv.visibility = View.GONE
      }
    }
    binding?.apply {
      detailWebView.enableJavaScript(
        JSObj({ message -> onPreviewMessage(message) }),
        jsInterfaceName
      )
      detailWebView.enableCache()
      detailWebView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
      detailWebView.setWebViewClient(object : BJWebViewImpl.BJWebViewClient() {})
      // The page's JS object reports through onPreviewMessage.
      detailWebView.loadUrl(buildReportUrl())
    }
  }

  private fun buildReportUrl(): String? {
    // A null URL makes this return null, and that null goes straight to loadUrl.
    if (reportUrl == null) {
      return null
    }
    // For example, "r?id=5" becomes "r?id=5&is_webview=1&argType=1".
    val sb = StringBuilder(reportUrl!!)
    sb.append("&").append("is_webview").append("=").append("1")
    sb.append("&").append("argType").append("=").append("1")
    return sb.toString()
  }

  private fun onPreviewMessage(message: String?) {
    message ?: return
    val jsonObject = LPJsonUtils.toJsonObject(message)
    val previewBlackboardImage = jsonObject.get("preview_blackboard_img")
    // A missing key leaves previewBlackboardImage null, so nothing happens, and only the value 1
    // calls the listener.
    if (previewBlackboardImage != null && previewBlackboardImage.asInt == 1) {
      // The number is read when the message arrives, so after updateReportUrl it is the new
      // report's number.
      showImageListener?.requestImageAndShow(reportNumber)
    }
  }

  fun canGoBack():Boolean{
    // Returns false before init has created the binding.
    return binding?.detailWebView?.canGoBack()?:false
  }

  fun goBack(){
    binding?.detailWebView?.goBack()
  }

  override fun onDestroy() {
    binding?.detailWebView?.destroy()
    super.onDestroy()
  }

  fun updateReportUrl(reportUrl: String, reportNumber: String) {
    this.reportUrl = reportUrl
    this.reportNumber = reportNumber
    binding?.detailWebView?.apply {
      // History is cleared before loading, so back navigation cannot return to pages of the
      // previous report.
      clearHistory()
      loadUrl(buildReportUrl())
    }
  }

  interface ShowBlackboardImageListener {
    fun requestImageAndShow(reportNumber: String?)
  }

  companion object {
    const val reportUrlKey = "report_url"
    const val reportNumberKey = "report_no"

    /**
     * Both values are stored as arguments so that init can read them back.
     */
    fun newInstance(reportUrl: String?, reportNumber: String?): StudyReportDetailFragment {
      val args = Bundle()
      args.putString(reportUrlKey, reportUrl)
      args.putString(reportNumberKey, reportNumber)
      val fragment = StudyReportDetailFragment()
      fragment.arguments = args
      return fragment
    }
  }
}
