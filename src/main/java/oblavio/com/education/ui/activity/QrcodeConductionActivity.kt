/*
 * Shows a QR code on screen and lets the user save it by tapping. On a worker thread, a rounded
 * white card with a grey stroked ring and a centre logo is drawn into a bitmap. That bitmap is
 * passed to CodeUtils.createImage, which encodes a fixed link at the image view's pixel size. The
 * result is then loaded into the view on the main thread. Only after that are taps on the image
 * box wired up: they request storage permission and then save the bitmap, or show a toast if
 * permission is refused.
 */
package oblavio.com.education.ui.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.github.library.utils.ext.dp2px
import com.github.mzule.activityrouter.annotation.Router
import com.pelnerix.mvp_core.base.defaults.EmptyPresenter
import com.uuzuche.lib_zxing.activity.CodeUtils

import unnamed.ImageSaveHelper
import unnamed.MainSchedulers
import unnamed.ObservableStream
import unnamed.PermissionRequester
import unnamed.StatusBarHelper
import unnamed.TopBarHelper
import unnamed.ViewEvents
import unnamed.WorkerSchedulers

import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityQrcodeConductionBinding
import oblavio.com.education.ui.base.BaseActivity

@Router("QrcodeConductionActivity")
class QrcodeConductionActivity :
    BaseActivity<EmptyPresenter, ActivityQrcodeConductionBinding>() {

    /**
     * Created with the activity and handed to ImageSaveHelper.requestStorage, which turns each tap
     * into a Boolean that is true when permission is granted.
     */
    val permissions = PermissionRequester(this)


    override fun getLayoutId() = R.layout.activity_qrcode_conduction

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.translucent(this)
        // Runs after translucent so the container is adjusted for the status bar that now overlays
        // the content.
        StatusBarHelper.adjustContainer(this, mBinding.mContain)
        // Without a top bar, onCreate returns here, so the QR code is never generated either.
        val topBar = getTopBar() ?: return
        topBar.Illlllllllllllllllllll(R.string.only_tips)
        TopBarHelper.addLeftImageButton(
            topBar,
            R.mipmap.ic_nav_back,
            Color.WHITE
        )?.setOnClickListener { finish() }
        //绘制二维码
        mBinding.qrcodeImg.post {
            // Posting waits until qrcodeImg has been laid out, because generateQrCode uses its
            // width and height as the QR size; before layout both would be 0.
            generateQrCode(
                mBinding.qrcodeImg,this)
        }


    }


    //存储图片
    @SuppressLint("CheckResult")
    fun saveQrCodeWithPermission(qrCodeBitmap: Bitmap) {
        // Listens on the surrounding box, not the image itself; every tap repeats the permission
        // check and saves the same bitmap again.
        ViewEvents.clicks(mBinding.qrcodeImgBox)
            .compose(ImageSaveHelper.requestStorage(this,permissions))
            .subscribe {
                if (it) {
                    ImageSaveHelper.saveBitmap(
                        this@QrcodeConductionActivity,
                        qrCodeBitmap
                    )
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.check_permission),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    companion object {

        //先创建二维码相应的Bitmap，展示完之后再将二维码保存到手机上
        private fun generateQrCode(
            imageView: ImageView,
            activity: QrcodeConductionActivity
        ) {
            // just(Unit) starts a one-shot chain, and observeOn(io) moves the blocking logo load
            // and the drawing off the main thread.
            ObservableStream.just(Unit)
                .observeOn(WorkerSchedulers.io())
                .map {
                    // submit().get() blocks the worker until the logo drawable is ready; if
                    // loading throws, the chain goes to the second subscribe lambda instead.
                    val centerLogo = Glide.with(imageView)
                        .asDrawable()
                        .load(R.mipmap.szu_qrcode_center)
                        .submit()
                        .get()

                    val qrcodeBg = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        // The background and the stroke share the 30dp radius, so the grey ring
                        // follows the card's rounded corners.
                        cornerRadius =
                            activity.dp2px(30f)
                                .toFloat()
                        setColor(Color.WHITE)
                    }
                    val qrcodeStroke = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = activity.dp2px(30f)
                            .toFloat()
                        setStroke(
                            activity.dp2px(5f), Color.GRAY
                        )
                    }

                    // Layers are drawn bottom to top: the card, then the ring inset 15dp on every
                    // side, then the logo inset 20dp, so the logo sits inside the ring.
                    val layers = arrayOf(
                        qrcodeBg,
                        InsetDrawable(
                            qrcodeStroke,
                            activity.dp2px(15f)
                        ),
                        InsetDrawable(
                            centerLogo,
                            activity.dp2px(20f)
                        )
                    )

                    val layerDrawable = LayerDrawable(layers)
                    // The size comes from the layers' intrinsic sizes, and in practice the logo
                    // layer sets it. For example, a 100px logo at density 2 gives 100 + 2×40 =
                    // 180px.
                    val qrcodeBitmap = Bitmap.createBitmap(
                        layerDrawable.intrinsicWidth,
                        layerDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(qrcodeBitmap)
                    // A Drawable's bounds start empty, so without this call draw would paint
                    // nothing.
                    layerDrawable.setBounds(
                        0, 0, canvas.width, canvas.height
                    )
                    layerDrawable.draw(canvas)

                    val qrcode = CodeUtils.createImage(
                        "http://weixin.qq.com/r/exampleQrcodeId",
                        imageView.width,
                        imageView.height,
                        qrcodeBitmap
                    )
                    // qrcodeBitmap is not used after this point, so its memory is released here;
                    // only qrcode leaves the map.
                    qrcodeBitmap.recycle()
                    qrcode
                }
                .observeOn(MainSchedulers.mainThread())
                .subscribe(
                    {
                        Glide.with(imageView).load(it).into(imageView)
                        imageView.post {
                            // Posted so the tap handling is set up after the image load has been
                            // queued; each successful generation adds one more click subscription.
                            activity.saveQrCodeWithPermission(it)
                        }
                    }
                ) {
                }
        }
    }
}
