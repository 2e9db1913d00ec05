/*
 * Calls the point request with the fixed value 2.
 */
package oblavio.com.education.ui.activity

internal class ShareBottomPointAction2(val pointReq: (Int)->Unit) : () -> Unit {
    override fun invoke() {
        pointReq(2)
    }
}
