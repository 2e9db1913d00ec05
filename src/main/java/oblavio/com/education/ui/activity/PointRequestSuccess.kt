/*
 * Success handler that ignores the response and does nothing.
 */
package oblavio.com.education.ui.activity

import oblavio.com.education.api.request.BaseRequest

internal object PointRequestSuccess : (BaseRequest<*>) -> Unit {
    override fun invoke(response:BaseRequest<*>) {
    }
}
