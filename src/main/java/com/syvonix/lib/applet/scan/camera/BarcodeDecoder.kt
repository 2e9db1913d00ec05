/*
 * Decodes barcodes from ARGB pixel arrays with ZXing's MultiFormatReader. The reader is configured
 * once at construction with the allowed formats and UTF-8 as the character set. Each decode call
 * wraps the pixels in a luminance source and a hybrid binarizer, then returns either the decoded
 * result or null.
 */
package com.syvonix.lib.applet.scan.camera

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer

class BarcodeDecoder(oneDimensional: Boolean = true, qrCode: Boolean = true) {

    private val reader = MultiFormatReader()

    /**
     * The format list is built from the two flags: the one-dimensional formats if that flag is
     * set, then QR if its flag is set.
     */
    init {
        val formats = ArrayList<BarcodeFormat>()
        if (oneDimensional) {
            formats.addAll(
                    arrayListOf(
                            BarcodeFormat.UPC_A,
                            BarcodeFormat.UPC_E,
                            BarcodeFormat.EAN_13,
                            BarcodeFormat.EAN_8,
                            BarcodeFormat.RSS_14,
                            BarcodeFormat.RSS_EXPANDED,
                            BarcodeFormat.CODE_39,
                            BarcodeFormat.CODE_93,
                            BarcodeFormat.CODE_128,
                            BarcodeFormat.ITF,
                            BarcodeFormat.CODABAR
                    )
            )
        }
        if (qrCode) {
            formats.add(BarcodeFormat.QR_CODE)
        }
        reader.setHints(
                mapOf(
                        DecodeHintType.POSSIBLE_FORMATS to formats,
                        DecodeHintType.CHARACTER_SET to Charsets.UTF_8
                )
        )
    }

    fun decode(width: Int, height: Int, pixels: IntArray): Result? {
        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        val result = try {
            // decodeWithState keeps the hints set in init, whereas plain decode(image) would
            // replace them with null.
            reader.decodeWithState(binaryBitmap)
        } catch (exception: Throwable) {
            // Any Throwable, including the not-found exception for a frame without a code, becomes
            // null. The reader is reset on both paths, so each frame starts from a clean state.
            reader.reset()
            return null
        }
        reader.reset()
        return result
    }

}
