/*
 * Builds the same-layer client for a page's live player from the page, the widget's tag parameters
 * and the web engine's embedded widget. Each call returns a new client.
 */
package com.syvonix.lib.applet.embedded.video

import com.syvonix.lib.applet.page.PageCore
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/** Creates the same-layer clients of a page's live players. */
internal class LivePlayerEmbeddedClientsManager {

    fun createLivePlayerEmbeddedClient(
        pageCore: PageCore,
        params: Map<String, String>,
        widget: IEmbeddedWidget
    ): LivePlayerEmbeddedClient {
        return LivePlayerEmbeddedClient(pageCore, params, widget)
    }
}
