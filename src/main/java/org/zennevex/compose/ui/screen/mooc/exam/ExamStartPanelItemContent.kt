/*
 * Turns a key function that takes an index and an item into an index-only lookup by fetching the
 * item first.
 */
package org.zennevex.compose.ui.screen.mooc.exam

private class ExamStartPanelItemContent(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val value = items[index]
        return key(index, value)
    }

}
