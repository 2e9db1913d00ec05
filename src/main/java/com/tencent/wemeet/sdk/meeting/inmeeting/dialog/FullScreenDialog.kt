/*
 * Shows a dialog that fills the whole screen with a title line and a content text, and closes when
 * the user taps anywhere on it. onCreate inflates and binds the layout. show and dismiss also add
 * this dialog to DialogManager and remove it again, so each manual dismiss and each tap reports to
 * the manager.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.FullTitleContentBinding
import com.tencent.wemeet.sdk.manager.DialogManager

class FullScreenDialog(context: Context, title: String, content: String) : Dialog(context) {

    /**
     * Holds the constructor's content argument, which onCreate writes into contentText.
     */
    private var userOrgInfo: String = content
    /**
     * Holds the constructor's title argument. It is public, so changing it before onCreate runs
     * changes the title shown; changing it later has no effect.
     */
    var userId: String = title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //设定对话框为无标题style
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        // The requestFeature call above must come before setContentView, because Android throws
        // once content has been added.
        val view = LayoutInflater.from(context).inflate(R.layout.wm_full_dialog_layout, null)
        this.setContentView(view)
        val binding = FullTitleContentBinding.bind(view)
        binding.titleText.setText(userId)
        binding.contentText.text = userOrgInfo
        // The transparent background and the MATCH_PARENT size let the inflated layout cover the
        // screen without the default dialog frame.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The root view takes every tap, so tapping anywhere calls the overridden dismiss, which
        // also unregisters the dialog.
        view.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        DialogManager.instance.addDialog(this)
    }

    override fun dismiss() {
        super.dismiss()
        DialogManager.instance.removeDialog(this)
    }
}
