package com.syvonix.lib.applet.modules.barcode

import com.google.zxing.Result

/** What one scan decoded: the barcode's text, its format and where it was found. */
class ScanResult(val result: Result)
