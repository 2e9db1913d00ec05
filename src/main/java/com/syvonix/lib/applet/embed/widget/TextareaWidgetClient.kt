package com.syvonix.lib.applet.embed.widget

import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class TextareaWidgetClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget)
    : EmbeddedWidget(pageCore, params, widget) {

    /**
     * Textarea widgets find their editor from show params, while input widgets use update params.
     */
    override fun findView(data: String): TextEditorEditText? {
        return textEditorManager.parseShowParams(data)
    }
}
