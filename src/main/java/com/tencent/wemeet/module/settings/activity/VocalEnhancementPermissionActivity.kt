/*
 * Shows a permission prompt as a transparent, full-size window anchored to the bottom, with its
 * title, button labels and body text taken from intent extras. This class configures the window
 * itself rather than the base class: shouldSkipWindowSetup and useStatusBarColor opt out,
 * onEarlyCreate requests a translucent navigation bar, and onLayoutCreated applies the rest before
 * it fills the text. A touch outside the window or a tap on clickLayout finishes the activity.
 * Part of the body text can open the localized privacy policy.
 */
package com.tencent.wemeet.module.settings.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.LayoutRes

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.module.settings.binding.PermissionViewBinding
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.privacy.PrivacyUrlProvider
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.OnlyPrivacyBrowserActivity

class VocalEnhancementPermissionActivity(
    @LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_vocal_enhancement_permission,
) : BaseActivity() {
    private lateinit var binding: PermissionViewBinding
    private var transparentStatus = true
    /**
     * The flag is added before super.onEarlyCreate, so it is already set when the base class's
     * early creation runs.
     */
    override fun onEarlyCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        super.onEarlyCreate(savedInstanceState)
    }

    override val layoutResId: Int get() = layoutId
    override fun isTraceEnabled(): Boolean = transparentStatus

    override fun logTraceStart() {
        super.logTraceStart()
        binding = PermissionViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.clickLayout.setOnThrottleClickListener {
            finish()
        }
    }

    override fun useStatusBarColor(): Boolean {
        return false
    }

    override fun shouldSkipWindowSetup(): Boolean {
        return true
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // Uses binding, which logTraceStart assigned, so the content must already be inflated at
        // this point.
        setupWindow()
        onCreateSafely(savedInstanceState)
    }

    private fun setupWindow() {
        window.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            setGravity(Gravity.BOTTOM)
        }
        with(window.attributes) {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Writes the changed attributes back to the window; changing the returned object alone
            // does not resize the window.
            window.attributes = this
        }
        setFinishOnTouchOutside(true)
        // The transparent background together with the transparent status bar lets the area behind
        // the bottom-anchored content show through.
        window.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object

    @SuppressLint("SetJavaScriptEnabled")
    private fun onCreateSafely(savedInstanceState: Bundle?) {
        // With no intent, every text view keeps its layout default.
        val permissionIntent = intent ?: return
        LoggerHolder.log(6, LogTag.DEFAULT.name, "vocal enhance , data=${permissionIntent.data}", null,
            "unknown_file", "unknown_method", 0)
        binding.titleText.text = permissionIntent.getStringExtra("title")
        binding.agreeText.text = permissionIntent.getStringExtra("positive")
        binding.disagreeText.text = permissionIntent.getStringExtra("negative")
        val content = permissionIntent.getStringExtra("content")
        val tintContent = permissionIntent.getStringExtra("tint_content")
        // If either string is null or empty, the body text is never set and no policy link is
        // created.
        if (content.isNullOrEmpty() || tintContent.isNullOrEmpty()) {
            return
        }
        // Example: for content "Read our policy" and tintContent "policy", tintStart is 9 and the
        // span covers 9 up to 15.
        val tintStart = content.indexOf(tintContent)
        val spannedContent: Spannable =
            TextSpanUtil.createSpannable(this, content, tintStart, tintStart + tintContent.length, clickInterval = 1000) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "vocal enhance Action_VocalEnhancementPermission_kPolicy", null,
                    "unknown_file", "unknown_method", 0)
                binding.permissionView.onPolicyOpened()
                val privacyUrl = PrivacyUrlProvider.localizedPrivacyPolicyUrl
                OnlyPrivacyBrowserActivity.start(this, privacyUrl)
            }
        // LinkMovementMethod lets the TextView pass taps to the clickable span. The transparent
        // highlight hides the background of a pressed link.
        binding.contentText.movementMethod = LinkMovementMethod()
        binding.contentText.highlightColor = Color.TRANSPARENT
        binding.contentText.text = spannedContent
    }
}
