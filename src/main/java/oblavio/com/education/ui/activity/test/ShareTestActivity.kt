/*
 * Wires the layout's test buttons to third-party login and share calls, with the target platform
 * chosen by the integer code passed to LoginUtil.login or ShareUtil. Each tap builds a fresh
 * anonymous listener and hands it, along with this activity, to the library call. The listeners
 * keep no state and only print an empty line, so no result reaches the UI. The three media shares
 * use identical fixed strings, declared separately in each handler. All click handlers are
 * attached in onCreate through mBinding after super.onCreate runs.
 */
package oblavio.com.education.ui.activity.test

import android.os.Bundle
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import me.shaohui.shareutil.LoginUtil
import me.shaohui.shareutil.ShareUtil
import me.shaohui.shareutil.login.LoginListener
import me.shaohui.shareutil.login.LoginResult
import me.shaohui.shareutil.share.ShareListener
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityShareTestBinding
import oblavio.com.education.ui.base.BaseActivity

/**
 * EmptyPresenter means no presenter logic sits behind this screen; all behaviour is in the click
 * handlers below.
 */
class ShareTestActivity : BaseActivity<EmptyPresenter, ActivityShareTestBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_share_test

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps a reference to the activity for the library calls, because inside the object
        // expressions below, this would refer to the listener instead.
        val activity = this
        mBinding.qqlogin.setOnClickListener {
            // Built anew on every tap; success, failure and cancel each only print an empty line,
            // so the LoginResult is discarded.
            val loginListener = object : LoginListener() {
                override fun loginSuccess(result: LoginResult) {
                    println()
                }

                override fun loginFailure(e: Exception) {
                    println()
                }

                override fun loginCancel() {
                    println()
                }
            }
            // platform 1: QQ
            LoginUtil.login(activity, 1, loginListener, true)
        }

        mBinding.qqshare.setOnClickListener {
            // A remote image URL passed as the image argument, sent to platform 1, the same code
            // the QQ login above uses.
            val shareString = "http://img1.imgtn.bdimg.com/it/u=4271910516,424854353&fm=200&gp=0.jpg"
            ShareUtil.shareImage(activity, 1, shareString, object : ShareListener() {
                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareSuccess() {
                    println()
                }

                // Warnings carry only an int code and are ignored here.
                override fun onWarning(p0: Int) {
                }
            })
        }
        mBinding.qzoneshare.setOnClickListener {
            // The WeChat and timeline handlers repeat this same title, summary, page URL and image
            // URL, so editing one copy leaves the others unchanged.
            val title = "三星S8安卓8.0开工！还会卡顿吗？"
            val summary = "虽然很多手机还没用上安卓7.0，但是安卓8.0已经真真切切地到来了，谁能第一批吃上“奥利奥”呢？"
            val url = "http://news.mydrivers.com/1/547/547907.htm"
            val imgUrl = "http://img1.mydrivers.com/img/20170910/s_1d61426fed134149a5fc9f65e6faa24c.jpg"

            // platform 2: QZone
            ShareUtil.shareMedia(activity, 2, title, summary, url, imgUrl, object : ShareListener() {
                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareSuccess() {
                    println()
                }

                override fun onWarning(p0: Int) {
                }
            })
        }

        mBinding.wxlogin.setOnClickListener {
            val loginListener = object : LoginListener() {
                override fun loginSuccess(result: LoginResult) {
                    println()
                }

                override fun loginFailure(e: Exception) {
                    println()
                }

                override fun loginCancel() {
                    println()
                }
            }
            // platform 3: WeChat
            LoginUtil.login(activity, 3, loginListener, true)
        }
        mBinding.wxshare.setOnClickListener {
            val title = "三星S8安卓8.0开工！还会卡顿吗？"
            val summary = "虽然很多手机还没用上安卓7.0，但是安卓8.0已经真真切切地到来了，谁能第一批吃上“奥利奥”呢？"
            val url = "http://news.mydrivers.com/1/547/547907.htm"
            val imgUrl = "http://img1.mydrivers.com/img/20170910/s_1d61426fed134149a5fc9f65e6faa24c.jpg"

            // Code 3 is the value the WeChat login uses, so this share goes to a WeChat chat,
            // while code 4 below targets the timeline.
            ShareUtil.shareMedia(activity, 3, title, summary, url, imgUrl, object : ShareListener() {
                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareSuccess() {
                    println()
                }

                override fun onWarning(p0: Int) {
                }
            })
        }
        mBinding.wxTimeLineShare.setOnClickListener {
            val title = "三星S8安卓8.0开工！还会卡顿吗？"
            val summary = "虽然很多手机还没用上安卓7.0，但是安卓8.0已经真真切切地到来了，谁能第一批吃上“奥利奥”呢？"
            val url = "http://news.mydrivers.com/1/547/547907.htm"
            val imgUrl = "http://img1.mydrivers.com/img/20170910/s_1d61426fed134149a5fc9f65e6faa24c.jpg"

            // platform 4: WeChat timeline
            ShareUtil.shareMedia(activity, 4, title, summary, url, imgUrl, object : ShareListener() {
                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareSuccess() {
                    println()
                }

                override fun onWarning(p0: Int) {
                }
            })
        }
        // Only login is wired for this platform; no share button here uses code 5.
        mBinding.sinalogin.setOnClickListener {
            val loginListener = object : LoginListener() {
                override fun loginSuccess(result: LoginResult) {
                    println()
                }

                override fun loginFailure(e: Exception) {
                    println()
                }

                override fun loginCancel() {
                    println()
                }
            }
            // platform 5: Weibo
            LoginUtil.login(activity, 5, loginListener, true)
        }
    }
}
