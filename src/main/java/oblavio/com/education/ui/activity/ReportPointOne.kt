package oblavio.com.education.ui.activity

/**
 * Reports value 1 through the given callback, fitting places that expect a no-argument function.
 */
class ReportPointOne(private val pointReq: (Int) -> kotlin.Unit) : () -> kotlin.Unit {
    override fun invoke() {
        pointReq(1)
    }

}
