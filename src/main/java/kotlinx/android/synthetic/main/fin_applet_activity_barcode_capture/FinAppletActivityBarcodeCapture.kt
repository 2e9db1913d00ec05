package kotlinx.android.synthetic.main.fin_applet_activity_barcode_capture

import android.app.Activity
import android.widget.ImageView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.syvonix.lib.applet.R

// The views of layout fin_applet_activity_barcode_capture by id, looked up in the activity
// (what the Kotlin Android Extensions plugin generated for the layout).

val Activity.barcodeScannerView: DecoratedBarcodeView
    get() = findViewById(R.id.barcodeScannerView)

val Activity.backIv: ImageView
    get() = findViewById(R.id.backIv)

val Activity.flashlightIv: ImageView
    get() = findViewById(R.id.flashlightIv)

val Activity.selectImageIv: ImageView
    get() = findViewById(R.id.selectImageIv)
