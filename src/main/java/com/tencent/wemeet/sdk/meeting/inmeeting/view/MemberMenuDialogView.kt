/*
 * Shows one meeting member's profile card as an overlay: name or app-bot identity, avatar,
 * corporate row, a description cut to about three lines with a clickable see-more suffix, and a
 * menu view that callers reach through getMenuView. Callers set userInfo and then call show(),
 * which starts a 150 ms fade-in and binds every section from that map. dismiss() fades the view
 * out and hands the animation events to DismissAnimatorListener. Tapping the close icon or the
 * overlay itself dismisses; tapping the content opens a full-screen dialog with organisation or
 * company text. Orientation picks the background and the title line limit at construction and on
 * every configuration change.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.MemberActionDialogBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.meeting.inmeeting.dialog.FullScreenDialog
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.ImageLoaderHolder
import com.tencent.wemeet.sdk.util.ImageViewTarget2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.binding.TextViewUtils

open class MemberMenuDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The setter stores value?.copy() instead of the caller's map; nothing on screen changes until
     * show() binds it.
     */
    open var userInfo: Variant.Map? = null
        set(value) {
            field = value?.copy()
        }

    val binding = MemberActionDialogBinding.inflate(LayoutInflater.from(context), this)
    private val backgroundConfig =
        CircularImageConfig(false, DensityUtil.dpToPx(0f).toFloat(), R.color.wm_transparent)

    init {
        binding.imgClose.setOnClickListener { dismiss() }

        setOnClickListener { dismiss() }

        binding.memberMenuDialogContent.setOnClickListener { showOrgInfoDialog(context, it) }

        userInfo?.let { bindCorpInfo(it) }

        // Applied once here; onConfigurationChanged applies it again when orientation changes.
        applyOrientation(resources.configuration)
    }

    private fun bindDetailDesc(info: Variant.Map) {
        // A missing key counts as empty, which hides both the description and its brief heading.
        val detailDesc = if (info.has("detail_desc")) info.getString("detail_desc") else ""
        LoggerHolder.log(6, LogTag.DEFAULT.name, "bot detail desc = $detailDesc", null, "unknown_file", "unknown_method", 0)

        if (detailDesc.isEmpty()) {
            binding.botDesc.visibility = View.GONE
            binding.tvBrief.visibility = View.GONE
        } else {
            binding.botDesc.visibility = View.VISIBLE
            binding.tvBrief.visibility = View.VISIBLE
            val sdkId = if (info.has("sdk_id")) info.getString("sdk_id") else ""
            val linkUrl = if (info.has("link_url")) info.getString("link_url") else ""
            val ellipsis = "......"
            val suffix = "查看更多>"

            val context = context
            // Line width is estimated as screen width minus 96dp rather than taken from the
            // TextView, so the three-line limit fits this assumed width.
            val screenWidth = DensityUtil2.getScreenWidth()
            val textViewMaxWidth = screenWidth - DensityUtil.dpToPx(96f)
            val textWidth = TextViewUtils.measureTextWidth(binding.botDesc, detailDesc)
            val ellipsisLen = TextViewUtils.measureTextWidth(binding.botDesc, ellipsis)
            val suffixLen = TextViewUtils.measureTextWidth(binding.botDesc, suffix)

            // 截断描述，使其与后缀一起不超过三行
            var displayDesc = detailDesc
            // Fast path: if the full text plus ellipsis and suffix fit into three estimated lines,
            // the text is shown whole and no ellipsis is added.
            if (textWidth + ellipsisLen + suffixLen < 3 * textViewMaxWidth) {
                displayDesc = detailDesc
            } else {
                var sum = 0f
                // Sums the width of one character at a time, e.g. with a 900px line (2700px
                // budget), a 30px ellipsis and a 70px suffix, the text is cut before the first
                // character that pushes the running sum past 2600px; per-character widths ignore
                // kerning, so the sum is an estimate.
                for (i in detailDesc.indices) {
                    sum += TextViewUtils.measureTextWidth(binding.botDesc, detailDesc[i].toString())
                    if (sum + ellipsisLen + suffixLen > 3 * textViewMaxWidth) {
                        displayDesc = detailDesc.substring(0, i) + ellipsis
                        break
                    }
                }
            }

            // A space separates the description and the suffix; start is the suffix's first index,
            // so both spans cover only the suffix text.
            val ssString = SpannableString("$displayDesc $suffix")
            val start = ssString.length - suffix.length
            // sdk_id and link_url are passed as empty strings when absent; the LinkMovementMethod
            // set below is what lets the span receive taps.
            val span = ReadMoreSpan(this, sdkId, linkUrl)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#006FFF"))
            ssString.setSpan(span, start, ssString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            ssString.setSpan(colorSpan, start, ssString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.botDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.botDesc.text = ssString
        }
    }

    /**
     * The corp row appears only when both the avatar URI and the corp name are present and
     * non-empty; otherwise the whole row is hidden and its child views keep whatever they showed
     * before.
     */
    private fun bindCorpInfo(info: Variant.Map) {
        if (!info.has("corp_avatar_uri") || info.getString("corp_avatar_uri").isEmpty() ||
            !info.has("corp_name") || info.getString("corp_name").isEmpty()
        ) {
            binding.corpLl.visibility = View.GONE
        } else {
            // 企业头像
            val corpAvatarUrl = info.getString("corp_avatar_uri")
            binding.corpLl.visibility = View.VISIBLE

            // 企业专属标识
            val showCropExclusive =
                info.has("show_corp_exclusive") && info.getBoolean("show_corp_exclusive")
            binding.corpTipsLl.visibility = if (showCropExclusive) View.VISIBLE else View.GONE
            if (showCropExclusive) {
                val corpExclusiveContent = info.getString("corp_exclusive_content")
                binding.corpTipsText.text = corpExclusiveContent
            }

            // 企业名称
            val corpName = if (info.has("corp_name")) info.getString("corp_name") else ""
            binding.corpNameText.text = corpName
            // 企业名称右侧图标
            val showCropExclusiveTips =
                info.has("show_corp_exclusive_tips") && info.getBoolean("show_corp_exclusive_tips")
            binding.corpTipsIcon.visibility = if (showCropExclusiveTips) View.VISIBLE else View.GONE
            ImageLoaderHolder.defaultInstance.loadImage(
                context,
                corpAvatarUrl,
                ImageViewTarget2(binding.corpLogoImg, R.drawable.wm_default_avatar_voip),
                true,
                true,
                false
            )
        }
    }

    private fun applyOrientation(config: Configuration) {
        // Landscape gets its own background and a one-line title, portrait allows two lines; the
        // content is then laid out again so the new title height takes effect.
        background = ResourcesCompat.getDrawable(
            resources,
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) R.drawable.wm_bg_member_menu_dialog_view_landscape else R.drawable.wm_bg_member_menu_dialog_view_portrait,
            context.theme
        )
        binding.tvMemberTitle.maxLines =
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 2
        binding.memberMenuDialogContent.requestLayout()
    }

    /**
     * Used by both show and dismiss: a linear 150 ms tween in which each frame writes the animated
     * value into this view's alpha through updateAlpha.
     */
    private fun createAlphaAnimator(start: Float, end: Float): ValueAnimator {
        val alphaAnimator = ValueAnimator.ofFloat(start, end)
        alphaAnimator.duration = 150
        alphaAnimator.addUpdateListener { alphaAnimator: ValueAnimator -> updateAlpha(alphaAnimator) }
        alphaAnimator.interpolator = LinearInterpolator()
        return alphaAnimator
    }

    /**
     * Visibility and the fade-in are set before userInfo is checked, so with a null userInfo the
     * view still appears with whatever was bound last.
     */
    open fun show() {
        visibility = View.VISIBLE

        val alphaAnimator = createAlphaAnimator(0f, 1f)
        alphaAnimator.start()

        val info = userInfo ?: return

        var username = if (info.has("nickname")) {
            info.getString("nickname")
        } else ""

        val isShowOrgInfo =
            info.has("show_org_info") && info.getBoolean("show_org_info")

        val hasCompanyName =
            info.has("company_name") && info.getString("company_name").isNotEmpty()

        // When org info is shown or a company name exists, the remark is appended to the nickname
        // with no separator, e.g. nickname "abc" and remark "(x)" give "abc(x)"; both conditions
        // append the same way.
        username = if (isShowOrgInfo) {
            // 优先展示组织信息
            username + if (info.has("remark")) info.getString("remark") else ""
        } else if (hasCompanyName) {
            username + if (info.has("remark")) info.getString("remark") else ""
        } else {
            username
        }

        // A non-empty app_name marks an app bot: the app name and icon replace the member name and
        // avatar, and the bot marker, line and logo are shown. The else branch hides them again,
        // so a view shown earlier for a bot does not keep those elements.
        val isAppBot = info.has("app_name") && info.getString("app_name").isNotEmpty()
        val appName = if (info.has("app_name")) info.getString("app_name") else ""
        val appIcon = if (info.has("app_icon")) info.getString("app_icon") else ""
        if (isAppBot) {
            binding.tvMemberUsername.text = appName
            binding.ivAppBot.visibility = View.VISIBLE
            binding.botLine.visibility = View.VISIBLE
            binding.botLogoImg.visibility = View.VISIBLE
            binding.memberAvatar.visibility = View.GONE
            ImageLoaderHolder.defaultInstance.loadImage(
                context, appIcon,
                ImageViewTarget2(binding.botLogoImg, R.drawable.wm_default_avatar_voip),
                true, true, false
            )
        } else {
            binding.tvMemberUsername.text = username
            binding.ivAppBot.visibility = View.GONE
            binding.botLine.visibility = View.GONE
            binding.botLogoImg.visibility = View.GONE
            binding.memberAvatar.visibility = View.VISIBLE
            binding.memberAvatar.setAvatar(info)
        }

        // The description and corp sections are bound last, while the fade-in is already running.
        bindDetailDesc(info)
        bindCorpInfo(info)
    }

    private fun updateAlpha(valueAnimator: ValueAnimator) {
        alpha = valueAnimator.animatedValue as Float
    }

    /**
     * Always fades from 1 to 0, whatever the current alpha; this method does not change
     * visibility, and DismissAnimatorListener receives the animator's events.
     */
    open fun dismiss() {
        val dismissAnimator = createAlphaAnimator(1f, 0f)
        dismissAnimator.addListener(DismissAnimatorListener(this))
        dismissAnimator.start()
    }

    /**
     * newTaskFlag adds FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity
     * from a context that is not an Activity. If no activity handles the URL, or a
     * SecurityException is thrown, the result is the same: a log line and the browser-not-found
     * toast.
     */
    open fun openUrl(context: Context, url: String, newTaskFlag: Boolean) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (newTaskFlag) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ContextCompat.startActivity(context, intent, null)
        } catch (e: ActivityNotFoundException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "browser not found", null, "unknown_file", "unknown_method", 0)
            WmToast.makeText(context, R.string.wm_webview_browser_not_found, Toast.LENGTH_SHORT)
                .show()
        } catch (e: SecurityException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "no security", null, "unknown_file", "unknown_method", 0)
            WmToast.makeText(context, R.string.wm_webview_browser_not_found, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Same precedence as show(): org_info_txt is used when show_org_info is true, otherwise
     * company_name if it is non-empty; with neither, or with a null userInfo, the click does
     * nothing. The dialog title is nickname plus remark.
     */
    private fun showOrgInfoDialog(context: Context, clickView: View) {
        val info = userInfo
        if (info != null) {
            val isShowOrgInfo =
                info.has("show_org_info") && info.getBoolean("show_org_info")
            val hasCompanyName =
                info.has("company_name") && info.getString("company_name").isNotEmpty()
            if (isShowOrgInfo) {
                val title = (if (info.has("nickname")) info.getString("nickname") else "") + (if (info.has("remark")) info.getString("remark") else "")
                val content = info.getString("org_info_txt")
                FullScreenDialog(context, title, content).show()
            } else if (hasCompanyName) {
                val title = (if (info.has("nickname")) info.getString("nickname") else "") + (if (info.has("remark")) info.getString("remark") else "")
                val content = info.getString("company_name")
                FullScreenDialog(context, title, content).show()
            }
        }
    }

    /**
     * Overridable hook; this base version only writes a fixed event string to the log.
     */
    open fun reportSeeMoreClick(name: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "meetingpage_memberlist_null_seemore_null_null_click", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Returns the menu view inside the inflated layout, so callers can fill it.
     */
    fun getMenuView(): MemberMenuView = binding.memberMenuView

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig)
    }

    /**
     * The getter reads back the TextView's text; setting an empty string hides the title view, and
     * any other value shows it.
     */
    var title: String
        get() = binding.tvMemberTitle.text.toString()
        set(value) = with(binding.tvMemberTitle) {
            text = value
            visibility = when (value.isEmpty()) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }

    companion object {
    }
}
