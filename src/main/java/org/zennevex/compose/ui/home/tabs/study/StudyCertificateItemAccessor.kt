package org.zennevex.compose.ui.home.tabs.study

import org.zennevex.compose.models.sdyk.CertificateProduct

class StudyCertificateItemAccessor(
    private val list: List<CertificateProduct>
) : (Int) -> Any? {

    // Reads the item but gives it no content type.
    override fun invoke(index: Int): Any? {
        // Indexing still throws IndexOutOfBoundsException for a bad index, though the value is
        // dropped and null returned.
        list[index]
        return null
    }
}
