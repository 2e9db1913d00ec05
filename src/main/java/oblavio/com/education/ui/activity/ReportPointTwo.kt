/*
 * Callback that reports point 2 through the function given at construction.
 */
package oblavio.com.education.ui.activity

class ReportPointTwo(private val pointReq: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        pointReq(2)
    }
}
