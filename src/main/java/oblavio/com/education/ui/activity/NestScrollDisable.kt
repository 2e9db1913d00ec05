/*
 * Ignores the tick value and turns nested scrolling off on the activity.
 */
package oblavio.com.education.ui.activity

internal class NestScrollDisable(val activity: StudyActivity) : (Long) -> Unit {
    override fun invoke(tick: Long) {
      activity.setNestScroll(false)
    }
}
