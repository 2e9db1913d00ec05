/*
 * Shows a QR code for the url in its arguments. The bitmap is rendered on an IO thread and set
 * into the image view on the main thread. The subscription is kept in disposable and disposed in
 * onDestroyView. Without a url, only the close button is wired up.
 */
package com.baijiayun.liveuibase.widgets.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.reactivex.RxUtils
import com.baijiayun.livebase.base.BaseDialogFragment
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.zxing.ZxingUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class QRcodeDialog : BaseDialogFragment() {
    private var disposable: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.bjy_base_qrcode_dialog
    }

    override fun hasWindowAnim(): Boolean {
        return false
    }

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        val url = arguments?.getString("url")
        if (url != null) {
            // One dimension is used for both sides, so the bitmap is square.
            val qrCodeContainerSize = view.resources.getDimensionPixelSize(R.dimen.bjy_base_ascamera_qrcode_size)
            disposable = Observable.create<Bitmap> {
                val bitmap = ZxingUtils.generateQRCodeBitmap(url, qrCodeContainerSize, qrCodeContainerSize)
                // A null bitmap emits nothing and the stream never completes, which leaves the
                // image view empty.
                bitmap?.let { bmp ->
                    it.onNext(bmp)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // This runs on the main thread. Disposing in onDestroyView stops it from
                        // reaching requireView after the view is gone.
                        requireView().findViewById<AppCompatImageView>(R.id.ivQRcode).setImageBitmap(it)
                    }
        }
        requireView().findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let {
            val background = DrawableBuilder()
                .rectangle()
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(getDp(4))
                .build()
            it.setBackgroundDrawable(background)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposable)
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        // The window size is fixed from dimension resources rather than wrapping the content.
        windowParams.width = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_width)
        windowParams.height = resources.getDimensionPixelSize(R.dimen.bjy_base_zxing_qrcode_container_height)
        windowParams.gravity = Gravity.CENTER
    }
}
