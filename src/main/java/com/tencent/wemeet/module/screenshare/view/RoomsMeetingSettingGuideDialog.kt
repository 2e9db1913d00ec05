/*
 * A guide dialog whose whole content comes from a Variant.Map keyed by
 * InputRoomsCodeTipsUiDataFields names. It sets the title, the confirm text, a subtitle ending in
 * a coloured tappable link, an optional image loaded from a local file and a video caption. Taps
 * are forwarded to GuideCallback: the button calls onKnowClick with this dialog, the play image
 * calls onPlayClick and the link calls onLinkClick. No handler here dismisses the dialog, so
 * closing it is left to the callback.
 */
package com.tencent.wemeet.module.screenshare.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tencent.wemeet.module.screenshare.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.uikit.util.LinkSpan
import com.tencent.wemeet.sdk.util.BitmapFileUtil
import com.tencent.wemeet.sdk.util.log.Logger2

@SuppressLint("CutPasteId")
class RoomsMeetingSettingGuideDialog(context: Context?, mCallback: GuideCallback, map: Variant.Map) :
    AlertDialog(context!!) {

    var mCallback: GuideCallback? = mCallback
    private val mUiData: Variant.Map
    private val inflate: View

    init {
        mUiData = map.copy()
        // A null root is used because the view is handed to the dialog through setView rather than
        // attached to a parent.
        inflate = LayoutInflater.from(context).inflate(R.layout.wm_rooms_meeting_setting_guide_dialog, null)
        setView(inflate)
        inflate.findViewById<Button>(R.id.bvIKnow)!!.setOnClickListener {
            mCallback?.onKnowClick(this)
        }
        inflate.findViewById<ImageView>(R.id.ivGuideMainPlay)!!.setOnClickListener {
            mCallback?.onPlayClick()
        }
        val link =
            SpannableString(mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringSubTitle") + ">")
        inflate.findViewById<TextView>(R.id.dialog_custom_title)!!.text = mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringTitle")
        inflate.findViewById<TextView>(R.id.bvIKnow)!!.text = mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringButtonConfirmTitle")
        link.setSpan(
            LinkSpan(this.context) {
                mCallback?.onLinkClick()
            },
            link.length - 5,
            link.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // This span ends one character later than the link span, so ">" is coloured but not part
        // of the tappable range.
        link.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this.context,
                    com.tencent.wemeet.module.base.R.color.wm_schedule_meeting_type_selected
                )
            ),
            link.length - 5,
            link.length,//包含下角标
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The movement method lets the TextView pass taps on to clickable spans. A highlightColor
        // of 0 is transparent, so no tap highlight is drawn.
        inflate.findViewById<TextView>(R.id.dialog_custom_content)!!.movementMethod = LinkMovementMethod.getInstance()
        inflate.findViewById<TextView>(R.id.dialog_custom_content)!!.text = link
        inflate.findViewById<TextView>(R.id.dialog_custom_content)!!.highlightColor = 0
        if (BitmapFileUtil.isExistingFile(mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringCastDialogPath"))) {
            Logger2.logInfo("path valid")
            Glide.with(this.context)
                .load("file://" + mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringCastDialogPath"))
                .into(inflate.findViewById<ImageView>(R.id.ivGuideMain))
        }
        inflate.findViewById<TextView>(R.id.tvVideoIntroduce)!!.text = mUiData.getString("InputRoomsCodeTipsUiDataFields_kStringVideoIntroduceTitle")
    }

    /**
     * These are the actions the dialog reports. The owner decides what each one does, including
     * dismissing the dialog in onKnowClick.
     */
    interface GuideCallback {
        fun onLinkClick()
        fun onKnowClick(dialog: RoomsMeetingSettingGuideDialog)
        fun onPlayClick()
    }
}
