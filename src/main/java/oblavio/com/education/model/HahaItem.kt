/*
 * Holds one list entry with title, time and image size, and reports its view type to the adapter
 * by whether another HahaItem is referenced.
 */
package oblavio.com.education.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HahaItem(
        val id: Int,
        val title: String,
        val time: String,
        val img: String,
        val imgWidth: Int,
        val imgHeight: Int,
        val isReference: HahaItem? = null
) : MultiItemEntity {

    /**
     * A non-null isReference gives REFERENCE (2); null gives NORMAL (1).
     */
    override val itemType get() = if (null != isReference) Layout.REFERENCE else Layout.NORMAL

    object Layout {
        val NORMAL = 0x0001
        val REFERENCE = 0x0002
    }
}
