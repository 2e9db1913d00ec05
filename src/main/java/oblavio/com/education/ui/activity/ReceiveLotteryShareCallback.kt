/*
 * Starts the activity's prize sharing for the prize type given at construction.
 */
package oblavio.com.education.ui.activity

class ReceiveLotteryShareCallback(
    private val activity: CommonWebActivity,
    private val prizeType: Int
) : () -> Unit {

    override fun invoke() {
        activity.sharePrize(prizeType)
    }
}
