package org.zennevex.compose.ui

import org.zennevex.compose.component.BasicViewModel

class AnimationDemoViewModel : BasicViewModel() {

    /**
     * Lazy, so the parameter is read once on first access; when no "pageTitle" is passed, as on
     * the first page, the default title is used.
     */
    val pageTitle by lazy { requireString("pageTitle", "动画演示") }

    override val title: String
        get() = pageTitle
}
