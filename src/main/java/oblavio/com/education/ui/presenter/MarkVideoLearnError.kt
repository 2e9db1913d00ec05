/*
 * Takes any Throwable from marking a video as learned and discards it without any action.
 */
package oblavio.com.education.ui.presenter

internal object MarkVideoLearnError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

    }
}
