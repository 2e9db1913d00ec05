package com.syvonix.lib.applet.embed.widget

import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class TextareaWidgetClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget)
    : EmbeddedWidget(pageCore, params, widget) {

    /**
     * Textarea widgets show a textarea editor from the data, input widgets an input editor.
     */
    override fun findView(data: String): TextEditorEditText? {
        return textEditorManager.showTextArea(data)
    }
}
