/*
 * Inflates a login guide layout into this ConstraintLayout and exposes its buttons and labels as
 * public fields. The hosting screen can then attach click listeners and set texts itself. Every
 * lookup runs once during construction, in declaration order, after the binding is created, so
 * viewBinding must stay the first property. The view holds no view model and no behaviour of its
 * own.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.databinding.GuideLoginBinding

@WemeetModule(name = "app")
class GuideLoginView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * The field is typed as the base ViewBinding, so children are found by id through root rather
     * than through generated fields.
     */
    private val viewBinding: ViewBinding = GuideLoginBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Each lookup result is assigned to a non-null type. A layout missing any of these ids
     * therefore throws during construction rather than at first use.
     */
    val llJoinMeeting: LinearLayout = viewBinding.root.findViewById<LinearLayout>(R.id.llJoinMeeting)

    /**
     * 登录或注册按钮
     */
    val btnRegisterOrLogin: View = viewBinding.root.findViewById<View>(R.id.btnRegisterOrLogin)
    val llWeChatLogin: View = viewBinding.root.findViewById<View>(R.id.llWeChatLogin)

    /**
     * sso登录按钮
     */
    val btnSSOLogin: View = viewBinding.root.findViewById<View>(R.id.btnSSOLogin)

    /**
     * 企业微信登录按钮
     */
    val btnWeWorkLogin: View = viewBinding.root.findViewById<View>(R.id.btnWeWorkLogin)

    /**
     * 谷歌登录按钮
     */
    val btnGoogleLogin: View = viewBinding.root.findViewById<View>(R.id.btnGoogleLogin)

    /**
     * 立即入会按钮
     */
    val btnJoinMeeting: TextView = viewBinding.root.findViewById<TextView>(R.id.btnJoinMeeting)

    /**
     * 谷歌登录文案
     */
    val tvGoogleLogin: TextView = viewBinding.root.findViewById<TextView>(R.id.tvGoogleLogin)

    /**
     * sso登录文案
     */
    val tvSSOLogin: TextView = viewBinding.root.findViewById<TextView>(R.id.tvSSOLogin)

    /**
     * 企业微信登录文案
     */
    val tvWeWorkLogin: TextView = viewBinding.root.findViewById<TextView>(R.id.tvWeWorkLogin)

    /**
     * 微信登录文案
     */
    val btnWeChatLogin: TextView = viewBinding.root.findViewById<TextView>(R.id.btnWeChatLogin)

    /**
     * 邮箱登录文案
     */
    val tvEmailLogin: TextView = viewBinding.root.findViewById<TextView>(R.id.tvEmailLogin)

    /**
     * 邮箱登录按钮
     */
    val btnEmailLogin: View = viewBinding.root.findViewById<View>(R.id.btnEmailLogin)
}
