/*
 * Shows a chat record in a download view, reading the record from the "chat_record_extra"
 * parcelable in the intent. The extra may be a Variant or a Bundle, and both are turned into a
 * Variant map. The back button is wired before the record is checked. If no record was found, the
 * header and the extra are never set.
 */
package com.tencent.wemeet.module.chat.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.ChatDownloadView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.base.BaseActivity

class ChatRecordDownloadActivity : BaseActivity() {
    @get:LayoutRes
    override val layoutResId: Int get() = R.layout.wm_activity_chat_record_download

    private var recordVariant : Variant.Map? = null

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        val recordDownloadView: ChatDownloadView = findViewById(R.id.chatRecordDownload)
        recordVariant = extractRecord(intent)
        // The listener is attached before the null return, so the user can still leave the screen
        // when the intent has no record.
        val ivBack = recordDownloadView.findViewById<ImageView>(R.id.ivBack)!!
        ivBack.setOnClickListener { finish() }
        if (recordVariant == null) {
            return
        }
        recordDownloadView.setHeaderVisibility(View.VISIBLE)
        // recordVariant is a mutable property, so the null check above does not smart-cast it, and
        // the assertion is needed.
        recordDownloadView.setVariantExtra(recordVariant!!)
    }

    /**
     * A Variant is returned as its map form and a Bundle is converted with toVariant. A null
     * intent or a missing extra gives null.
     */
    private fun extractRecord(intent: Intent?): Variant.Map? {
        return when (val record = intent?.getParcelableExtra<Parcelable?>("chat_record_extra")) {
            is Variant -> {
                record.asMap()
            }
            else -> {
                (record as Bundle?)?.toVariant()
            }
        }
    }
}
