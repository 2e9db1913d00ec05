/*
 * Callback that reports point 1 through the function given at construction.
 */
package oblavio.com.education.ui.activity

class ReportPointOne(private val pointReq: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        pointReq(1)
    }

}
