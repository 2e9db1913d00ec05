package oblavio.com.education.ui.activity

/**
 * Reports value 2 through the given callback, fitting places that expect a no-argument function.
 */
class ReportPointTwo(private val pointReq: (Int) -> kotlin.Unit) : () -> kotlin.Unit {
    override fun invoke() {
        pointReq(2)
    }
}
