// Stand-in for the multiplatform web-view library (its Android artifact is not served here).
package com.multiplatform.webview.util

enum class KLogSeverity { Verbose, Debug, Info, Warn, Error, Assert }
