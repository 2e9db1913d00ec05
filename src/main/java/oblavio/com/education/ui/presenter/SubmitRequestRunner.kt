/*
 * Runs the submit request function and discards the Disposable it returns.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.disposables.Disposable

internal class SubmitRequestRunner(private val submitRequest : () -> Disposable) : () -> Unit {


    override fun invoke(){
        submitRequest()
    }
}
