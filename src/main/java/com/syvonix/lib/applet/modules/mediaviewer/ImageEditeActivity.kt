/*
 * Shows a local image and lets the user crop and rotate it, then writes the result as a JPEG into
 * a caller-given cache directory and returns its name as the activity result. onCreate binds the
 * views, and initView wires the reset, rotate and touch handlers. initData then reads the intent
 * extras, decodes the file and chooses a mode. Fixed-crop mode opens straight into the clip panel
 * and saves on confirm. The other mode starts on a preview panel, and confirmed crops go back to
 * it through clipResultBitmap until tvDone saves. Any failure while saving ends the activity as
 * cancelled.
 */
package com.syvonix.lib.applet.modules.mediaviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.ext.prepareStatusBar
import com.syvonix.lib.applet.modules.ext.applyStatusBar
import com.syvonix.lib.applet.modules.ext.handleBackPressed
import com.syvonix.lib.applet.modules.ext.orEmptyText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.widget.PictureClipPreview
import com.syvonix.lib.applet.widget.PictureClipView
import java.io.File

class ImageEditeActivity : BaseActivity() {
    override fun initStatusBarStyle(): StatusBarStyle {
        return StatusBarStyle.DEFAULT
    }

    /**
     * Holds the last crop confirmed with ivDone in unfixed mode and is null until then. ivEdit
     * reads it to decide whether to reload the original, and tvDone saves it in place of the
     * original.
     */
    private var clipResultBitmap: Bitmap? = null

    // view元素
    private lateinit var llImageShow: View
    private lateinit var ivImageShow: PictureClipPreview
    private lateinit var tvCancel: View
    private lateinit var ivEdit: View
    private lateinit var tvDone: View
    private lateinit var llImageEdit: View
    private lateinit var imageClip: PictureClipView
    private lateinit var ivReset: ImageView
    private lateinit var ivRotate: View
    private lateinit var ivCancel: View
    private lateinit var ivDone: View

    companion object {
        private const val TAG = "ImageEditeActivity"
        //Input

        //原始未编辑图片的传入参数
        const val EXTRA_FILE_PATH = "filePath"
        //临时缓存图片的存放目录
        const val EXTRA_IMG_FILE_CACHE_DIR = "imgFileCacheDir"
        const val EXTRA_IMG_EDITE_MODE = "imgEditeMode"
        const val EXTRA_IMG_CROP_SCALE = "imgCropScale"

        //Output
        //返回的临时文件路径字段
        const val EXTRA_TEMP_FILE_PATH = "tempFilePath"

        //API支持的编辑模式
        const val EDITE_MODE_FIXED_CROP = "fixedCrop"
        const val EDITE_MODE_UNFIXED_CROP = "unFixedCrop"

        //固定比例支持的尺寸
        const val EDITE_FIXED_SIZE_3X4 = "3:4"
        const val EDITE_FIXED_SIZE_4X3 = "4:3"
        const val EDITE_FIXED_SIZE_5X4 = "5:4"
        const val EDITE_FIXED_SIZE_4X5 = "4:5"
        const val EDITE_FIXED_SIZE_16X9 = "16:9"
        const val EDITE_FIXED_SIZE_9X16 = "9:16"
        const val EDITE_FIXED_SIZE_1X1 = "1:1"
        /**
         * Lists the same seven ratio strings that initData matches, and it is not read inside this
         * class.
         */
        val supportFixedSize = listOf(EDITE_FIXED_SIZE_16X9, EDITE_FIXED_SIZE_9X16, EDITE_FIXED_SIZE_4X3, EDITE_FIXED_SIZE_3X4, EDITE_FIXED_SIZE_5X4, EDITE_FIXED_SIZE_4X5, EDITE_FIXED_SIZE_1X1)
    }

    private fun configStatusBar() {
        prepareStatusBar(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        applyStatusBar(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_image_edite)
        configStatusBar()
        // initView must run before initData, because initData reads the lateinit views and would
        // throw UninitializedPropertyAccessException if they were not yet assigned.
        initView()
        initData()
    }

    override fun onBackPressed() {
        handleBackPressed(this)
        // Once the fragment manager is destroyed, super.onBackPressed is skipped, so back handling
        // does not go through it after teardown.
        if (supportFragmentManager.isDestroyed) {
            return
        }
        super.onBackPressed()
    }

    private fun cancelEdite() {
        // An empty intent is returned, so the caller gets no EXTRA_TEMP_FILE_PATH on cancel.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun initData() {
        val filePath = intent.getStringExtra(EXTRA_FILE_PATH) ?: ""
        val tempFileCacheDir = intent.getStringExtra(EXTRA_IMG_FILE_CACHE_DIR) ?: ""
        val isProductEnv = orEmptyText(intent.getAppId())
        val editeMode = intent.getStringExtra(EXTRA_IMG_EDITE_MODE) ?: ""
        val isFixedCrop = (EDITE_MODE_FIXED_CROP == editeMode)
        val imgCropScale = intent.getStringExtra(EXTRA_IMG_CROP_SCALE) ?: ""
        // If the file path, app id or cache directory is empty, the method returns before decoding
        // and no button listeners are attached, so the layout stays as inflated.
        if (filePath.isEmpty() || isProductEnv.isEmpty() || tempFileCacheDir.isEmpty() ) {
            return
        }

        // decodeFile returns null for a missing or undecodable file, and in that case no listeners
        // are wired either.
        val originBitmap = BitmapFactory.decodeFile(filePath)
        if (originBitmap != null) {
            if(isFixedCrop) {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                imageClip.setBitmapResource(originBitmap)
                // For example, "16:9" calls setFixedRatio(16,9). A string outside these seven
                // matches no branch, so no ratio is set.
                when(imgCropScale) {
                    EDITE_FIXED_SIZE_3X4 -> imageClip.setFixedRatio(3,4)
                    EDITE_FIXED_SIZE_4X3 -> imageClip.setFixedRatio(4,3)
                    EDITE_FIXED_SIZE_5X4 -> imageClip.setFixedRatio(5,4)
                    EDITE_FIXED_SIZE_4X5 -> imageClip.setFixedRatio(4,5)
                    EDITE_FIXED_SIZE_16X9 -> imageClip.setFixedRatio(16,9)
                    EDITE_FIXED_SIZE_9X16 -> imageClip.setFixedRatio(9,16)
                    EDITE_FIXED_SIZE_1X1 -> imageClip.setFixedRatio(1,1)
                }
            } else {
                ivImageShow.setBitmapResource(originBitmap)
            }

            ivEdit.setOnClickListener {
                llImageShow.visibility = View.GONE
                llImageEdit.visibility = View.VISIBLE
                // The original is reloaded only when no crop has been confirmed yet. After a
                // confirm, the clip view keeps its current state for further editing.
                if (clipResultBitmap == null) {
                    imageClip.setBitmapResource(originBitmap)
                }
            }
            tvCancel.setOnClickListener{
                cancelEdite()
            }
            ivCancel.setOnClickListener{
                ivImageShow.resetBitmap()
                // Fixed-crop mode has no preview stage to return to, so cancelling the clip panel
                // ends the activity. In unfixed mode the clip view and the reset indicator are
                // cleared instead.
                if(isFixedCrop) {
                    cancelEdite()
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivReset.isSelected = false
                    imageClip.reset()
                }
            }
            ivDone.setOnClickListener{
                val clipBitmap = imageClip.getClipBitmap()
                // Fixed mode saves and finishes at once. Unfixed mode shows the crop in the
                // preview and keeps it in clipResultBitmap for tvDone.
                if (isFixedCrop) {
                    saveAndSendBitmap(clipBitmap, tempFileCacheDir)
                } else {
                    llImageShow.visibility = View.VISIBLE
                    llImageEdit.visibility = View.GONE
                    ivImageShow.setBitmapResource(clipBitmap)
                    clipResultBitmap = clipBitmap
                }
            }
            tvDone.setOnClickListener {
                // tvDone saves the crop last confirmed with ivDone. When the image was never
                // cropped, it saves the original decoded bitmap re-encoded as JPEG, not the source
                // file bytes.
                saveAndSendBitmap(clipResultBitmap ?: originBitmap, tempFileCacheDir)
            }
        }
    }

    private fun getFileName(): String {
        // The name is "tmp_" plus the hash of "editImage" followed by the current milliseconds.
        // For example, at 1000 ms the string "editImage1000" is hashed.
        return "tmp_" + HashUtils.getHash("editImage${System.currentTimeMillis()}") + ".jpg"
    }

    private fun saveAndSendBitmap(clipMbp: Bitmap, tempFileCacheDir : String) {
        try {
            val intent = Intent()
            val fileName = getFileName()
            val outputFile = File(tempFileCacheDir, fileName)
            FileUtils2.saveBitmap(outputFile, clipMbp, Bitmap.CompressFormat.JPEG, 100)
            intent.putExtra(EXTRA_TEMP_FILE_PATH, "finfile://$fileName")
            setResult(Activity.RESULT_OK, intent)
            finish()
        } catch (exception: Exception) {
            FLog.e(TAG, "saveBitmap error", exception)
            // Any exception is logged and then routed through tvCancel's listener, so the caller
            // receives RESULT_CANCELED. That listener is always set here, because this method is
            // only called from listeners wired alongside it.
            tvCancel.performClick()
        }
    }

    private fun initView() {
        llImageShow = findViewById(R.id.ll_image_show)
        ivImageShow = findViewById(R.id.iv_image_show)
        tvCancel = findViewById(R.id.tv_cancel)
        ivEdit = findViewById(R.id.iv_edit)
        tvDone = findViewById(R.id.tv_done)
        llImageEdit = findViewById(R.id.ll_image_edit)
        imageClip = findViewById(R.id.image_clip)
        ivReset = findViewById(R.id.iv_reset)
        ivRotate = findViewById(R.id.iv_rotate)
        ivCancel = findViewById(R.id.iv_cancel)
        ivDone = findViewById(R.id.iv_done)

        // ivReset.isSelected marks whether the clip view has been changed since the last reset.
        // Rotate and any touch set it, and reset clears it.
        ivReset.setOnClickListener {
            imageClip.reset()
            ivReset.isSelected = false
        }
        ivRotate.setOnClickListener {
            imageClip.rotate()
            ivReset.isSelected = true
        }
        imageClip.setOnTouchListener { v: View, event: MotionEvent ->
            ivReset.isSelected = true
            // Returning false leaves the event unconsumed, so PictureClipView still gets it in its
            // own touch handling.
            false
        }
    }
}
