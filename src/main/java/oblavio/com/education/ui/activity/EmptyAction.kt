/*
 * Shared no-op for places that need a () -> Unit callback.
 */
package oblavio.com.education.ui.activity

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }

}
