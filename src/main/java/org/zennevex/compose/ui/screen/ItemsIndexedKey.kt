package org.zennevex.compose.ui.screen

class ItemsIndexedKey(private val items: List<Any?>):Function1<Int,Any?> {
    /**
     * Always returns null, so items get no stable key; the lookup still throws on a bad index.
     */
    override fun invoke(index: Int): Any? {
        // Only checks the index; no key is supplied
        items[index]
        return null
    }
}
