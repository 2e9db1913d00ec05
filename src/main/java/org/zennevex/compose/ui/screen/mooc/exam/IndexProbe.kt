package org.zennevex.compose.ui.screen.mooc.exam

/**
 * 索引器
 */
class IndexProbe(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Reads items[p1] only for its bounds check and always returns null.
     */
    override fun invoke(p1: Int): Any? {
        items[p1]
        return null
    }
}
