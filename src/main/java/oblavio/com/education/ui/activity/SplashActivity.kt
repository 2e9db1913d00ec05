/*
 * Runs the launch screen: it plays a Lottie animation, then either shows a downloaded splash ad
 * with a countdown or moves on at once. Every navigation goes through privacy, which asks for
 * consent when none is stored and ends the process if the user refuses. The target is
 * GuideActivity while lastVersionCode differs from the app's version code, otherwise MainActivity.
 * The getSplashAD callback fills downedFile and adUrl, and the animation-end listener reads them,
 * so the ad only appears if that callback ran before the animation finished. adDispose keeps the
 * countdown subscription so a timer tap, an ad click or onDestroy can stop it.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import com.blankj.utilcode.util.AppUtils
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.router
import com.github.library.utils.ext.show
import com.github.library.utils.ext.toggleFade
import com.github.library.utils.java.StatusBarUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oblavio.com.education.App
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivitySplashBinding
import oblavio.com.education.ui.MainActivity
import oblavio.com.education.ui.adapter.AnimatorListenerAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity

/**
 * 启动页面
 */
class SplashActivity : BaseActivity<MainActivityPresenter, ActivitySplashBinding>(), IMainActivity {
    //广告时间，默认2S
    val AD_TIME = 2L
    //缓存引导页最后版本号
    companion object {
        /**
         * Compared with AppUtils.getAppVersionCode() on every launch; any mismatch, including the
         * default -1, sends the user to the guide page.
         */
        var lastVersionCode: Int by Pref(null, -1)
    }
    //使用广告位
    var useAppAdItem: Boolean by Pref("useAppAdItem", true)
    //开发环境一键进入主页
    var oneKeyToMainActivity: Boolean by Pref("oneKeyToMainActivity", false)
    //启动广告文件
    var downedFile: File? = null
    //启动广告链接
    var adUrl: String? = null
    //是否第一次进入应用
    var mIsFirstEnterPrivacy: String by Pref("isFirstEnterPrivacy", "")
    //广告倒计时订阅
    var adDispose: Disposable? = null

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setVirtualBarTrans(this)
        //尝试刷新Token
        if (mIsFirstEnterPrivacy.isNotEmpty()) mPresenter.refreshUserToken()

        // This development shortcut skips the animation, ads and guide, but still requires privacy
        // consent.
        if (App.isDevEnvironment() && oneKeyToMainActivity) {//一键进入主页
            privacy { router("MainActivity");finish() }
            return
        }
        //开发或测试环境是否开启广告
        val isUse = !App.isDevEnvironment() || (App.isDevEnvironment() && useAppAdItem)
        //是否展示引导页
        val isGuide = lastVersionCode != AppUtils.getAppVersionCode()
        //页面跳转
        val skip = {
            privacy { router(if (isGuide) "GuideActivity" else "MainActivity");finish() }
        }
        // Disposing first stops the countdown from calling skip a second time after the manual
        // tap.
        mBinding.tvTime.setOnClickListener {
            adDispose?.dispose();skip()
        }
        // The ad is requested only when no guide is due, ads are enabled and consent was already
        // given on an earlier launch.
        if (!isGuide && isUse && mIsFirstEnterPrivacy.isNotEmpty()) {//打开广告
            mPresenter.getSplashAD(this){file, url ->
                downedFile = file;adUrl = url
            }
        }
        if (isUse && mIsFirstEnterPrivacy.isNotEmpty()) mPresenter.getAppAd()

        //动画结束监听
        mBinding.lav.addAnimatorListener(AnimatorListenerAdapter(onEnd = {
                if (downedFile != null) {//有广告
                    // Reached only when the download callback set downedFile before the animation
                    // ended.
                    mBinding.ivAd.show(downedFile)
                    if (adUrl != null) {//有广告点击事件
                        mBinding.ivAd.setOnClickListener {
                            adDispose?.dispose()
                            privacy {
                                // MainActivity sits under the web page, so pressing back from the
                                // ad lands on the main screen instead of leaving the app.
                                val list = arrayOf(Intent(this@SplashActivity, MainActivity::class.java),
                                    Intent(this@SplashActivity, CommonWebActivity::class.java).apply {
                                        putExtra("url", adUrl)
                                    })
                                startActivities(list);finish()
                            }
                        }
                    }
                    //展示广告倒计时
                    mBinding.adLayout.toggleFade {
                        // With AD_TIME = 2, the first tick is immediate and take(3) allows ticks
                        // 0, 1 and 2. These map to 2, 1 and 0 seconds shown, and skip runs on the
                        // tick that shows 0.
                        Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(AD_TIME + 1).defPolicy(this@SplashActivity).doOnSubscribe {
                                adDispose = it
                            }.map { AD_TIME - it }.map {
                                mBinding.tvTime.text = getString(R.string.splash_time_tip, "$it")
                                // Passes true only on the final tick, which triggers navigation.
                                it == 0L

                            }.subscribe {
                                if (it)skip()
                            }

                    }

                } else skip()//无广告
        }))
        //加载开屏动画
        mBinding.lav.setAnimation("lottie/spalash/lgcs007.json")

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running countdown so it cannot navigate after the screen is gone.
        adDispose?.dispose()
    }

    /**
     * Runs complete right away once consent is stored; otherwise it waits 500 ms, shows the dialog
     * on the main thread and continues only if the user accepts.
     */
    fun privacy(complete: () -> Unit) {
        if (mIsFirstEnterPrivacy.isEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(500)
                withContext(Dispatchers.Main) {
                    mPresenter.showPrivacy(this@SplashActivity) {
                        if (it) {
                            // Any non-empty value counts as consent for every isNotEmpty check in
                            // onCreate.
                            mIsFirstEnterPrivacy = "isFirstEnterPrivacy"
                            application.sendBroadcast(Intent("65366"))
                            complete()
                        } else {
                            // Refusal closes the screen and ends the whole process.
                            finish();System.exit(0);Process.killProcess(Process.myPid())
                        }
                    }
                }
            }

        } else {
            complete()
        }
    }


}
