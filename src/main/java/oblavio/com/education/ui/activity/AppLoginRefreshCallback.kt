package oblavio.com.education.ui.activity

class AppLoginRefreshCallback(
    private val shareCompleteCall: () -> Unit,
    private val isRefresh: Boolean,
    private val activity: CommonWebActivity,
) : () -> Unit {

    /**
     * Runs the share-complete callback first, then reloads only when isRefresh is set.
     */
    override fun invoke() {
        shareCompleteCall()
        if (isRefresh) {
            // Reopen the same page so it reloads with the new login state
            activity.finish()
            // Finishing before routing means the reopened page replaces this one on the back
            // stack.
            routerWebView(activity, activity.url)
        }
    }
}
