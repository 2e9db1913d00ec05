/*
 * Empty X5Callback implementation handed to X5ConfigHelper on the CDN path.
 */
package com.tencent.wemeet.components.webview.preload

import com.tencent.wemeet.app.x5.X5Callback

class X5InstallCallback(): X5Callback{
}
