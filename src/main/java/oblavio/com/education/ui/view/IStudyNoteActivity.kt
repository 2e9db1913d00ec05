/*
 * Adds two optional callbacks, both empty by default, to IList.
 */
package oblavio.com.education.ui.view

interface IStudyNoteActivity : IList {

    fun showRequsetToast(d: Boolean, str: String) {

    }

    fun liekSuccess(like: Boolean, tie: String) {
    }
}
