/*
 * Runs a barcode scanner screen that hands the decoded text and format back to the calling
 * activity through setResult. The text comes either from a live camera scan or from an image the
 * user picks. The camera path goes through a CaptureManager subclass built in onCreate, and the
 * lifecycle callbacks are forwarded to it. The picked-image path opens a content chooser and
 * passes the returned uri to ImageDecodeTask, together with a decoder made from the scanner view's
 * factory; the outcome arrives as a message on resultHandler. Both paths end in saveResult, so the
 * result intent carries the same extras either way.
 */
package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.barcode.util.ScanPermissionHelper
import com.syvonix.lib.applet.modules.ext.enableLayoutInDisplayCutout
import com.syvonix.lib.applet.modules.ext.isVisible
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.Decoder
import com.journeyapps.barcodescanner.DecoderResultPointCallback
import kotlinx.android.synthetic.main.fin_applet_activity_barcode_capture.*
import java.util.EnumMap

class CaptureActivity : BaseActivity() {

    companion object {

        /**
         * Puts the decoded text under "result" and the format's toString under "scanType", then
         * marks the result RESULT_OK. It does not finish the activity, so each caller closes it
         * afterwards.
         */
        fun saveResult(activity: Activity, result: Result) {
            val intent = Intent()
            intent.putExtra("result", result.text)
            intent.putExtra("scanType", result.barcodeFormat.toString())
            activity.setResult(Activity.RESULT_OK, intent)
        }

    }

    /**
     * Null until onCreate has built it. The lifecycle overrides use safe calls, so they do nothing
     * before then.
     */
    private var captureController: CaptureManager? = null
    /**
     * Local record of the torch state, flipped on each tap. It is never read back from the camera.
     */
    private var flashOn = false

    override fun initStatusBarStyle() = BaseActivity.StatusBarStyle.TRANSPARENT_FRONT_LIGHT

    /**
     * When exactly one of the two icons is visible, drops that icon's rule placing it beside the
     * other and centers it horizontally instead. With both visible or both hidden, the layout
     * stays as defined.
     */
    private fun adjustIconLayout() {
        if (!flashlightIv.isVisible || !selectImageIv.isVisible) {
            if (flashlightIv.isVisible) {
                val lp = flashlightIv.layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.START_OF)
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                flashlightIv.layoutParams = lp
            }
            if (selectImageIv.isVisible) {
                val lp = selectImageIv.layoutParams as RelativeLayout.LayoutParams
                lp.removeRule(RelativeLayout.END_OF)
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                selectImageIv.layoutParams = lp
            }
        }
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // 30030: request code for picking an image to decode
        startActivityForResult(intent, 30030)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or any other request code, does nothing. The uri can be null if the
        // returned intent has no data, and it is passed on unchecked.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                30030 -> {
                    val uri = data?.data
                    // Each pick gets a fresh decoder. The task reports through resultHandler
                    // rather than through the CaptureManager.
                    val decodeTask = ImageDecodeTask(this, uri, createDecoder(), resultHandler)
                    decodeTask.decode()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableLayoutInDisplayCutout()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_barcode_capture)

        backIv.setOnClickListener {
            onBackPressed()
        }

        // The torch button is shown and wired only when ScanPermissionHelper reports the
        // permission as held. Otherwise this code leaves it untouched.
        if (ScanPermissionHelper.checkPermission(this)) {
            flashlightIv.visibility = View.VISIBLE

            flashlightIv.setOnClickListener {
                flashOn = !flashOn
                if (flashOn) {
                    barcodeScannerView.setTorchOn()
                } else {
                    barcodeScannerView.setTorchOff()
                }
            }
        }

        // A caller passes onlyFromCamera=true to keep the picker hidden. A missing extra defaults
        // to false, so the picker is offered.
        if (!intent.getBooleanExtra("onlyFromCamera", false)) {
           selectImageIv.visibility = View.VISIBLE
            selectImageIv.setOnClickListener {
                openImagePicker()
            }
        }

        // Must come after both visibility decisions above, because it reads the icons' isVisible
        // state.
        adjustIconLayout()

        val controller = object : CaptureManager(this, barcodeScannerView) {
            // A camera scan answers in the same extras as a picked image (saveResult).
            override fun returnResult(rawResult: BarcodeResult) {
                saveResult(this@CaptureActivity, rawResult.result)
                closeAndFinish()
            }
        }
        // The launch intent and saved state are applied before decode() begins scanning. The
        // controller is stored only after that, so lifecycle calls made earlier see null.
        controller.initializeFromIntent(intent, savedInstanceState)
        controller.decode()
        captureController = controller

    }

    override fun onDestroy() {
        super.onDestroy()
        captureController?.onDestroy()

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The scanner view gets the first chance at each key. Only keys it does not consume reach
        // the default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        captureController?.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        captureController?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        captureController?.onResume()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureController?.onSaveInstanceState(outState)
    }

    /**
     * Uses the scanner view's own decoder factory, so picked images are decoded with the factory
     * the camera view uses. The result-point callback has to be in the hints before the decoder
     * exists and is linked to it afterwards, since each refers to the other.
     */
    fun createDecoder(): Decoder {
        val factory = barcodeScannerView.decoderFactory
        val resultPointCollector = DecoderResultPointCallback()
        val hints = EnumMap<DecodeHintType, Any>(DecodeHintType::class.java)
        hints[DecodeHintType.NEED_RESULT_POINT_CALLBACK] = resultPointCollector
        val decoder = factory.createDecoder(hints)
        resultPointCollector.setDecoder(decoder)
        return decoder
    }

    /**
     * Built lazily on first access, which happens in onActivityResult, so the Handler binds to the
     * looper of the thread that runs it. Messages that arrive once the activity is finishing are
     * dropped. Every message is reported as handled, and unknown codes are ignored.
     */
    val resultHandler by lazy {
        Handler(Handler.Callback { msg ->
            if (isFinishing) true
            else {
                // 1004: image decoded, 1003: image could not be decoded
                when {
                    msg.what == 1004 -> {
                        // A 1004 message must carry a Result in obj. If it does not, the failed
                        // cast is only logged and the activity stays open.
                        try {
                            saveResult(this, msg.obj as Result)
                            finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    msg.what == 1003 -> Toast.makeText(
                            this,
                            R.string.fin_applet_scan_image_failed,
                            Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }
        })
    }

}
