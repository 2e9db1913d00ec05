/*
 * Hosts a server page in AgentWeb and serves as the receiver of the page's bridge calls. onCreate
 * reads the string extras into fields and builds the title bar. It then creates AgentWeb with the
 * sign-in headers and an empty first load, registers JsInterface, and loads the resolved address.
 * Bridge methods either route to other screens or pass work to CommonWebViewPresenter, which
 * answers through the ICommonWebView callbacks joinCourse and receiveCouponResult. Picture work is
 * loaded on an io thread with RxJava and comes back to the main thread for dialogs and sharing.
 * The share fields and isNextPageOrder are set by the bridge and read later by sharePage and
 * onResume.
 */
package oblavio.com.education.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.dylanc.activityresult.launcher.StartActivityLauncher
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.TipDialogForLoading
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.databinding.ActivityCommonWebBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.CommonWebViewPresenter
import oblavio.com.education.ui.view.ICommonWebView
import oblavio.com.education.ui.widget.EmailBindingDialog
import oblavio.com.education.utils.JsInterface
import oblavio.com.education.utils.LoginUtils
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.POINT_GOODS_DETAIL
import oblavio.com.education.utils.ThirdShareUtil
import org.json.JSONObject

/**
 * 通用网页: shows a page of the server (a path under ApiPath, or a full address) with the app's
 * sign-in headers, and answers the page's JavaScript bridge (JsInterface, under the name
 * "android"): joining a course, coupons, point orders, lottery prizes, shares, saving a picture,
 * signing in and the machine check whose result goes back to the caller (AliValid).
 *
 * Extras (all strings, compared against "true"/"false"): url, title, useUrlTitle, handleBack,
 * useShare, eventId; leftImage (an Int drawable) replaces the back arrow.
 */
class CommonWebActivity : BaseActivity<CommonWebViewPresenter, ActivityCommonWebBinding>(), ICommonWebView {

    /**
     * Stays null until onCreate builds it. Every later use goes through ?., so calls made before
     * then do nothing.
     */
    var mAgentWeb: AgentWeb? = null
    /**
     * Holds the address after fullUrl has resolved it. sharePage falls back to it when the page
     * gave no share address.
     */
    var url: String = ""
    var title: String? = null
    var useUrlTitle: Boolean = false
    /**
     * Defaults to true, so back first walks the page history. Only the extra "false" turns this
     * off.
     */
    var handleBack: Boolean = true
    var useShare: Boolean = false
    var eventId: String = ""

    /** Set by the page's share parameters (JsInterface.getParam). */
    var mShareId: Int = 0
    var mShareTitle: String? = null
    var mShareImg: String? = null
    var mShareDes: String? = null
    var mShareUrl: String? = null

    /** When the page opened an order, coming back reloads it so it shows the order's state. */
    private var isNextPageOrder = false

    /** Registered before the activity starts, as the Activity Result API needs. */
    val startActivityLauncher = StartActivityLauncher(this)

    override fun getLayoutId(): Int = R.layout.activity_common_web

    /**
     * Runs after each finished page load, so with useUrlTitle every page navigated to replaces the
     * bar title with its own document title.
     */
    private val webClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            if (useUrlTitle) {
                mTitlebar?.setTitle(view.title)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        showContent()

        // For example, "user/info" becomes the server address plus "/user/info". A missing extra
        // stays an empty string.
        url = fullUrl(intent.getStringExtra("url") ?: "")
        title = intent.getStringExtra("title")
        // A missing or empty title makes the bar take the page's own title once the page has
        // loaded.
        useUrlTitle = intent.getStringExtra("useUrlTitle") == "true" || TextUtils.isEmpty(title)
        // Any value but "false", including no extra at all, keeps back handling on.
        handleBack = intent.getStringExtra("handleBack") != "false"
        useShare = intent.getStringExtra("useShare") == "true"
        eventId = intent.getStringExtra("eventId") ?: ""
        if (eventId.isNotEmpty()) {
            MobEvent(this, eventId)
        }

        mTitlebar?.apply {
            setTitle(title)
            // Falls back to the usual back arrow when the extra is absent.
            val leftImage = intent.getIntExtra("leftImage", R.mipmap.ic_nav_back)
            addLeftImageButton(leftImage, -1)?.setOnClickListener {
                // With handleBack on, back() steps one page back in the history. The activity
                // finishes only when there is no page to go back to or AgentWeb is missing.
                if (!handleBack || mAgentWeb?.back() != true) finish()
            }
            if (useShare) {
                addRightImageButton(R.mipmap.ic_share, -1)?.setOnClickListener { sharePage() }
            }
        }

        // go("") starts with nothing loaded. The real address is loaded only after the "android"
        // object is registered, because a WebView exposes added objects from the next load on. The
        // header values are read from ApiUtils at this moment.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBinding.mWebLayout, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.colorPrimary))
                .setWebViewClient(webClient)
                .additionalHttpHeader("", "Authorization", "Bearer " + ApiUtils.userFlag)
                .additionalHttpHeader("", "xgTokenFlag", ApiUtils.xgTokenFlag)
                .additionalHttpHeader("", "versionFlag", ApiUtils.versionFlag())
                .additionalHttpHeader("", "machineFlag", ApiUtils.machineFlag())
                .additionalHttpHeader("", "sourceFlag", ApiUtils.sourceFlag)
                .createAgentWeb()
                .ready()
                .go("")
        mAgentWeb?.let { agent ->
            agent.jsInterfaceHolder.addJavaObject("android", JsInterface(agent, this))
        }
        // This first load also sends the Authorization header through loadInWeb.
        mAgentWeb?.let { loadInWeb(it, url) }
    }

    /** A path of the server is put under its address; a full address or a file stays as it is. */
    private fun fullUrl(u: String): String = when {
        // Anything starting with "http" (which covers "https") or "file:" passes unchanged, and so
        // does an empty string.
        u.isEmpty() || u.startsWith("http") || u.startsWith("file:") -> u
        // trimEnd prevents a double slash: a base ending in "/" plus "/a" gives a single "/a".
        u.startsWith("/") -> ApiPath.getApiPath().trimEnd('/') + u
        else -> ApiPath.getApiPath().trimEnd('/') + "/" + u
    }

    private fun loadInWeb(agent: AgentWeb, u: String) {
        // The token is read at each call, so a sign-in done after creation is used for this load.
        agent.webCreator.webView.loadUrl(u, mapOf("Authorization" to "Bearer " + ApiUtils.userFlag))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // handleKeyEvent takes the key while the page can go back. Otherwise the activity handles
        // it.
        if (handleBack && mAgentWeb?.handleKeyEvent(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        // Through AgentWeb, the WebView follows the activity's pause, resume and destroy.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
        if (isNextPageOrder) {
            // The flag is cleared before the reload, so each return from the order page reloads
            // just once.
            isNextPageOrder = false
            mAgentWeb?.webCreator?.webView?.reload()
        }
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onStateViewRetryListener() {
        super<BaseActivity>.onStateViewRetryListener()
        // After the base retry, the current page is loaded again.
        mAgentWeb?.webCreator?.webView?.reload()
    }

    override fun setData(beanList: List<*>, loadMore: Boolean) {
    }

    override fun setMessage(error: Any, content: String) {
        showMessage(content)
    }

    // ---- answers to the page's bridge (JsInterface) ----

    fun goback() {
        // Does the same as the title bar's back, but ignores handleBack.
        if (mAgentWeb?.back() != true) finish()
    }

    fun showJsMessage(msg: String) {
        toast(msg)
    }

    /**
     * The back button only closes the dialog. The positive button runs the action the page
     * supplied.
     */
    fun showJsDialogMessage(message: String, positive: () -> Unit) {
        showTipDialog("", message,
                DialogBtnItem(getString(R.string.menu_auth_dialog_back)) {},
                DialogBtnItem(getString(R.string.menu_auth_dialog_positive)) { positive() })
    }

    fun jsForAndroidJoinCourse(selectCid: String) {
        mPresenter.joinCourse(selectCid, this)
    }

    /** Study opens when the account has a mail address; else the mail binding is offered first. */
    fun jsForAndroidCheckEmail(selectCid: String) {
        // bound comes from the presenter. When it is false, the mail binding dialog gets a
        // listener that keeps the course id.
        mPresenter.checkEmail { bound ->
            if (bound) {
                router("StudyActivity", "cid" to selectCid)
            } else {
                EmailBindingDialog(this, JsForAndroidCheckEmailCloseListener(this, selectCid)).show()
            }
        }
    }

    override fun joinCourse(netSuccess: String, cid: String, msg: String, corverImg: String, title: String, subTitle: String) {
        // Success is the string "true". A failure with an empty message shows nothing.
        if (netSuccess == "true") {
            router("StudyActivity", "cid" to cid)
        } else if (msg.isNotEmpty()) {
            toast(msg)
        }
    }

    fun jsForAndroidLoadOhterUrl(otherUrl: String) {
        // Relative paths are resolved onto the server address first, so "a/b" passes the host
        // check.
        val target = fullUrl(otherUrl)
        val targetUri = Uri.parse(target)
        val serverHost = Uri.parse(ApiPath.getApiPath()).host
        // Only addresses on the server's own host load here, compared without regard to case. Any
        // other host, or a server address that has no host, is ignored without a message.
        if (serverHost == null || !serverHost.equals(targetUri.host, ignoreCase = true)) return
        mAgentWeb?.let { loadInWeb(it, target) }
    }

    fun nextPageIsOrder(next: Boolean) {
        // onResume reads this flag.
        isNextPageOrder = next
    }

    /** A coupon's page opens in a new web page. */
    fun couponRoute(couponId: String, routeUrl: String, um: String) {
        routerWebView(routeUrl, "", "true", "false", um)
    }

    fun receiveCoupon(couponId: String) {
        mPresenter.receiveCoupon(couponId, this)
    }

    /** The page is told the outcome through its own callback, then reloads its coupon state. */
    override fun receiveCouponResult(netSuccess: String, couponId: String, msg: String) {
        // A failure shows its message. The page reloads either way, so it shows the server's
        // current coupon state.
        if (netSuccess != "true") {
            toast(msg)
        }
        mAgentWeb?.webCreator?.webView?.reload()
    }

    fun previewPointOrder(goodId: String, qulity: String) {
        // On success the confirm screen opens and the preview result is posted as a sticky
        // POINT_GOODS_DETAIL event. A sticky event stays available, so the new screen can pick it
        // up after it starts.
        mPresenter.previewPointOrder(goodId, qulity, this) {
            router("MyScoreOrderConfirmActivity")
            sendEventSticky(Event(POINT_GOODS_DETAIL, it))
        }
    }

    fun postPointOrder(goodId: String, qulity: String) {
        mPresenter.postPointOrder(goodId, qulity, this, PostPointOrderCallback(this))
    }

    fun receiveLottery(goodsType: Int, prizeType: Int) {
        // prizeType goes only to the share callback.
        mPresenter.receiverLottery(goodsType, this, ReceiveLotteryShareCallback(this, prizeType), ReceiveLotteryRouteCallback(this))
    }

    /** The prize picture is fetched and offered for sharing. */
    fun sharePrize(prizeType: Int) {
        mPresenter.sharePrize(this, SharePrizeLoader(this))
    }

    fun showShareBottomDialog(bitmap: Bitmap) {
        QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.ic_cert_share_wx, getString(R.string.menu_cert_share_wx), 0, 0)
                .addItem(R.mipmap.ic_cert_share_friend, getString(R.string.menu_cert_share_friend), 1, 0)
                .addItem(R.mipmap.ic_cert_share_qq, getString(R.string.menu_cert_share_qq), 2, 0)
                .setOnSheetItemClickListener { dialog, itemView ->
                    dialog.dismiss()
                    // The tags are the third arguments of addItem: 0, 1 and 2 pick the share
                    // target.
                    when (itemView.tag as Int) {
                        0 -> ShareToWechat(this, bitmap)()
                        1 -> ShareToFriendCircle(this, bitmap)()
                        2 -> ShareToQq(this, bitmap)()
                    }
                }
                .build().show()
    }

    /** The page itself, with the share parameters the page set (or its address and title). */
    private fun sharePage() {
        // Each value the page set wins. Otherwise the page address and the current bar title are
        // used, with an empty description and image.
        val shareUrl = mShareUrl ?: url
        val shareTitle = mShareTitle ?: (mTitlebar?.title?.toString() ?: "")
        val des = mShareDes ?: ""
        val img: Any = mShareImg ?: ""
        QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.ic_cert_share_wx, getString(R.string.menu_cert_share_wx), 0, 0)
                .addItem(R.mipmap.ic_cert_share_friend, getString(R.string.menu_cert_share_friend), 1, 0)
                .addItem(R.mipmap.ic_cert_share_qq, getString(R.string.menu_cert_share_qq), 2, 0)
                .setOnSheetItemClickListener { dialog, itemView ->
                    dialog.dismiss()
                    when (itemView.tag as Int) {
                        0 -> ThirdShareUtil.shareWechat(this, shareTitle, des, shareUrl, img)
                        1 -> ThirdShareUtil.shareFriendCircle(this, shareTitle, des, shareUrl, img)
                        2 -> ThirdShareUtil.shareQQ(this, shareTitle, des, shareUrl, img)
                    }
                }
                .build().show()
    }

    /** A résumé picture is shared; the page's callback runs after the share. */
    fun invokeResumeShare(shareImg: String?, callBack: String?) {
        // A null or empty picture does nothing, and the page's callback is not run.
        if (shareImg.isNullOrEmpty()) return
        val shareCompleteCall = ResumeShareShareCompleteCall(callBack ?: "", this)
        val tip = TipDialogForLoading(getString(R.string.load))
        // The loading dialog opens on subscribe and the bitmap is fetched on an io thread. The
        // sheet is then built on the main thread. The error handler is given the dialog so that it
        // can close it.
        Observable.just(shareImg)
                .doOnSubscribe(ResumeShareSubscribe(tip))
                .observeOn(Schedulers.io())
                .map(LoadBitmapFromUrl(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    tip.dismiss()
                    QMUIBottomSheet.BottomGridSheetBuilder(this)
                            .addItem(R.mipmap.ic_cert_share_wx, getString(R.string.menu_cert_share_wx), 0, 0)
                            .addItem(R.mipmap.ic_cert_share_friend, getString(R.string.menu_cert_share_friend), 1, 0)
                            .addItem(R.mipmap.ic_cert_share_qq, getString(R.string.menu_cert_share_qq), 2, 0)
                            .setOnSheetItemClickListener { dialog, itemView ->
                                dialog.dismiss()
                                when (itemView.tag as Int) {
                                    0 -> ThirdShareUtil.shareWechat(this, bitmap, ResumeWechatShareRunner(shareCompleteCall))
                                    1 -> ThirdShareUtil.shareFriendCircle(this, bitmap, ResumeFriendCircleShareRunner(shareCompleteCall))
                                    2 -> ThirdShareUtil.shareQQ(this, bitmap, ResumeQqShareRunner(shareCompleteCall))
                                }
                            }
                            .build().show()
                }, ResumeShareError(tip))
    }

    fun invokeResumeMiniProgram(webpageUrl: String, originId: String, urlPath: String, title: String, description: String, imageUrl: String, callBack: String) {
        val shareCompleteCall = ResumeMiniProgramShareCompleteCall(callBack, this)
        // Unlike the picture share, this shows no loading dialog. The mini program share starts
        // only once the image has loaded.
        Observable.just(imageUrl)
                .doOnSubscribe(ResumeMiniProgramSubscribe)
                .observeOn(Schedulers.io())
                .map(LoadBitmapFromUrl(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bitmap ->
                    ThirdShareUtil.shareMiniProgram(this, webpageUrl, originId, urlPath, title, description, bitmap,
                            ResumeMiniProgramShareRunner(shareCompleteCall))
                }, ResumeMiniProgramError)
    }

    /** The picture named in the page's message ("imgUrl", a link or base64 data) is saved. */
    fun invokeResumeSavePic(json: String) {
        // A JSON message gives its "imgUrl", or the whole text when that key is missing. Text that
        // is not JSON is used as it is.
        val imageUrl = try {
            JSONObject(json).optString("imgUrl", json)
        } catch (e: Exception) {
            json
        }
        // Storage permission is asked only after the picture has loaded. The save callback gets
        // the grant result together with the bitmap.
        Observable.just(Unit)
                .doOnSubscribe(ResumeSavePicSubscribe)
                .observeOn(Schedulers.io())
                .map(ResumeSavePicLoader(imageUrl, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bmp ->
                    mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(ResumeSavePicSaveCallback(bmp, this))
                }, ResumeSavePicError)
    }

    /** Signs in first if needed; then the page's callback runs and, if asked, the page reopens. */
    fun invokeAppLogin(callBack: String, isRefresh: Boolean) {
        // The callback name and isRefresh are handed to the callbacks that run after sign-in.
        LoginUtils.isLogin(this, AppLoginRefreshCallback(AppLoginShareCompleteCall(callBack, this), isRefresh, this))
    }

    /** The machine check's answer goes back to the screen that asked for it (AliValid). */
    fun authFromWeb(token: String, sig: String, sessionId: String) {
        // The caller reads token, sig and sessionId from this result, and finish returns to it at
        // once.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra("token", token)
                .putExtra("sig", sig)
                .putExtra("sessionId", sessionId))
        finish()
    }

    fun stringToBitmap(data: String): Bitmap {
        // For example, "data:image/png;base64,AAAA" decodes only the part after "base64,". Without
        // that marker the whole string is decoded. Text that is not valid Base64 makes decode
        // throw.
        val bytes = Base64.decode(data.substringAfter("base64,"), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Writes the picture into the device's pictures and says whether it went well. */
    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        // The file is named after the current time in milliseconds.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "img_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // saved is true only when the row was created, its stream opened and compress reported
        // success. Quality 100 is the highest JPEG quality.
        val saved = uri != null && context.contentResolver.openOutputStream(uri)?.use {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, it)
        } == true
        context.toast(context.getString(if (saved) R.string.menu_cert_share_save_success else R.string.menu_cert_share_save_failure))
    }
}
