/*
 * Hands a catalog-list throwable to parse together with a CatalogListErrorMessageHandler bound to
 * the same view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse

import oblavio.com.education.ui.view.IStudyActivity

class CatalogListErrorHandler(private val view: IStudyActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error parse CatalogListErrorMessageHandler(view)
    }
}
