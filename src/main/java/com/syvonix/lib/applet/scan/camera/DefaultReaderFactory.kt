/*
 * Each call creates a new BarcodeDecoder with one-dimensional and QR formats enabled.
 */
package com.syvonix.lib.applet.scan.camera

object DefaultReaderFactory : () -> BarcodeDecoder {

    override fun invoke(): BarcodeDecoder {
        return BarcodeDecoder(qrCode = true)
    }

}
