/*
 * Bridges calls from the page's JavaScript to the hosting CommonWebActivity. Each
 * @JavascriptInterface method takes a string from the page and reads it either as a positional
 * JSON array (JSONArray) or as a model object (Gson). It then checks for empty or null values and
 * forwards what remains to an activity method, the router or an event. Most methods cast context
 * to CommonWebActivity directly, so the bridge expects to be built with that activity, while the
 * Gson-based methods use a safe cast and do nothing on another context. Android runs these methods
 * on a WebView background thread, and only joinCourse switches to the main thread first.
 */
package oblavio.com.education.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONArray
import oblavio.com.education.R
import oblavio.com.education.api.ApiPath
import oblavio.com.education.model.WebViewAuthItem
import oblavio.com.education.model.WebViewLoginItem
import oblavio.com.education.model.WebViewLotteryItem
import oblavio.com.education.model.WebViewMiniProgramShareItem
import oblavio.com.education.model.WebViewShareItem
import oblavio.com.education.ui.activity.CommonWebActivity

/**
 * Holds the context used for casts, strings, dialogs and routing; an instance must be added to the
 * WebView as a JavaScript interface before the page can reach these methods.
 */
class JsInterface(private val agent: AgentWeb, val context: Context) {

    /**
     * An empty selectCid stops the call before any thread switch. When join is true, the join runs
     * only once LoginUtils.isLogin lets it through; when false, the activity checks email for the
     * course. The dialog path is taken only when isDialog is exactly "true", so "TRUE" runs the
     * action at once.
     */
    @JavascriptInterface
    fun joinCourse(join: Boolean, selectCid: String, isDialog: String = "false", message: String = "", subTitle: String = "") {
        Log.i("Info", "Thread:${Thread.currentThread()}")
        if (TextUtils.isEmpty(selectCid)) {
            return
        }
        // observeOn posts the block to the main thread, where the activity's dialogs and views may
        // be touched, so the log below usually prints before the block runs.
        Observable.just(context)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Wrapping the action in a lambda lets the dialog callback and the direct path
                    // share it.
                    val p = {
                        if (join) {
                            LoginUtils.isLogin(context) { (context as CommonWebActivity).jsForAndroidJoinCourse(selectCid) }
                        } else {
                            (context as CommonWebActivity).jsForAndroidCheckEmail(selectCid)
                        }
                    }
                    if (join && isDialog == "true") {
                        (context as CommonWebActivity).showJsDialogMessage(message) {
                            p.invoke()
                        }
                    } else {
                        p.invoke()
                    }
                }
        Log.i("Info", "main Thread:${Thread.currentThread()}")
    }

    /**
     * Only the first array element is read. A null element or an empty string shows nothing, and a
     * non-string element such as [5] fails the String cast and throws.
     */
    @JavascriptInterface
    fun alertmsg(json: String) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        val array = JSONArray(json)
        val msg = if (array.isNull(0)) null else array[0]
        if (msg != null && !TextUtils.isEmpty(msg as String)) {
            (context as CommonWebActivity).showJsMessage(msg)
        }
    }

    @JavascriptInterface
    fun goback(json: String) {
        (context as CommonWebActivity).goback()
    }

    /**
     * The argument is ignored; the activity's retry handler runs once the login check passes.
     */
    @JavascriptInterface
    fun shouldlogin(json: String) {
        LoginUtils.isLogin(context) { (context as CommonWebActivity).onStateViewRetryListener() }
    }

    @JavascriptInterface
    fun consultationByQQ(json: String) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        // The event is recorded before the JSON is parsed, so malformed input still logs it but
        // throws before the chat opens.
        context.MobEvent("nanodegree_qq")
        // the first element is read but not used
        JSONArray(json)[0]
        ChatUtil.openChat(context)
    }

    @JavascriptInterface
    fun eventProcess(json: String) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        val array = JSONArray(json)
        // The first element is the event key; an empty array, a null element or an empty string
        // records nothing.
        val key = if (array.length() > 0 && !array.isNull(0)) array[0] as String else null
        if (!TextUtils.isEmpty(key)) {
            context.MobEvent(key ?: "")
        }
    }

    @JavascriptInterface
    fun createOrder(json: String) {
        // Login is checked before anything else, so a logged-out user is routed away even when
        // json is empty.
        if (!AccountUtil.account.isLogin()) {
            router(context, "LoginUtils")
            return
        }
        try {
            if (TextUtils.isEmpty(json)) {
                return
            }
            val array = JSONArray(json)
            // Array layout is [notEnough, goodId, goodType, notEnoughUrl]. Missing or null
            // positions fall back to false or null. Cast failures, such as a string in position 0,
            // are caught below and only printed.
            val notEnough = if (array.length() > 0 && !array.isNull(0)) array[0] as Boolean else false
            val goodId = if (array.length() > 1 && !array.isNull(1)) (array[1] ?: 0).toString() else null
            val goodType = if (array.length() > 2 && !array.isNull(2)) (array[2] ?: "").toString() else null
            val notEnoughUrl = if (array.length() > 3 && !array.isNull(3)) (array[3] ?: "") as String else null
            // With notEnough true, no order is made and only the MAIN_TAB_INDEX event is sent.
            if (notEnough) {
                sendEvent(Event.obtain(MAIN_TAB_INDEX))
            } else {
                // The !! throws when the account has no id, and the catch below swallows it, so no
                // order page opens.
                context.MobEvent("nanodegree_enroll", "uid" to AccountUtil.account.id!!)
                // Without notEnoughUrl the order page opens directly: [false, 12, 1] routes with
                // goodId "12" and goodType "1". With a URL, a dialog offers to load that URL
                // (positive button) or to order anyway (negative button).
                if (TextUtils.isEmpty(notEnoughUrl)) {
                    if (TextUtils.isEmpty(goodId)) {
                        return
                    }
                    (context as CommonWebActivity).nextPageIsOrder(true)
                    router(context, "OrderPaymentActivity",
                            "goodId" to goodId, "goodType" to goodType)
                } else {
                    val message = context.getString(R.string.study_video_try_buy_dialog)
                    val p = context.getString(R.string.study_video_try_buy_dialog_positive)
                    val n = context.getString(R.string.study_video_try_buy_dialog_negative)
                    context.showTipDialog("", message,
                            DialogBtnItem(p) {
                                if (!TextUtils.isEmpty(notEnoughUrl)) {
                                    (context as CommonWebActivity).jsForAndroidLoadOhterUrl(notEnoughUrl ?: "")
                                }
                            },
                            DialogBtnItem(n) {
                                if (!TextUtils.isEmpty(goodId)) {
                                    (context as CommonWebActivity).nextPageIsOrder(true)
                                    router(context, "OrderPaymentActivity",
                                            "goodId" to goodId, "goodType" to goodType)
                                }
                            })

                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun couponRoute(json: String) {
        if (TextUtils.isEmpty(json)) {
            return
        }
        // Array layout is [reId, route, um]. isNull also treats missing positions as null, so
        // short arrays parse, but only reId is required.
        val array = JSONArray(json)
        val reId = if (array.isNull(0)) null else array[0]
        val route = if (array.isNull(1)) null else array[1]
        val um = if (array.isNull(2)) null else array[2]
        if (reId == null || TextUtils.isEmpty(reId.toString())) {
            return
        }
        val ro = when {
            route != null -> route as String
            else -> ""
        }
        val uo = when {
            um != null -> um as String
            else -> ""
        }
        // A route starting with "http" is used as is; otherwise it is appended to the API base, so
        // "coupon/list" becomes ApiPath.getApiPath() + "/coupon/list". A missing route gives the
        // base followed by "/".
        val ru = when {
            ro.startsWith("http") -> ro
            else -> ApiPath.getApiPath() + "/" + ro
        }
        (context as CommonWebActivity).couponRoute(reId.toString(), ru, uo)
    }

    @JavascriptInterface
    fun receiveCoupon(json: String) {
        // Runs only after the login check. The first element, as a string, is the coupon id, and
        // an empty array makes array[0] throw.
        LoginUtils.isLogin(context) {
            if (!TextUtils.isEmpty(json)) {
                val array = JSONArray(json)
                val id = array[0]
                val couponId = id?.toString() ?: ""
                (context as CommonWebActivity).receiveCoupon(couponId)
            }
        }
    }

    @JavascriptInterface
    fun payGoodsWithPoints(json: String) {
        // Array layout is [first, second, type]. A type whose string is "2" previews the point
        // order, and any other type posts it. Arrays shorter than three throw, because array[2] is
        // read directly.
        val array = JSONArray(json)
        val type = array[2]
        if (type != null && array[2]?.toString() == "2") {
            if (array[0] != null && array[1] != null) {
                (context as? CommonWebActivity)?.previewPointOrder(
                        array[0]?.toString() ?: "", array[1]?.toString() ?: "")
            }
        } else {
            (context as? CommonWebActivity)?.postPointOrder(array[0]?.toString() ?: "",
                    array[1]?.toString() ?: "")
        }
    }

    @JavascriptInterface
    fun setPrize(json: String) {
        try {
            // A malformed string is caught and printed. Empty input makes Gson return null, and
            // the exception from reading its fields is caught too.
            val item = Gson().fromJson(json, WebViewLotteryItem::class.java)

            (context as? CommonWebActivity)?.receiveLottery(item.goods_type, item.prize_type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getParam(json: String) {
        try {
            // Empty share strings are stored as null so the activity sees them as absent;
            // currentId is copied unchanged.
            val item = Gson().fromJson(json, WebViewShareItem::class.java)
            (context as? CommonWebActivity)?.mShareId = item.currentId
            (context as? CommonWebActivity)?.mShareTitle = if (!TextUtils.isEmpty(item.share_title)) item.share_title else null
            (context as? CommonWebActivity)?.mShareImg = if (!TextUtils.isEmpty(item.share_img)) item.share_img else null
            (context as? CommonWebActivity)?.mShareDes = if (!TextUtils.isEmpty(item.share_des)) item.share_des else null
            (context as? CommonWebActivity)?.mShareUrl = if (!TextUtils.isEmpty(item.share_url)) item.share_url else null

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getResumeParam(json: String) {
        try {
            // Applies the same empty-to-null rule to the image and callback before handing both to
            // the activity.
            val item = Gson().fromJson(json, WebViewShareItem::class.java)
            val shareImg = if (!TextUtils.isEmpty(item.share_img)) item.share_img else null
            val callBack = if (!TextUtils.isEmpty(item.callback)) item.callback else null
            (context as? CommonWebActivity)?.invokeResumeShare(shareImg, callBack)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun invokeResumeMiniProgram(json: String) {
        try {
            // Passes the fields in the order invokeResumeMiniProgram takes them, with an empty
            // string fixed in the fifth position.
            val item = Gson().fromJson(json, WebViewMiniProgramShareItem::class.java)
            (context as? CommonWebActivity)?.invokeResumeMiniProgram(item.webpageUrl, item.originId, item.urlPath, item.title, "", item.imageUrl, item.callback)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun invokeResumeSavePic(json: String) {
        try {
            (context as? CommonWebActivity)?.invokeResumeSavePic(json)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun invokeAppLogin(json: String) {
        try {
            // Passes the callback name and refresh flag read by Gson.
            val item = Gson().fromJson(json, WebViewLoginItem::class.java)
            (context as? CommonWebActivity)?.invokeAppLogin(item.callback, item.isRefresh)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun jsCallOc(json: String) {
        try {
            Log.e("jsCallOc", "jsCallOcjsCallOc")
            // A null token, signature or session id becomes an empty string before reaching
            // authFromWeb.
            val item = Gson().fromJson(json, WebViewAuthItem::class.java)
            (context as? CommonWebActivity)?.authFromWeb(item.afs_token ?: "",
                    item.afs_sig ?: "", item.afs_sessionId ?: "")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
