/*
 * Ignores ad request errors entirely: the Throwable is dropped and nothing is shown.
 */
package oblavio.com.education.ui.presenter

internal object StudyAdErrorCallback:(Throwable)->Unit{
    override fun invoke(result: Throwable) {

    }
}
