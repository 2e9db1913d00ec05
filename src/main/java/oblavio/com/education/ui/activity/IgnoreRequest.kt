/*
 * Response callback that ignores every request result it is given.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.api.request.BaseRequest

object IgnoreRequest : (BaseRequest<*>) -> Unit {
    override fun invoke(response: BaseRequest<*>) {
    }

}
