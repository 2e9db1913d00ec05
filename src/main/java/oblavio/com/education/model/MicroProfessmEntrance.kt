/*
 * Holds item-type codes and the list entries for a multi-type list. Each MicroProItem reports its
 * mutable type as itemType and may carry nested MicroItem rows.
 */
package oblavio.com.education.model

import com.chad.library.adapter.base.entity.MultiItemEntity

class MicroProfessmEntrance {

    companion object {
        val OTHER = "MICROPROFESSM_OTHER"

        /**
         * Type codes run from 0 to 8 and must stay distinct, because itemType chooses the layout
         * for each entry.
         */
        val ITEM_TYPE_BANNER = 0
        val ITEM_TYPE_PROFESSTION =  1
        val ITEM_TYPE_TUTOR = 2
        //  微专业证书
        val ITEM_TYPE_CERTIFIY = 3
        //  合作企业
        val ITEM_TYPE_COMPANY = 4
        //  学生作品集或者学生作品集
        val ITEM_TYPE_STUDENT = 5
        val ITEM_TYPE_TITLE =  6
        val ITEM_TYPE_PROFESSTION_LOOK_MORE =  7
        val ITEM_TYPE_OTHER =  8
    }


    class MicroItem(
        var image: Any?,
        var title: String? = "",
        var subTitle: String? = "",
        var desc: String? = "",
        var url: String? = ""
    )

    class MicroProItem(
        var image: Any?,
        var title: String? = "",
        var subTitle: String? = "",
        var desc: String? = "",
        var url: String? = "",
        var type: Int,
        val items: List<MicroItem>? = null
    ) : MultiItemEntity {
        /**
         * The getter reads type on each access, so reassigning type changes the reported item
         * type.
         */
        override val itemType get() = type
    }
}
