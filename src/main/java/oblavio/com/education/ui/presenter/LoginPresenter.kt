/*
 * Drives the login screen's account flows: password and code login, verification codes,
 * registration, password setup and reset, third-party account binding, profile updates and a
 * resend-code countdown. Each request goes through defPolicy(this) and then a response
 * transformer, and on failure shows a parsed message through the view. Every login path ends by
 * storing a user token on the shared AccountUtil account and then calling getUserInfo, which fills
 * in the rest of that account and tells the view login succeeded. getUserInfo and countDownTime
 * cast the view to Context, so the view must be an Android Context.
 */
package oblavio.com.education.ui.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.core.os.bundleOf

import com.dylanc.callbacks.Callback2
import com.flyco.roundview.RoundTextView
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.pelnerix.mvp_core.base.BasePresenter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor

import java.util.concurrent.TimeUnit

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocBusinessException
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.BaseRequest
import oblavio.com.education.api.request.LoginRequest
import oblavio.com.education.api.request.LoginData
import oblavio.com.education.api.request.ResgiterRequest
import oblavio.com.education.api.request.UserAccountExistRequest
import oblavio.com.education.api.request.UserBindSuccessRequest
import oblavio.com.education.api.request.UserCheckBindRequest
import oblavio.com.education.api.request.UserInfoRequest
import oblavio.com.education.ui.activity.RegisterPassActivity
import oblavio.com.education.ui.view.ILoginActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.alipay.AliValid
import oblavio.com.education.utils.alipay.Base64
import oblavio.com.education.utils.Refresh_UserInfo_Success

class LoginPresenter : BasePresenter<ILoginActivity>() {
    /**
     * Length of the resend countdown in seconds; the interval tick number is subtracted from it to
     * get the remaining time shown.
     */
    val TOTAL_COUNT = 60

    /**
     * Processor the countdown stream is bound to through bindToBehavior; it is replaced with the
     * result of getBehavior when the countdown reaches zero.
     */
    var bp: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    /**
     * Set true on every tick that still has time left and false at zero; it stays false until the
     * first tick, one second after countDownTime is called.
     */
    var isCountDowning = false
    /**
     * Disables the send-code button at once and relabels it each second until the count reaches
     * zero, when it is enabled again.
     */
    fun countDownTime(mSendCode: RoundTextView) {
        mSendCode.isEnabled = false
        // Ticks start at 0 and arrive on the main thread, so the UI can be changed directly: tick
        // 0 after one second shows 60, tick 59 shows 1, and tick 60 gives 0.
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .defPolicy(this)
                .bindToBehavior(bp)
                .subscribe { second: Long ->
                    val i = TOTAL_COUNT - second.toInt()
                    // At zero the button gets the resend label and its darker grey color back.
                    if (i == 0) {//倒计时结束
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_resend_code))//重新获取
                        bp = getBehavior(bp)
                        mSendCode.isEnabled = true
                        mSendCode.setTextColor(Color.parseColor("#696969"))
                        isCountDowning = false
                    } else {
                        // The remaining seconds are passed as a string into the formatted label.
                        mSendCode.text = String.format((view() as Context).getString(R.string.my_study_exam_center_register_send_already), i.toString())
                        mSendCode.setTextColor(Color.parseColor("#8d8d92"))
                        isCountDowning = true
                    }
                }
    }

    /**
     * Fetches the profile and copies it onto the shared account, then marks it logged in,
     * broadcasts Refresh_UserInfo_Success and calls loginSuccess, in that order, so listeners and
     * the view see the updated account.
     */
    fun getUserInfo() {
        Api.IMPL.getUserInfo()
                .defPolicy(this)
                .compose(UoocTransformer<UserInfoRequest>())
                .subscribe({
                    val userAccount = AccountUtil.getAccount()
                    // Data is required here, and a response without it fails with an exception
                    // from the !! check.
                    userAccount.id = it.data!!.id
                    userAccount.email = it.data!!.email
                    userAccount.name = it.data!!.name
                    userAccount.phone = it.data.phone
                    userAccount.rawPhone = it.data.rawPhone
                    userAccount.avatar = it.data.avatar
                    userAccount.nick = it.data.nick
                    userAccount.setAuth(it.data.is_identify)
                    // The first identity entry with identify 10 makes the user a student and
                    // supplies authStatus; an entry with 20 makes them a teacher. The two are
                    // checked separately, so both can be true.
                    val studentIdentify = it.data.identiInfo.firstOrNull { e ->
                        e.identify == 10
                    }
                    val teacherIdentify = it.data.identiInfo.firstOrNull { e ->
                        e.identify == 20
                    }
                    userAccount.isStudent = studentIdentify != null
                    userAccount.isTeacher = teacherIdentify != null
                    // Without a matching entry the status is -1.
                    userAccount.authStatus = studentIdentify?.status ?: -1
                    userAccount.gender = it.data.gender
                    userAccount.birthday = it.data.birthday
                    userAccount.province = it.data.province_text
                    userAccount.city = it.data.city_text
                    userAccount.bind_qq = it.data.bind_qq
                    userAccount.bind_weixin = it.data.bind_weixin
                    userAccount.setLogin(true)
                    // Called after all fields are copied and before the event is sent, so it sees
                    // the new values.
                    AccountUtil.updateNullMessage(view() as Context)
                    sendEvent(Event.obtain(Refresh_UserInfo_Success))
                    view().loginSuccess()
                }, {
                    it.parse { _, msg ->
                        view().showMessage(msg)
                    }
                })
    }

    fun requestLogin(usePassword: Boolean, account: String, pass: String,
                     localAfs_sessionId: String, localAfs_token: String, localAfs_sig: String,
                     tipDialogForLoading: QMUITipDialog) {
        // With a session id already in hand, the given verification values are reused. Otherwise
        // AliValid obtains new ones first and the same request is sent with them.
        if (!localAfs_sessionId.isBlank()) {
            // Password login and code login take the same arguments; in code login pass holds the
            // verification code.
            val apiFun = if (usePassword) {
                Api.IMPL.login(account, pass, localAfs_sessionId, localAfs_token, localAfs_sig)
            } else {
                Api.IMPL.loginByCode(account, pass, localAfs_sessionId, localAfs_token, localAfs_sig)
            }
            apiFun.defPolicy(this)
                    .doOnSubscribe {
                        // The loading dialog opens when the request is subscribed. On failure it
                        // is closed here; on success loginCall closes it.
                        tipDialogForLoading.show()
                    }
                    .compose(UoocTransformer<LoginRequest>())
                    .subscribe({
                        val userAccount = AccountUtil.getAccount()
                        // The token is stored before loginCall, so every later request in that
                        // flow, including getUserInfo, is made with it.
                        userAccount.userToken = it.data!!.token
                        loginCall(usePassword, it.data, tipDialogForLoading, account, pass)
                    }, { e: Throwable ->
                        if ((e as? UoocBusinessException)?.code == 555) {
                            //code 555: no message is shown
                        } else {
                            // One particular server message is swapped for different text before
                            // it is shown; every other message passes through unchanged.
                            e.parse { _, msg ->
                                view().showMessage(msg.replace("账号已被冻结，请联系教务处", "账号不存在"))
                            }
                        }
                        tipDialogForLoading.dismiss()
                    })
        } else {

            // The callback gets token, signature and session id in that order and passes them on
            // in login's order: session id, token, signature.
            AliValid.valid(view().launcher()) { afs_token: String, afs_sig: String, afs_sessionId: String ->
                val apiFun = if (usePassword) {
                    Api.IMPL.login(account, pass, afs_sessionId, afs_token, afs_sig)
                } else {
                    Api.IMPL.loginByCode(account, pass, afs_sessionId, afs_token, afs_sig)
                }
                apiFun.defPolicy(this)
                        .doOnSubscribe {
                            tipDialogForLoading.show()
                        }
                        .compose(UoocTransformer<LoginRequest>())
                        .subscribe({
                            val userAccount = AccountUtil.getAccount()
                            userAccount.userToken = it.data!!.token
                            loginCall(usePassword, it.data, tipDialogForLoading, account, pass)
                        }, { e: Throwable ->
                            if ((e as? UoocBusinessException)?.code == 555) {
                                //code 555: no message is shown
                            } else {
                                e.parse { _, msg ->
                                    view().showMessage(msg.replace("账号已被冻结，请联系教务处", "账号不存在"))
                                }
                            }
                            tipDialogForLoading.dismiss()
                        })
            }
        }


    }

    /**
     * Decides what follows a successful login. Password logins load the profile right away; code
     * logins first ask whether the account already has a password.
     */
    private fun loginCall(usePassword: Boolean, data: LoginData?, tipDialogForLoading: QMUITipDialog,
                          account: String, pass: String) {
        if (usePassword) {
            getUserInfo()
            // The dialog closes when the profile request starts, not when it finishes.
            tipDialogForLoading.dismiss()
        } else {
            // Asks the server whether this account already has a password.
            Api.IMPL.checkUserPwd(account)
                    .defPolicy(this)
                    .compose(UoocTransformer<BaseRequest<Boolean>>())
                    .subscribe({
                        // Only a literal true counts as having a password; false or missing data
                        // leads to the set-password screen.
                        if (it.data == true) {//有密码
                            getUserInfo()
                            tipDialogForLoading.dismiss()
                        } else {//无密码
                            // Requires a launcher; without one this fails with an exception from
                            // the !! check.
                            val launcher = view().launcher()!!
                            tipDialogForLoading.dismiss()
                            // Opens the set-password screen with the account, the login code, an
                            // empty invite code and setPwd true. The profile is loaded whenever
                            // that screen returns, whatever its result.
                            launcher.launch(RegisterPassActivity::class.java, bundleOf(
                                    "account" to account,
                                    "code" to pass,
                                    "invite_code" to "",
                                    "setPwd" to true
                            ), Callback2 { _: Int?, _: Intent? ->
                                getUserInfo()
                            })

                        }
                    }, {
                        it.parse { _, msg ->
                            view().showMessage(msg)
                        }
                        tipDialogForLoading.dismiss()
                    })


        }
    }

    /**
     * Gets fresh verification values through AliValid and then sends the code. On success the
     * caller receives session id, token and signature, which is the order the non-blank path of
     * requestLogin expects.
     */
    fun sendValidCode(account: String, type: Int, success: ((String, String, String) -> Unit)) {
        //发送验证码
        AliValid.valid(view().launcher()) { afs_token, afs_sig, afs_sessionId ->
            Api.IMPL.sendCode(account, type, afs_sessionId, afs_token, afs_sig)
                    .defPolicy(this)
                    .compose(UoocTransformer<BaseRequest<out Any>>())
                    .subscribe({
                        success(afs_sessionId, afs_token, afs_sig)
                    }, {
                        it.parse { _, msg ->
                            view().showMessage(msg)
                        }
                    })

        }

    }

    /**
     * Checks the code with the server and runs success only if the transformer accepts the
     * response.
     */
    fun checkValidCode(account: String, code: String, type: Int, success: (() -> Unit)) {
        //校验验证码，失败时提示错误信息
        Api.IMPL.checkCode(account, type, code)
                .defPolicy(this)
                .compose(UoocTransformer<BaseRequest<out Any>>())
                .subscribe({
                    success()
                }, {
                    it.parse { _, msg ->
                        view().showMessage(msg)
                    }
                })

    }

    /**
     * With setPwd true only the password is sent, Base64-encoded, and account, code and
     * invite_code are ignored. Otherwise a full registration is sent.
     */
    fun register(account: String, setPwd: Boolean,
                 pass: String, code: String, invite_code: String) {
        val apiFun = if (setPwd) {
            Api.IMPL.setPwd(Base64.encode(pass.toByteArray()))
        } else {
            Api.IMPL.register(account, pass, code, invite_code)
        }
        // This step replaces the usual transformer: code 1 passes, and any other code becomes a
        // UoocBusinessException whose text is picked by response type.
        apiFun.defPolicy(this)
                .compose {
                    it.flatMap { baseRequest ->
                        if (baseRequest.code == 1) {
                            Observable.just(baseRequest)
                        } else if (baseRequest is ResgiterRequest) {
                            // For a registration response the error text is data.passwd when
                            // present, otherwise msg.
                            Observable.error(UoocBusinessException(baseRequest.data?.passwd ?: baseRequest.msg))
                        } else {
                            // For other responses the error text is the data's string form when
                            // data is present, otherwise msg.
                            Observable.error(UoocBusinessException(baseRequest.data?.toString() ?: baseRequest.msg))
                        }
                    }
                }
                .subscribe({ baseRequest ->
                    if (baseRequest is ResgiterRequest) {
                        val userAccount = AccountUtil.getAccount()
                        // Only registration returns a token; the set-password response leaves the
                        // stored token as it is.
                        userAccount.userToken = baseRequest.data!!.token
                    }
                    // The view is told which path ran, so it can react to password setup
                    // differently from registration.
                    view().registerSuccess(setPwd)
                }, {
                    it.parse { _, msg ->
                        view().showMessage(msg)
                    }
                })
    }

    /**
     * Sends the profile fields together and calls updateInfoSuccess only when the response is
     * accepted.
     */
    fun updateInfo(nick: String, birthday: String, gender: Int, avatar: String) {
        Api.IMPL.updateUserInfo(nick, birthday, gender, avatar)
                .defPolicy(this)
                .compose(UoocTransformer<BaseRequest<out Any>>())
                .subscribe({
                    view().updateInfoSuccess()
                }, {
                    it.parse { _, message ->
                        view().showMessage(message)
                    }
                })

    }

    /**
     * Only code 1 counts as success; any other code fails with data.passwd when present, or else
     * msg.
     */
    fun resetPassword(account: String, pass: String, code: String) {
        Api.IMPL.resetPassword(account, pass, code)
                .defPolicy(this)
                .compose {
                    it.flatMap { baseRequest ->
                        if (baseRequest.code == 1) {
                            Observable.just(baseRequest)
                        } else {
                            Observable.error(UoocBusinessException(baseRequest.data?.passwd ?: baseRequest.msg))
                        }
                    }
                }
                .subscribe({ baseRequest ->
                    view().resetPswSuccess()
                }, {
                    it.parse { _, msg ->
                        view().showMessage(msg)
                    }
                })
    }

    /**
     * Asks whether a third-party id is already linked to an account. Missing data or an empty
     * token calls unBind; otherwise the returned token is stored and the profile is loaded, which
     * logs the user in.
     */
    fun checkBind(open_id: String, type: String, unBind: () -> Unit) {
        Api.IMPL.checkUserBind(open_id, type)
                .defPolicy(this)
                .compose(UoocTransformer<UserCheckBindRequest>())
                .subscribe({ userCheckBindRequest ->
                    if (userCheckBindRequest.data == null || TextUtils.isEmpty(userCheckBindRequest.data.token)) {
                        unBind()//未绑定
                    } else {//已经绑定了 自动登录
                        AccountUtil.getAccount().userToken = userCheckBindRequest.data.token.orEmpty()
                        getUserInfo()
                    }
                }, {
                    it.parse { _, message ->
                        view().showMessage(message)
                    }
                })
    }

    /**
     * Passes the server's exists flag to the callback; when the response has no data, the callback
     * is not called.
     */
    fun checkAccount(account: String, exist: ((Boolean) -> Unit)) {
        Api.IMPL.checkAccount(account).defPolicy(this)
                .compose(UoocTransformer<UserAccountExistRequest>())
                .subscribe({ userCheckAccountExist ->
                    if (userCheckAccountExist.data != null) {
                        exist(userCheckAccountExist.data.exists)
                    }
                }, {
                    it.parse { _, message ->
                        view().showMessage(message)
                    }
                })
    }

    /**
     * Links the third-party id to an account using a code; password and invite_code default to
     * empty strings.
     */
    fun bindAccountByCode(account: String, code: String, open_id: String, type: String, password: String = "", invite_code: String = "") {
        Api.IMPL.bindAccountByCode(account, code, open_id, type, password, invite_code).defPolicy(this)
                .compose(UoocTransformer<UserBindSuccessRequest>())
                .subscribe({ userBindSuccess ->
                    //成功  登录
                    if (userBindSuccess.data != null && !TextUtils.isEmpty(userBindSuccess.data.token)) {
                        // Without data or a token in the response nothing more happens, and the
                        // view gets neither a message nor a success call.
                        AccountUtil.getAccount().userToken = userBindSuccess.data.token.orEmpty()
                        getUserInfo()
                    }
                }, {
                    it.parse { _, message ->
                        view().showMessage(message)
                    }
                })
    }

    override fun onViewCreated(view: ILoginActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

}
