/*
 * Calls the point request with the fixed value 1.
 */
package oblavio.com.education.ui.activity

internal class ShareBottomPointAction1(val pointReq: (Int)->Unit) : () -> Unit {
    override fun invoke() {
       pointReq(1)
    }
}
