package com.syvonix.lib.applet.modules.barcode.zxing.integration.android

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.modules.barcode.CaptureActivity

/** The scanner's start request: zxing-android-embedded's, aimed at the runtime's [CaptureActivity]. */
class IntentIntegrator(activity: Activity) : com.google.zxing.integration.android.IntentIntegrator(activity) {

    companion object {
        /** The one-dimensional bar codes ("barCode" in scanType). */
        @JvmField
        val BAR_CODE_TYPES: Collection<String> = ONE_D_CODE_TYPES
    }

    init {
        captureActivity = CaptureActivity::class.java
    }

    /** True hides the gallery button, so only the camera scans. */
    fun setOnlyFromCamera(onlyFromCamera: Boolean) = apply { addExtra("onlyFromCamera", onlyFromCamera) }

    override fun setDesiredBarcodeFormats(desiredBarcodeFormats: Collection<String>) =
        apply { super.setDesiredBarcodeFormats(desiredBarcodeFormats) }

    fun createScanIntent(appId: String?): Intent = createScanIntent().putExtra("appId", appId)
}
