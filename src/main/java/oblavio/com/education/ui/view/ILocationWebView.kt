/*
 * Adds nothing to IList, so implementers supply only setData and setMessage.
 */
package oblavio.com.education.ui.view

interface ILocationWebView : IList
