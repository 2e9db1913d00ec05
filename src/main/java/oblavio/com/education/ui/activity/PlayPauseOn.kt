/*
 * Ignores the tick and calls togglePlayPause with true.
 */
package oblavio.com.education.ui.activity

internal class PlayPauseOn(val activity: StudyActivity) : (Long) -> Unit {
    override fun invoke(tick: Long) {
        activity. togglePlayPause(true)
    }
}
