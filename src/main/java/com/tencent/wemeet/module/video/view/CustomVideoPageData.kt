/*
 * Holds one pager page's index, active flag, type and optional info map, and compares two
 * snapshots by what the page shows. isSamePage matches index and type; isSameVisibleContent then
 * compares type-specific string fields of info, and toReportParams builds a map from another
 * snapshot using fields chosen by this page's type.
 */
package com.tencent.wemeet.module.video.view

import com.tencent.wemeet.sdk.appcommon.Variant

data class CustomVideoPageData(
    /// 页面索引值
    val page: Int,

    /// 页面是否处于激活状态
    var active: Boolean = false,

    /// 页面类型
    val itemType: CustomVideoPageType = CustomVideoPageType.Page,

    /// 每个页面包含的信息
    val info: Variant.Map? = null,
) {
    fun isSameVisibleContent(other: CustomVideoPageData): Boolean {
        if (!this.isSamePage(other)) {
            return false
        }

        // Fields are read with getString on both maps; two null info maps compare equal, because
        // both sides evaluate to null.
        return when (this.itemType) {
            CustomVideoPageType.BigPageVideo -> {
                isStringFieldEqual(this.info, other.info, "GridVideoUserListFields_kStringUserInfoUserId")
                        && isStringFieldEqual(this.info, other.info, "GridVideoUserListFields_kStringUserInfoStreamId")
            }

            CustomVideoPageType.BigPageWeb -> {
                isStringFieldEqual(this.info, other.info, "GridVideoUserListFields_kStringUserInfoWebUrl")
            }

            else -> {
                // Other page types compare only the active flag, so any change inside info is
                // ignored.
                return this.active == other.active
            }
        }
    }

    /**
     * Keys are chosen by this page's type, while values come from other; a missing map or field
     * becomes an empty string.
     */
    fun toReportParams(other: CustomVideoPageData): Any {
        val params = HashMap<String, Any>()
        params["active"] = other.active
        if (this.itemType == CustomVideoPageType.BigPageVideo) {
            params["user_id"] = other.info?.getString("GridVideoUserListFields_kStringUserInfoUserId") ?: ""
            params["stream_id"] = other.info?.getString("GridVideoUserListFields_kStringUserInfoStreamId") ?: ""
        }
        if (this.itemType == CustomVideoPageType.BigPageWeb) {
            params["web_url"] = other.info?.getString("GridVideoUserListFields_kStringUserInfoWebUrl") ?: ""
        }
        return params
    }
    fun isSamePage(other: CustomVideoPageData): Boolean {
        return this.page == other.page && this.itemType == other.itemType
    }
    private fun isStringFieldEqual(a: Variant.Map?, b: Variant.Map?, field: String): Boolean {
        return a?.getString(field) == b?.getString(field)
    }

    override fun toString(): String {
        return "[page = ${page}, active = ${active} , itemType = ${itemType} , info = ${info}]"
    }
}
