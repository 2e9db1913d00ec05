package com.syvonix.lib.applet.embed.widget

import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.input.textarea.TextEditorEditText
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class InputWidgetClient(pageCore: PageCore, params: Map<String, String>, widget: IEmbeddedWidget)
    : EmbeddedWidget(pageCore, params, widget) {

    /**
     * Input widgets show an input editor from the data, textarea widgets a textarea editor.
     */
    override fun findView(data: String): TextEditorEditText? {
        return textEditorManager.showInput(data)
    }
}
