package com.tencent.wemeet.components.webview.main

import com.tencent.wemeet.components.webview.view.WebButtonActionSheet

/** The web page file-input sheet, under the name its item and dismiss listeners use. */
typealias FileChooser = WebButtonActionSheet
