/*
 * Models the three filter groups of a course-listing screen as a sealed hierarchy, each passing
 * its display label to the base class and holding a Compose-observable selection. College and
 * Category select an option by index, starting at 0. CollegeTag selects by label string and uses
 * checkContain to decide whether a course's tag flags include that label. Because each selection
 * is a MutableState, writing selectedIdx makes readers recompose.
 */
package org.zennevex.compose.viewModel.home.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import org.zennevex.compose.models.CollegeConfigResp
import org.zennevex.compose.models.OrgListRespItem

/**
 * Each subclass fixes classifyName to its own label, so a `when` over ClassifySelected covers
 * exactly College, CollegeTag and Category.
 */
sealed class ClassifySelected(val classifyName: String) {
    /**
     * selectedIdx is a position in list; because list is a SnapshotStateList, changes to the
     * options are observed as well as changes to the selection.
     */
    data class College(
            val list: SnapshotStateList<OrgListRespItem>,
            val selectedIdx: MutableState<Int> = mutableStateOf(0)
    ) : ClassifySelected("供课院校")

    /**
     * Unlike the other two, the selection is the label string itself, compared against typeList
     * entries. No default is given, so callers must supply the starting label.
     */
    data class CollegeTag(
            val selectedIdx: MutableState<String>
    ) : ClassifySelected("课程类型") {

        /**
         * Index 0 is the catch-all label; indices 1 to 5 each correspond to one bit of the keys in
         * typeMap (16, 8, 4, 2, 1 in that order).
         */
        val typeList = listOf(
            "推荐",
            "国家线上一流",
            "省级线上一流",
            "国家混合一流",
            "省级混合一流",
            "省级精品"
        )

        // Maps a course's tag bit flags to the labels of the types it belongs to
        internal val typeMap: Map<Int, List<String>> = mapOf(
            0 to listOf(typeList[0]),
            16 to listOf(typeList[1]),
            17 to listOf(typeList[1], typeList[5]),
            18 to listOf(typeList[1], typeList[4]),
            19 to listOf(typeList[1], typeList[4], typeList[5]),
            20 to listOf(typeList[1], typeList[3]),
            21 to listOf(typeList[1], typeList[3], typeList[5]),
            22 to listOf(typeList[1], typeList[3], typeList[4]),
            23 to listOf(typeList[1], typeList[3], typeList[4], typeList[5]),
            24 to listOf(typeList[1], typeList[2]),
            25 to listOf(typeList[1], typeList[2], typeList[5]),
            26 to listOf(typeList[1], typeList[2], typeList[4]),
            27 to listOf(typeList[1], typeList[2], typeList[4], typeList[5]),
            28 to listOf(typeList[1], typeList[2], typeList[3]),
            29 to listOf(typeList[1], typeList[2], typeList[3], typeList[5]),
            30 to listOf(typeList[1], typeList[2], typeList[3], typeList[4]),
            31 to listOf(typeList[1], typeList[2], typeList[3], typeList[4], typeList[5]),
            8 to listOf(typeList[2]),
            9 to listOf(typeList[2], typeList[5]),
            10 to listOf(typeList[2], typeList[4]),
            11 to listOf(typeList[2], typeList[4], typeList[5]),
            12 to listOf(typeList[2], typeList[3]),
            13 to listOf(typeList[2], typeList[3], typeList[5]),
            14 to listOf(typeList[2], typeList[3], typeList[4]),
            15 to listOf(typeList[2], typeList[3], typeList[4], typeList[5]),
            4 to listOf(typeList[3]),
            5 to listOf(typeList[3], typeList[5]),
            6 to listOf(typeList[3], typeList[4]),
            7 to listOf(typeList[3], typeList[4], typeList[5]),
            2 to listOf(typeList[4]),
            3 to listOf(typeList[4], typeList[5]),
            1 to listOf(typeList[5])
        )

        /**
         * Returns true when flags p include the selected label. Example: p = 19 = 16 + 2 + 1 maps
         * to typeList[1], typeList[4] and typeList[5], so it matches if any of those is selected.
         * Since 0 maps only to typeList[0], that label matches only courses with no flags.
         */
        fun checkContain(p: Int): Boolean {
            // Keys run from 0 through 31, so a negative p or one at 32 or above falls through to
            // false.
            if (typeMap.containsKey(p)) {
                val value = typeMap[p]!!
                return value.contains(selectedIdx.value)
            }
            return false
        }
    }

    /**
     * Same index-based selection as College, but over a plain List, so only changes to the
     * selection are observed, not changes to the options.
     */
    data class Category(
            val list: List<CollegeConfigResp.CourseCategory>,
            val selectedIdx: MutableState<Int> = mutableStateOf(0)
    ) : ClassifySelected("课程分类")
}
