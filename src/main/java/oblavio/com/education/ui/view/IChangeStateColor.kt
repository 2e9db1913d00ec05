/*
 * A single no-argument hook that implementers use to react to a state colour change.
 */
package oblavio.com.education.ui.view

interface IChangeStateColor {

    fun onChangeStateColor()
}
