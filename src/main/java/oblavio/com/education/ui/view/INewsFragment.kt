/*
 * Adds no members to IList; it only gives implementers a distinct type.
 */
package oblavio.com.education.ui.view

interface INewsFragment:IList{
}
