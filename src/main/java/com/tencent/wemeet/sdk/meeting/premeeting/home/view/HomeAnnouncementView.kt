/*
 * Renders an announcement bar from view model type 104 state: state 0 builds styled, possibly
 * clickable text from a list of content items. showAnnouncement assembles one
 * SpannableStringBuilder from those items. It then sets the TipsLayout child's movement method,
 * colours, right-button icon, close-button visibility and leading icon from the map's flags. Link
 * segments send action 0 with their own scheme and web_inner_app, and the close button sends 2 or
 * 1 depending on enable_click. The container is found on the hosting activity by id, so this view
 * must sit there under announcementContainer.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.BaseMovementMethod
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.uikit.tips.TipsLayout
import com.tencent.wemeet.sdk.uikit.util.TextSpanUtil

@WemeetModule(name = "app")
class HomeAnnouncementView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), MVVMView<StatefulViewModel> {

    override val viewModelType: Int
        get() = 104

    /**
     * Precondition: the activity holds a HomeAnnouncementView with id announcementContainer, and
     * this view holds a TipsLayout with id tvAnnouncement. The !! lookups throw otherwise.
     */
    private fun showAnnouncement(map: Variant.Map, isShown: Boolean) {
        val announcementContainer =
            getActivity().findViewById<HomeAnnouncementView>(R.id.announcementContainer)!!
        val tvAnnouncement = findViewById<TipsLayout>(R.id.tvAnnouncement)!!

        // The hide path reads no key of map, so state 1 can pass the raw state map instead of a
        // data entry.
        if (!isShown) {
            announcementContainer.visibility = GONE
            return
        }
        announcementContainer.visibility = VISIBLE

        var hasUrlSpan = false
        val spannableStringBuilder =
            SpannableStringBuilder()
        val contentVariantList = map["content"].asList()
        // An empty content list leaves the container visible, with the TipsLayout's previous
        // content and settings unchanged.
        if (contentVariantList.size == 0) {
            return
        }
        // Each item takes one of three forms: a link needs a non-empty scheme plus font_color and
        // web_inner_app, coloured text needs only font_color, and anything else is plain text. For
        // example, an item with a scheme but no web_inner_app is rendered as coloured text, not as
        // a link.
        contentVariantList.forEach {
            val contentItemMap = it.asMap()
            if (contentItemMap.has("scheme") && contentItemMap.getString("scheme").isNotEmpty()
                && contentItemMap.has("font_color") && contentItemMap.has("web_inner_app")
            ) {
                hasUrlSpan = true
                // scheme and webInnerApp are captured per item, so a click on each link reports
                // that link's own values.
                val scheme = contentItemMap.getString("scheme")
                val webInnerApp = contentItemMap.getBoolean("web_inner_app")
                val urlSpan =
                    TextSpanUtil.createSpannable(
                        context,
                        contentItemMap.getString("text"),
                        0,
                        contentItemMap.getString("text").length,
                        contentItemMap.getString("font_color").toColorOrDefault()
                    ) {
                        getViewModel().handle(
                            0,
                            Variant.ofMap(
                                "scheme" to scheme,
                                "web_inner_app" to webInnerApp
                            )
                        )
                    }
                spannableStringBuilder.append(urlSpan)
            } else if (contentItemMap.has("font_color")) {
                val spannableString = SpannableStringBuilder(contentItemMap.getString("text"))
                val foregroundColorSpan = ForegroundColorSpan(
                    contentItemMap.getString("font_color").toColorOrDefault()
                )
                // The span covers the whole item, so only this item's text is coloured once it is
                // appended to the combined builder.
                spannableString.setSpan(
                    foregroundColorSpan,
                    0,
                    spannableString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.append(spannableString)
            } else {
                spannableStringBuilder.append(contentItemMap.getString("text"))
            }
        }

        var enableClick = false
        var enableClose = false

        tvAnnouncement.content = spannableStringBuilder
        // Clickable spans receive touches only under LinkMovementMethod; when there are no links,
        // a plain BaseMovementMethod is set instead.
        if (hasUrlSpan) {
            tvAnnouncement.tvMovementMethod = LinkMovementMethod.getInstance()
        } else {
            tvAnnouncement.tvMovementMethod = BaseMovementMethod()
        }
        tvAnnouncement.setBackgroundColor(map["background_color"].asString().toColorOrDefault())
        // The bar-wide font colour is applied only when the key is present; otherwise the
        // TipsLayout keeps its current content colour.
        if (map.has("font_color")) {
            tvAnnouncement.contentColor = map["font_color"].asString().toColorOrDefault()
        }
        if (map.getBoolean("enable_click")) {
            enableClick = true
            tvAnnouncement.tipsRightButtonResource = R.drawable.wm_right
        } else {
            tvAnnouncement.tipsRightButtonResource = R.drawable.wm_icon_close
        }
        // The close button shows whenever enable_click or enable_close is true. For example,
        // enable_click true with enable_close false still shows it, using the wm_right icon.
        if (map["enable_click"].asBoolean() || map["enable_close"].asBoolean()) {
            enableClose = true
        }
        tvAnnouncement.showCloseButton = enableClose

        val iconPath: String = map["icon_path"].asString()
        // Any icon_path other than the three listed falls back to the same drawable as
        // icon_tips_reminder_info.
        val rid: Int =
            when (iconPath) {
                "icon_tips_error_info" -> {
                    R.drawable.wm_warning_default
                }
                "icon_tips_reminder_info" -> {
                    R.drawable.wm_blue
                }
                "icon_announcement" -> {
                    R.drawable.wm_icon_announcement
                }
                else -> {
                    R.drawable.wm_blue
                }
            }
        tvAnnouncement.iconResource = rid

        // enableClick is fixed by the time this listener runs, so a click reports 2 when
        // enable_click was true and 1 otherwise.
        tvAnnouncement.closeButtonOnClickListener = View.OnClickListener {
            getViewModel().handle(if (enableClick) 2 else 1)
        }
    }

    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        // state 0 shows the announcement, state 1 hides it
        when (value.getInt("state")) {
            0 -> {
                // State 0 passes the nested data map; states other than 0 and 1 change nothing.
                showAnnouncement(value["data"].asMap(), true)
            }
            1 -> {
                showAnnouncement(value, false)
            }
        }

    }
}
