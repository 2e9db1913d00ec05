package com.syvonix.lib.applet.embed.widget

import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class InputWidgetClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget)
    : EmbeddedWidget(pageCore, params, widget) {

    /**
     * Input widgets find their editor from update params, while textarea widgets use show params.
     */
    override fun findView(data: String): TextEditorEditText? {
        return textEditorManager.parseUpdateParams(data)
    }
}
