/*
 * A shared, stateless callback with no arguments whose call does nothing.
 */
package oblavio.com.education.ui.activity

object ReceiveLotteryNoop : () -> Unit {

    override fun invoke() {}
}
