/*
 * Makes an index-to-key function over the term list; every key is null.
 */
package org.zennevex.compose.ui.home.tabs.study

import org.zennevex.compose.models.sdyk.Terms

private fun itemsIndexedKey(
    items: List<Terms.Term>
): (Int) -> Any? = { index ->
    items[index]
    null
}
