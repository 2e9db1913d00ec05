/*
 * A view contract with one success hook and one failure hook, which carries a message.
 */
package oblavio.com.education.ui.view

import com.pelnerix.mvp_core.base.interfaces.IView

interface IFaceRecordActivity : IView {

    fun recordSuccess()

    fun failureUpload(message: String)
}
