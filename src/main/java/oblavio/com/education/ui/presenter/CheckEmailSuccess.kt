/*
 * Unwraps the Boolean data of a response and passes it to the consumer; null data makes !! throw.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.BaseRequest

class CheckEmailSuccess(consumer: (Boolean) -> Unit) : (BaseRequest<Boolean>) -> Unit{

    val success = consumer

    override fun invoke(request: BaseRequest<Boolean>) {
        val b = request.data!!
        success.invoke(b)
    }

}
