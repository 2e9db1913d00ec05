/*
 * Shows a centered confirmation dialog for sharing to an app, filled from a ShareConfirmData with
 * a title, two button labels, an optional avatar row and the app's title, description, name and
 * icon. The init block binds the layout before calling setContentView, and the overridden
 * setContentView attaches the button listeners and fills the views. refreshUI replaces the data
 * and fills the views again. show sets the window width and posts the real show to the UI thread.
 * dismiss does nothing once the activity is finishing.
 */
package com.tencent.wemeet.module.member.view.openappshare.dialog

import android.content.res.Resources
import android.view.Gravity
import android.view.View
import com.bumptech.glide.Glide
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.OpenAppDialogBinding
import com.tencent.wemeet.module.member.view.openappshare.ShareConfirmData
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.BaseDialog

class ShareConfirmDialog(
    private var mActivity: BaseActivity,
    themeResId: Int,
    private var mData: ShareConfirmData
) : BaseDialog(mActivity, themeResId) {

    interface ShareConfirmDialogListener {
        /**
         * 取消
         */
        fun onDialogCancel()

        /**
         * 确定按钮按下
         */
        fun onDialogConfirm()
    }

    companion object {

        /**
         * 对话框宽度占总宽度比例
         */
        const val DIALOG_WIDTH_PROPORTION = 0.92f

        /**
         * 获取对话框宽度
         */
        fun getDialogWidth(): Int {
            // System resources give the whole screen's width, not the activity's window; for
            // example, 1080 px gives (1080 × 0.92).toInt() = 993 px.
            val displayMetrics = Resources.getSystem().displayMetrics
            return (displayMetrics.widthPixels * DIALOG_WIDTH_PROPORTION).toInt()
        }
    }

    private var mListener: ShareConfirmDialogListener? = null
    private var mBinding:OpenAppDialogBinding?=null

    /**
     * mBinding must be assigned before setContentView, because the override uses it to attach the
     * click listeners and call updateUI.
     */
    init {
        val view = View.inflate(context, R.layout.wm_dialog_open_app_share_confirm, null)
        mBinding=OpenAppDialogBinding.bind(view)
        setContentView(view)
    }

    private fun updateUI() {
        mBinding?.btnCancel?.text = mData.getCancelButtonTitle()
        mBinding?.btnConfirm?.text = mData.getConfirmButtonTitle()
        mBinding?.tvTitle?.text = mData.getTitle()
        // An empty avatar list sets the row to GONE, so it takes no space.
        if (mData.getAvatarList().isNotEmpty()) {
            mBinding?.membersRecyclerView?.visibility = View.VISIBLE
            mBinding?.membersRecyclerView?.setMembers(mData.getAvatarList())
        } else {
            mBinding?.membersRecyclerView?.visibility = View.GONE
        }
        mBinding?.tvAppTitle?.text = mData.getAppTitle()
        mBinding?.tvAppDesc?.text = mData.getAppDesc()
        mBinding?.tvAppName?.text = mData.getIconName()
        // Glide loads the icon from the URL asynchronously into this view.
        mBinding?.ivAppIcon?.let {
            Glide.with(it).load(mData.getIconUrl())
                .into(it)
        }
    }

    override fun dismiss() {
        // Once the activity is finishing, the dismiss is dropped. Any exception from the base
        // dismiss is printed and not rethrown.
        if (mActivity.isFinishing) return
        try {
            super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the views are refreshed. The click listeners set in setContentView stay as they are.
     */
    fun refreshUI(data: ShareConfirmData) {
        this.mData = data
        updateUI()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // These handlers only forward the click. They do not dismiss the dialog, and the click is
        // lost while no listener is set.
        mBinding?.btnCancel?.setOnClickListener {
            mListener?.onDialogCancel()
        }
        mBinding?.btnConfirm?.setOnClickListener {
            mListener?.onDialogConfirm()
        }
        updateUI()
    }

    /**
     * Returns the dialog so the call can be chained, for example before show().
     */
    fun setOnButtonsClickListener(listener: ShareConfirmDialogListener): ShareConfirmDialog {
        mListener = listener
        return this
    }

    override fun show() {
        val window = window
        // The width and gravity are set right away. The base show runs later.
        window?.attributes?.apply {
            width = getDialogWidth()
        }

        window?.setGravity(Gravity.CENTER_VERTICAL)

        // The base show runs later on the UI thread, and only if the activity is still valid at
        // that point. Exceptions are printed, not thrown.
        ActivityDialogHelper.postOnUiThread(mActivity) {
            try {
                if (!ActivityDialogHelper.isActivityInvalid(context)) {
                    super.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
