/*
 * Exposes an X5EmbeddedElements instance through the X5Callback interface, for use inside this
 * module.
 */
package com.tencent.wemeet.components.webview.embedded

import com.tencent.wemeet.app.x5.X5Callback

internal class ElementsHolder(internal val elements: X5EmbeddedElements) : X5Callback
