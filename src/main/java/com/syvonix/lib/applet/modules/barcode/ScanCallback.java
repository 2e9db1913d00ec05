package com.syvonix.lib.applet.modules.barcode;

import com.google.zxing.ResultPoint;

import java.util.List;

public interface ScanCallback {

    /**
     * Delivers a scan result
     *
     * @param scanResult the scan result
     */
    void onResult(ScanResult scanResult);

    /**
     * Receives candidate points found while scanning.
     */
    void onPossibleResultPoints(List<ResultPoint> resultPoints);
}
