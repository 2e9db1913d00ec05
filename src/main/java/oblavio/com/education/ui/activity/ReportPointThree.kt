/*
 * Callback that reports point 3 through the function given at construction.
 */
package oblavio.com.education.ui.activity

class ReportPointThree(private val pointReq: (Int) -> Unit) : () -> Unit {
    override fun invoke() {
        pointReq(3)
    }

}
