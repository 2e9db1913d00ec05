/*
 * A callback that does nothing, for callers that require a () -> Unit.
 */
package oblavio.com.education.ui.presenter

object CourseLearnNoOp : () -> Unit {
    override fun invoke() {
    }

}
