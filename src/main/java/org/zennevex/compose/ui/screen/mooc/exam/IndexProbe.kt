package org.zennevex.compose.ui.screen.mooc.exam

/**
 * 索引器
 */
class IndexProbe(
    private val items: List<Any>,
) : (Int) -> Any? {

    /**
     * Reads items[index] only for its bounds check and always returns null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
