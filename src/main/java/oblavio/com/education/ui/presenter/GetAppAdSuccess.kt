/*
 * Hands each successfully loaded ad item to AdManager through setItem.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.AppAdItem
import oblavio.com.education.utils.AdManager

object GetAppAdSuccess : (AppAdItem) -> Unit {
    override fun invoke(item: AppAdItem) {
        AdManager.setItem(item)
    }
}
