/*
 * Puts an image URL on the given fill item, then appends that item's content followed by an img
 * tag to the shared list.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.model.StudyExamCenterItem

internal class FillItemImageAppender(private val fillItem : StudyExamCenterItem.FillItem, private val sel : ArrayList<String>) : (String) -> Unit {


    override fun invoke(image: String) {
        this.fillItem.image = image
        sel.add("${fillItem.content}<img src=\"${fillItem.image}\">")
    }
}
