/*
 * Calls the point request with the fixed value 3.
 */
package oblavio.com.education.ui.activity

internal class ShareBottomPointAction3(val pointReq: (Int)->Unit) : () -> Unit {
    override fun invoke() {
        pointReq(3)
    }
}
