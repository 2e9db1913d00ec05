package org.zennevex.compose.ui.screen.mooc.exam

private class ExamStartPanelContentType(
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // Only reads the item; no content type is given
        items[index]
        // Always null, so every item shares the default content type.
        return null
    }

}
