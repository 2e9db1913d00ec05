/*
 * A subscription hook that receives the Disposable and ignores it, so nothing is disposed here.
 */
package oblavio.com.education.ui.activity

import io.reactivex.disposables.Disposable

object ResumeMiniProgramSubscribe : (Disposable) -> Unit {

    override fun invoke(disposable: Disposable) {}
}
