package org.zennevex.compose.ui.home.tabs.study

import org.zennevex.compose.models.sdyk.Terms

// Adapts an (index, item) function to one that takes only the index.
private fun itemsIndexedContent(
    content: (Int, Terms.Term) -> Any,
    items: List<Terms.Term>
): (Int) -> Any = { index ->
    content(index, items[index])
}
