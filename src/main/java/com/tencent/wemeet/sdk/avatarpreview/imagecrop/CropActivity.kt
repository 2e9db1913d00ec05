/*
 * Shows the image whose path arrives in the intent, lets the user pick a square crop, and saves
 * the result into the source file's directory. onLayoutCreated checks the path, then initView
 * decodes the bitmap off the main thread, wires the buttons and registers listeners on the crop
 * view. Once the view is laid out, setCropBitmap sizes the square focus box and sets outputSize,
 * which onSaveClick needs before it will save. Saving runs on the IO dispatcher and reports back
 * through the save-complete listener. onDestroy clears both listeners.
 */
package com.tencent.wemeet.sdk.avatarpreview.imagecrop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Statistics
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.asAutoDisposable
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropActivity(private val layoutId: Int = R.layout.wm_activity_crop_image) : BaseActivity() {

    /**
     * Found in initView; every use is a null-safe call, so the buttons do nothing if the view is
     * missing.
     */
    private var cropImageView: WMCropImageView? = null

    // 裁剪结果尺寸，最大 1080
    private var outputSize = 0

    // 图片来源
    private var requestMethod = 0

    /**
     * Returns the layout given to the constructor.
     */
    override val layoutResId: Int get() {
        return layoutId
    }

    val isImmersiveEnabled: Boolean get() {
        return true
    }

    val isSwipeBackEnabled: Boolean get() {
        return false
    }

    val isFullscreenEnabled: Boolean get() {
        return true
    }

    override fun onLayoutCreated(savedInstanceState: Bundle?) {
        super.onLayoutCreated(savedInstanceState)
        // A missing or empty path logs and finishes before initView, so no decode job or listener
        // is started and no result code is set.
        val inputImagePath = intent.getStringExtra("input_image_path")
        if (TextUtils.isEmpty(inputImagePath)) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "error imagePath", null, "unknown_file", "unknown_method", 0)
            finish()
            return
        }
        initView(inputImagePath)
    }

    override fun onDestroy() {
        // The save-complete listener was built with this activity, so it is detached before the
        // activity goes away.
        cropImageView?.setOnBitmapSaveCompleteListener(null)
        cropImageView?.setResetAvailableChangedListener(null)
        super.onDestroy()
    }

    private fun initView(imagePath: String?) {
        // Defaults to 0. Only 1 and 2 produce a statistic in onSaveClick.
        requestMethod = intent.getIntExtra("request_method", 0)
        cropImageView = findViewById(R.id.cropImage)

        // BitmapFactory.decodeFile returns null when it fails. In that case nothing is shown and
        // outputSize stays 0.
        GlobalScope.launch {
            val bmp = BitmapFactory.decodeFile(imagePath)
            withContext(Dispatchers.Main) {
                // post defers the call until after pending layout, so the view's width and height
                // are measured values.
                cropImageView?.let { view ->
                    view.post { if (bmp != null) setCropBitmap(bmp, view.width, view.height) }
                }
            }
        }

        cropImageView?.setOnBitmapSaveCompleteListener(BundleCallback(this))

        findViewById<View>(R.id.ivBack)!!.setOnClickListener { view: View ->
            onBackClick(view)
        }

        val bottomActionBar = findViewById<BottomActionBar>(R.id.layoutBottomActionBar)!!

        // Captures the original path, whose parent directory becomes the save target.
        bottomActionBar.binding.btnComplete.setOnClickListener { v -> onSaveClick(imagePath, v) }
        bottomActionBar.binding.btnRevert.setOnClickListener { view: View ->
            onResetClick(
                view
            )
        }
        bottomActionBar.binding.btnCancel.setOnClickListener { view: View ->
            onCancelClick(
                view
            )
        }

        findViewById<View>(R.id.ivRotate)!!.setOnClickListener { view: View ->
            onRotateClick(
                view
            )
        }

        // 设置还原按钮是否可用状态监听器
        cropImageView?.setResetAvailableChangedListener(CropButtonStateListener(bottomActionBar))
    }

    /**
     * 设置原始裁剪 Bitmap，Bitmap 不会回收
     *
     * @param mBitmap          原始裁剪 Bitmap
     * @param viewWidth        裁剪框容器宽度
     * @param viewHeight       裁剪框容器高度
     */
    private fun setCropBitmap(
        mBitmap: Bitmap,
        viewWidth: Int,
        viewHeight: Int
    ) {
        // The decode can finish after the user has already left the screen.
        if (isFinishing || isDestroyed) return
        if (viewWidth == 0 || viewHeight == 0 || mBitmap.width == 0 || mBitmap.height == 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "error image or bmp size", null, "unknown_file", "unknown_method", 0)
            // Result code 101 with no extras, on an unusable view or bitmap size.
            this.setResult(101)
            this.finish()
            return
        }
        // Example: a 1080x1920 view gives focus 1080 and output 1080. A 1440x2560 view gives focus
        // 1440 and output 1080. A 720x1280 view gives 720 for both.
        val mFocusLength = min(viewWidth, viewHeight)
        outputSize = min(mFocusLength, 1080)
        cropImageView?.apply {
            setFocusWidth(mFocusLength)
            setFocusHeight(mFocusLength)
            setImageBitmap(mBitmap)
        }
    }

    /**
     * Back and Cancel behave the same, both returning RESULT_CANCELED.
     */
    private fun onBackClick(v: View) {
        this@CropActivity.setResult(RESULT_CANCELED)
        this@CropActivity.finish()
    }

    private fun onCancelClick(v: View) {
        this@CropActivity.setResult(RESULT_CANCELED)
        this@CropActivity.finish()
    }

    private fun onResetClick(v: View) {
        // Does nothing when the crop view is absent.
        cropImageView?.reset() ?: return
    }

    private fun onRotateClick(v: View) {
        cropImageView?.rotate() ?: return
    }

    private fun onSaveClick(imagePath: String?, v: View) {
        // Any other value, including the default 0, records nothing.
        when (requestMethod) {
            1 ->
                Statistics.stat("e#change_head#use_taking_pictures#click", emptyMap())

            2 ->
                Statistics.stat("e#change_head#select_finish#click", emptyMap())
        }

        imagePath?.let { path ->
            val targetDir = File(path).parentFile ?: return
            // Still 0 when no bitmap was ever set, so saving is skipped.
            if (outputSize <= 0) {
                return@let
            }
            // The saved file is reported through the BundleCallback registered in initView. The
            // job is tied to the clicked button through asAutoDisposable.
            GlobalScope.launch(Dispatchers.IO) {
                cropImageView?.saveBitmap(targetDir, outputSize, outputSize, true)
            }.asAutoDisposable(v)
        }
    }

    companion object
}
