/*
 * Binds each AuthSelItem into an item_auth_sel row by setting binding variable 5 and executing
 * pending bindings at once.
 */
package oblavio.com.education.ui.adapter

import oblavio.com.education.R
import oblavio.com.education.model.AuthSelItem

class MyAuthSelAdapter : CommonListAdapter<AuthSelItem>(R.layout.item_auth_sel) {
    override fun convert(helper: BindHolder, item: AuthSelItem) {
        helper.dataBinding?.apply {
            setVariable(5, item)
            tryExecutePendingBindings()
        }

    }
}
