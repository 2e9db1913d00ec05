/*
 * Defines the data type that CommonProblemRequest passes to BaseRequest: a page of problem
 * entries, paging counters, and a list of types, each holding selectable items and an optional end
 * flag.
 */
package oblavio.com.education.api.request

import android.view.View

class CommonProblemRequest : BaseRequest<CommonProblemRequest.Data>() {
    data class Data(val data: List<CommonData>, val page: Page, val typeList: List<Type>)

    data class Page(
            val start: Int,
            val end: Int,
            val pages: Int,
            val total: Int,
            val size: Int,
            val cur: Int
    )

    data class CommonData(
            val id: Int,
            val type: String,
            val theme: String,
            val title: String,
            val content: String
    ) {
        /**
         * Appends a colon and two spaces to theme, so theme "Login" yields "Login:  ".
         */
        fun getTypeName(): String {
            return theme + ":  "
        }
    }

    data class Type(val type: String, val list: List<Item6>, var end: Boolean?) {
        // Visibility value: hidden once the list has reached its end
        fun isEnd(): Int {
            // A null end counts as false, so the value stays VISIBLE until end is set to true.
            return if (end ?: false) View.GONE else View.VISIBLE
        }
    }

    /**
     * sel is mutable so an item's selection can be toggled in place.
     */
    data class Item6(val theme: String, var sel: Boolean, val name: String)

}
