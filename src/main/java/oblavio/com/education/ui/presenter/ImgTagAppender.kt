/*
 * Appends one img tag per given URL to the shared StringBuilder.
 */
package oblavio.com.education.ui.presenter

internal class ImgTagAppender(private val imgStr : StringBuilder) : (String) -> Unit {


    override fun invoke(url: String) {
        this.imgStr.append("<img src=\"$url\">")
    }
}
