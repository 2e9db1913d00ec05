package org.zennevex.compose.ui.screen.mooc

class NullContentType<T>(
    private val items: List<T>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // The item is read, but the content type is always null
        items[index]
        return null
    }

}
