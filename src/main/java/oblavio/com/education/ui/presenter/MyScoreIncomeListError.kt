/*
 * Error callback for the income list: each Throwable goes to parse with a
 * MyScoreIncomeListErrorMessage, which forwards the result to the list view.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.parse
import oblavio.com.education.ui.view.IList

class MyScoreIncomeListError(private val iView: IList)
    : (Throwable) -> Unit {


    override fun invoke(error: Throwable) {

        error.parse(
                value = MyScoreIncomeListErrorMessage(
                        iView = iView
                )
        )


    }
}
