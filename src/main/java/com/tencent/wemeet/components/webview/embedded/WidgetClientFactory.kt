/*
 * Builds the IEmbeddedWidgetClient for an element through the private buildClient, which always
 * wraps the element in a WidgetClient.
 */
package com.tencent.wemeet.components.webview.embedded

import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient

private fun buildClient(element: EmbeddedElement): IEmbeddedWidgetClient {
    return WidgetClient(element)
}

fun createClient(element: EmbeddedElement): IEmbeddedWidgetClient {
    return buildClient(element)
}
