/*
 * Converts a living-list response into a new list of StudyLivingItem, with one entry per element
 * of result.data in the same order; a null data list gives an empty list.
 */
package oblavio.com.education.ui.presenter

import oblavio.com.education.api.request.LivingListRequest
import oblavio.com.education.model.StudyLivingItem

internal object LivingListMapper : (LivingListRequest)->ArrayList<StudyLivingItem>{
    override fun invoke(result: LivingListRequest): ArrayList<StudyLivingItem> {
        val data = arrayListOf<StudyLivingItem>()
         result.data?.indices?.forEach {
             result.data[it].run {
                 // The status and id fields become strings, and a null can_entry_msg becomes an
                 // empty string.
                 data.add(StudyLivingItem(
                     subject,
                     duration,
                     main_img_url,
                     status.toString(),
                     id.toString(),
                     type,
                     can_entry,
                     can_entry_msg ?: ""
                 ))
             }
         }
        return data
    }
}
